/*
 * Shows the month held in the shared holder as a short toast on each click; the holder is read at
 * click time, so the toast reflects any change other code made to it.
 */
package app.calendar;

import android.view.View;
import android.widget.Toast;

import com.renbelix.hijrisolarcal.DatePickerActivity;
import kotlin.jvm.internal.Ref;

public final class ChangeYearListener implements View.OnClickListener {

    public final DatePickerActivity activity;
    public final Ref.IntRef monthHolder;

    public ChangeYearListener(DatePickerActivity activity, Ref.IntRef monthHolder) {
        this.activity = activity;
        this.monthHolder = monthHolder;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(activity, String.valueOf(monthHolder.element), Toast.LENGTH_SHORT).show();
    }
}
