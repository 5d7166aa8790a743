/*
 * Checks that resource numbers written into the code as literals still name the resources they
 * point at in the built app. Each pinned number is turned back into a "type/entry" string and
 * compared with the name beside it. The forty-two day cells are then looked up by name, and four
 * ids are pinned to exact numbers.
 */
package com.renbelix.hijrisolarcal;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The numbers compiled into the code resolve, at run time, to the resources they were meant for. */
@RunWith(RobolectricTestRunner.class)
public class ResourcePinsTest {

    /**
     * Resources of the application Robolectric builds for the test; every lookup below goes
     * through it.
     */
    private final Resources res = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void pinnedNumbersResolveToTheirResources() {
        // Each pair is a literal id and the "type/entry" it must name. If resources are added or
        // removed and the numbering shifts, the rebuilt string differs and the failure shows which
        // name moved.
        Object[][] pins = {
                {2131492894, "layout/activity_main1"}, {2131492895, "layout/activity_main2"},
                {2131492896, "layout/activity_settings"}, {2131492897, "layout/activity_startup"},
                {2131492910, "layout/spinner_item"}, {2131558400, "menu/menu_main1"}, {2131296554, "id/today"},
                {2130903040, "array/hijri_types_ar"}, {2130903041, "array/hijri_types_en"},
                {2130903042, "array/first_day_ar"}, {2130903043, "array/first_day_en"},
                {2130903045, "array/languages_ar"}, {2130903046, "array/languages_en"},
                {2131230816, "drawable/arrow_left"}, {2131230817, "drawable/arrow_right"},
                {2131623936, "mipmap/day_selected"}, {2131296497, "id/splashImage"}, {2131296507, "id/label"},
                {2131296377, "id/closeButton"}, {2131296380, "id/confirmButton"}, {2131296689, "id/yearSpinner"},
                {2131296370, "id/languageSpinner"}, {2131296373, "id/hijriAdjustSpinner"}};
        for (Object[] pin : pins) {
            int id = (Integer) pin[0];
            assertEquals(pin[1], res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id));
        }
        for (int i = 1; i <= 42; i++) {
            // Name to id to name round trip for day1 through day42. An unknown name gives id 0,
            // and getResourceEntryName throws for it, so a missing cell fails here.
            assertEquals("day" + i, res.getResourceEntryName(res.getIdentifier("day" + i, "id", "com.renbelix.hijrisolarcal")));
        }
        // These four ids must also equal fixed numbers, so a renumbering is caught even where
        // every name still resolves.
        assertEquals(2131296394, res.getIdentifier("day1", "id", "com.renbelix.hijrisolarcal"));
        assertEquals(2131296435, res.getIdentifier("day9", "id", "com.renbelix.hijrisolarcal"));
        assertEquals(2131296703, res.getIdentifier("week1", "id", "com.renbelix.hijrisolarcal"));
        assertEquals(2131296709, res.getIdentifier("week7", "id", "com.renbelix.hijrisolarcal"));
    }
}
