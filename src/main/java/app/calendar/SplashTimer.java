/*
 * Once started, waits 2.5 seconds with 500 ms ticks that do nothing, then finishes the given
 * startup activity.
 */
package app.calendar;

import android.os.CountDownTimer;

import com.renbelix.hijrisolarcal.StartupActivity;

public final class SplashTimer extends CountDownTimer {
    public final StartupActivity activity;

    public SplashTimer(StartupActivity startupActivity) {
        super(2500L, 500L);
        this.activity = startupActivity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        this.activity.finish();
    }
}
