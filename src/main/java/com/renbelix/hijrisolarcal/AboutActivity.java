/*
 * Shows the about screen. It applies the app's font scaling, inflates the about layout through
 * data binding and makes its root the content. It then sets a title and body text in Arabic when
 * HijriUtils.languageCode is "ar", and in English for any other value.
 */
package com.renbelix.hijrisolarcal;

import app.calendar.HijriUtils;

import app.binding.ConstraintTextBinding;

import ui.BaseActivity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

/**
 * About screen: one text label, in Arabic or English by HijriUtils.languageCode.
 */
public final class AboutActivity extends BaseActivity {
    public ConstraintTextBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HijriUtils.applyFontScaling(this);
        ConstraintTextBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_about, null, false);
        // Kept in the field so code running after onCreate can reach the label.
        this.binding = binding;
        setContentView(binding.getRoot());
        boolean arabic = HijriUtils.languageCode.equals("ar");
        setTitle(arabic ? "عن التطبيق" : "About app");
        String about = arabic ? "تطبيق الهجري الشمسي للأندرويد\nبرمجة (Sample Dev)\n\nمحول بين ثلاثة تقاويم:\n• التقويم الهجري الشمسي.\n• التقويم الهجري القمري.\n• التقويم الميلادي الجريجوري." : "Solar calendar app for Android\nDesigned by (Sample Dev)\n\nConvertor among three calendars:\n• Hijri solar calendar.\n• Hijri Lunar calendar.\n• Gregorian calendar.";
        binding.label.setText(about);
    }
}
