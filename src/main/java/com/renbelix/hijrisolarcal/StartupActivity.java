/*
 * Shows the startup layout with the action bar hidden and starts a SplashTimer with this activity;
 * it holds no other state or logic.
 */
package com.renbelix.hijrisolarcal;

import androidx.appcompat.app.ActionBar;

import app.calendar.SplashTimer;

import app.binding.EmptyBinding;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import ui.BaseActivity;

public final class StartupActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EmptyBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_startup, null, false);
        setContentView(binding.getRoot());
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, for example under a theme without an action bar, so
        // it is hidden only when present.
        if (actionBar != null) {
            actionBar.hide();
        }
        new SplashTimer(this).start();
    }
}
