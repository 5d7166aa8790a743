package app.calendar;

import android.view.View;
import android.widget.Toast;

import com.renbelix.hijrisolarcal.DatePickerActivity;

public final class ChangeYearListener implements View.OnClickListener {

    public final DatePickerActivity activity;
    public final f0.f monthHolder;

    public ChangeYearListener(DatePickerActivity activity, f0.f monthHolder) {
        this.activity = activity;
        this.monthHolder = monthHolder;
    }

    @Override
    public void onClick(View view) {
        // Only shows the held value as a short toast; no state is changed.
        Toast.makeText(activity, String.valueOf(monthHolder.a), Toast.LENGTH_SHORT).show();
    }
}
