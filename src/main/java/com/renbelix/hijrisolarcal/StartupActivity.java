package com.renbelix.hijrisolarcal;

import astro.JulianDateCalc;

import app.calendar.SplashTimer;

import app.binding.EmptyBinding;

import android.os.Bundle;

import androidx.databinding.e_2;

import ui.BaseActivity;
import ui.DecorActionBar;

/**
 * Splash screen. It hides the top bar and hands control to SplashTimer.
 */
public final class StartupActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        e_2 binding = (EmptyBinding) e_2.O(getLayoutInflater(), 2131492897);
        setContentView(binding.q);
        JulianDateCalc actionBar = getTopBar();
        if (actionBar != null) {
            DecorActionBar decorBar = (DecorActionBar) actionBar;
            // Checking hidden first means refreshVisibility runs only when the bar actually
            // changes.
            if (!decorBar.hidden) {
                decorBar.hidden = true;
                decorBar.refreshVisibility(false);
            }
        }
        new SplashTimer(this).start();
    }
}
