package locales;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.Locale;

/**
 * The two locales the app switches between: Arabic for language index 0, English otherwise.
 */
public final class AppLocales {
    /**
     * Each Locale is built on first access and reused after that.
     */
    public static final Lazy<Locale> arabic$delegate = LazyKt.lazy(() -> new Locale("ar"));
    public static final Lazy<Locale> other$delegate = LazyKt.lazy(() -> new Locale("en"));
}
