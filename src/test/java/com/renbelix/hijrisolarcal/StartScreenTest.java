/*
 * Reproduces a cold start: Main2Activity is built, the splash it launches is built from the
 * recorded intent and left to finish under virtual time, and then the main window is inspected.
 * Visible text views are gathered depth-first, ordered by screen position and printed, and the
 * window is drawn into a PNG file. Finally, the Gregorian row must show today's date in one of two
 * orders.
 */
package com.renbelix.hijrisolarcal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import app.binding.ButtonPanelBinding;

/**
 * The start, as the launcher does it: Main2Activity with the splash over it. Prints the text of every
 * visible view top to bottom and saves target/main2.png (README: the start command).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreenTest {

    @Test
    public void startShowsTodayInTheGregorianRow() throws Exception {
        Main2Activity activity = Robolectric.buildActivity(Main2Activity.class).setup().get();
        Intent splash = shadowOf(activity).getNextStartedActivity();
        assertEquals(StartupActivity.class.getName(), splash.getComponent().getClassName());
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class, splash).setup().get();
        // Advances the main looper's clock by 2.5 s of virtual time so that delayed work posted by
        // the splash runs; after that, the splash must be finishing.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertTrue(startup.isFinishing());

        View root = activity.getWindow().getDecorView();
        List<TextView> texts = new ArrayList<>();
        collect(root, texts);
        // Sorting by y and then by x makes the printout read like the screen, top row first.
        texts.sort(Comparator.comparingInt((TextView v) -> top(v)).thenComparingInt(v -> left(v)));
        for (TextView v : texts) {
            System.out.println(v.getText());
        }
        // Native graphics mode makes draw() render real pixels. The file path is relative to the
        // working directory, and PNG compression ignores the quality value 100.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main2.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        LocalDate today = LocalDate.now();
        ButtonPanelBinding binding = activity.binding;
        String expected = String.format("%02d/%02d/%d", today.getDayOfMonth(), today.getMonthValue(), today.getYear());
        String shown = binding.thirdRowValue.getText().toString();
        // Either day/month/year or year/month/day is accepted, both with two-digit month and day.
        assertTrue(shown, shown.equals(expected) || shown.equals(String.format("%d/%02d/%02d",
                today.getYear(), today.getMonthValue(), today.getDayOfMonth())));
    }

    private static void collect(View view, List<TextView> out) {
        // isShown is false when this view or any ancestor is not visible, so whole hidden subtrees
        // are skipped.
        if (!view.isShown()) {
            return;
        }
        // Text views with empty text are left out of the printout.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static int top(View v) {
        int[] xy = new int[2];
        v.getLocationOnScreen(xy);
        return xy[1];
    }

    private static int left(View v) {
        int[] xy = new int[2];
        v.getLocationOnScreen(xy);
        return xy[0];
    }
}
