package ui;

import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

/**
 * Base of every screen.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Makes the locale the default and applies it to this screen's resources.
     */
    public void setLocale(Locale locale) {
        // This changes the process-wide default locale, so every later call that formats with the
        // default locale is affected too.
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
    }
}
