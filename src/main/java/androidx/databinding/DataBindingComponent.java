package androidx.databinding;

/**
 * Normally generated; the app has no binding adapters, so it is empty.
 */
public interface DataBindingComponent {
}
