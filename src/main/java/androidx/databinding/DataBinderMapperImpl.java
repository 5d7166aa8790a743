/*
 * Maps a layout resource id to the binding class built on that layout's inflated root view, for
 * DataBindingUtil to call when it inflates or binds a layout. The single-view getDataBinder
 * compares the id against six layouts in turn and constructs a new binding on the view. Every
 * other method reports no support by returning null or 0.
 */
package androidx.databinding;

import android.view.View;

import app.binding.ButtonFormBinding;
import app.binding.ConstraintTextBinding;
import app.binding.EditFormBinding;
import app.binding.FormDetailBinding;
import app.binding.ImageBinding;
import app.binding.SpinnerPanelBinding;

import com.renbelix.hijrisolarcal.R;

/**
 * Normally generated; DataBindingUtil loads it by this name. Maps each layout id to its binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_main1) {
            return new EditFormBinding(view);
        }
        if (layoutId == R.layout.activity_main2) {
            return new ButtonFormBinding(view);
        }
        if (layoutId == R.layout.activity_settings) {
            return new SpinnerPanelBinding(view);
        }
        if (layoutId == R.layout.activity_startup) {
            return new ImageBinding(view);
        }
        if (layoutId == R.layout.activity_about) {
            return new ConstraintTextBinding(view);
        }
        if (layoutId == R.layout.activity_date_picker) {
            return new FormDetailBinding(view);
        }
        // Any other layout id gets null, which DataBindingUtil then hands back to its caller in
        // place of a binding.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
