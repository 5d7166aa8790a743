/*
 * Shows one day, held as a Julian day number in HijriUtils.activeDay, in three calendars at once:
 * solar Hijri, lunar Hijri and Gregorian. Each calendar has a row with a date, a label and a
 * month/year line, and the screen also shows the weekday, the astral period, the season and the
 * lunar adjustment. onCreate loads the stored defaults into static HijriUtils state and wires
 * every view to a DateNavClickListener. onResume turns a date-picker result, or the current
 * activeDay, back into activeDay, redraws everything through updateDisplays and reapplies the
 * active calendar. State is shared through static HijriUtils fields and CalendarUtils.state, so
 * the order of the calls in each method matters.
 */
package com.renbelix.hijrisolarcal;

import app.calendar.CalendarSettings;
import calendar.CalendarUtils;
import app.calendar.DateNavClickListener;
import app.calendar.DateRecord;
import app.calendar.DefaultsDbHelper;
import app.calendar.HijriUtils;

import app.binding.ButtonPanelBinding;

import locales.AppLocales;
import ui.BaseActivity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Every view is reached through one ButtonPanelBinding. Each DateNavClickListener created in
 * onCreate receives this activity, so the listeners can call its public methods and read its year
 * bounds.
 */
public final class Main2Activity extends BaseActivity {
    /**
     * Upper bound of the selectable year for the active calendar, set only by applyYearRange.
     */
    public int endYear;
    /**
     * Assigned once in onCreate. Every method that touches views checks it first and throws
     * UninitializedPropertyAccessException if it is still null.
     */
    public ButtonPanelBinding binding;
    /**
     * Lower bound of the selectable year, paired with endYear and set in the same calls.
     */
    public int startYear;

    /**
     * Chooses the month-length helper for the active calendar: 2 (Gregorian), 5 (solar Hijri) and
     * 6 (lunar Hijri) each use a different HijriUtils helper. Any other value returns 0.
     */
    public static final int daysInMonth(int year, int month) {
        int activeCalendar = HijriUtils.activeCalendar;
        if (activeCalendar != 2) {
            if (activeCalendar != 5) {
                // Reads only static HijriUtils state, so it works without an activity instance.
                return activeCalendar != 6 ? 0 : HijriUtils.daysInLunarMonth(year, month);
            }
            return HijriUtils.daysInSolarMonth(year, month);
        }
        return HijriUtils.daysInGregorianMonth(year, month);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Called before the layout is inflated and set as the content view.
        HijriUtils.applyFontScaling(this);
        LayoutInflater layoutInflater = getLayoutInflater();
        // The inflated binding is kept in a field because the click listeners, the calendar
        // switches and the display refresh all read it later; onCreate must assign it before any
        // of them run.
        ButtonPanelBinding inflated = DataBindingUtil.inflate(layoutInflater, R.layout.activity_main2, null, false);
        this.binding = inflated;
        // inflate can return null; Kotlin's helper then throws
        // UninitializedPropertyAccessException naming "binding" rather than letting a
        // NullPointerException occur later.
        if (inflated == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        setContentView(inflated.getRoot());
        // The helper goes into a static field before the first getDefaultsDb call below, and a new
        // helper replaces the old one on every onCreate.
        HijriUtils.defaultsDBHelper = new DefaultsDbHelper(this, "HijriSolarCal.db", null, 3);
        ArrayList<CalendarSettings> defaultsList = HijriUtils.getDefaultsDb().loadDefaults();
        // An empty Defaults table gets one row: the current language index, HTp 0, HAd 3 and FDW
        // 1. The list is then reloaded so that get(0) below has a row to read.
        if (defaultsList.size() == 0) {
            DefaultsDbHelper defaultsDb = HijriUtils.getDefaultsDb();
            int languageIndex = HijriUtils.getLanguageIndex();
            SQLiteDatabase writableDatabase = defaultsDb.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("Lan", Integer.valueOf(languageIndex));
            contentValues.put("HTp", 0);
            contentValues.put("HAd", 3);
            contentValues.put("FDW", 1);
            // insert's return value is ignored. If the insert fails, the reloaded list stays empty
            // and get(0) throws IndexOutOfBoundsException.
            writableDatabase.insert("Defaults", null, contentValues);
            defaultsList = HijriUtils.getDefaultsDb().loadDefaults();
        }
        // Only the first stored row is ever used; any further rows are ignored.
        CalendarSettings storedSettings = defaultsList.get(0);
        Intrinsics.checkNotNullExpressionValue(storedSettings, "get(...)");
        HijriUtils.copySettings(storedSettings);
        CalendarSettings settings = HijriUtils.settings;
        HijriUtils.firstDayOfWeek = settings.firstDayOfWeek;
        HijriUtils.hijriType = settings.hijriType;
        // stored value 3 means no adjustment; keep the offset within -3..3
        int dayOffset = settings.hijriAdjust - 3;
        // Worked values: stored 5 gives +2, stored 0 gives -3, and stored 9 gives 6, which is
        // clamped to +3.
        if (dayOffset < -3) {
            dayOffset = -3;
        } else if (dayOffset > 3) {
            dayOffset = 3;
        }
        HijriUtils.adjustedDayOffset = dayOffset;
        // launchCount is static, so it counts onCreate calls for the life of the process, not per
        // activity instance. The startup screen, label refresh and today load happen only on the
        // first call. Choosing Exit resets the count to 0.
        int launchCount = HijriUtils.launchCount + 1;
        HijriUtils.launchCount = launchCount;
        if (launchCount == 1) {
            // The startup activity is started on top of this one, and this onCreate still runs to
            // the end.
            startActivity(new Intent(this, StartupActivity.class));
            // refreshLabels, called next, sets languageCode again from the stored settings'
            // languageIndex, so that value is the one that takes effect.
            HijriUtils.languageCode = HijriUtils.languageCodeOf(HijriUtils.getLanguageSetting());
            refreshLabels();
            loadToday();
        }
        // These Julian day bounds run from solar year 1000/1/1 to Gregorian 9999-12-31. They are
        // set on every onCreate, not just the first one.
        HijriUtils.rangeStart = HijriUtils.persianToJulian(1000, 1, 1);
        HijriUtils.rangeEnd = CalendarUtils.toJulianDayNumber(9999, 12, 31);
        // The year range depends on the active calendar, so it is set before any navigation
        // listener can use startYear or endYear.
        applyYearRange();
        ButtonPanelBinding buttonPanelBinding = this.binding;
        if (buttonPanelBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        // Each view gets its own listener with an int code. The codes do not follow view order
        // (thirdRowLabel gets 11, secondGroupFourthButton gets 1), so what a tap does is decided
        // inside DateNavClickListener by that code.
        buttonPanelBinding.firstRowButton.setOnClickListener(new DateNavClickListener(this, 0));
        buttonPanelBinding.secondRowButton.setOnClickListener(new DateNavClickListener(this, 2));
        buttonPanelBinding.thirdRowButton.setOnClickListener(new DateNavClickListener(this, 6));
        buttonPanelBinding.firstRowValue.setOnClickListener(new DateNavClickListener(this, 7));
        buttonPanelBinding.firstRowLabel.setOnClickListener(new DateNavClickListener(this, 8));
        buttonPanelBinding.firstRowText.setOnClickListener(new DateNavClickListener(this, 9));
        buttonPanelBinding.secondRowValue.setOnClickListener(new DateNavClickListener(this, 10));
        buttonPanelBinding.secondRowLabel.setOnClickListener(new DateNavClickListener(this, 12));
        buttonPanelBinding.secondRowText.setOnClickListener(new DateNavClickListener(this, 13));
        buttonPanelBinding.thirdRowValue.setOnClickListener(new DateNavClickListener(this, 14));
        buttonPanelBinding.thirdRowLabel.setOnClickListener(new DateNavClickListener(this, 11));
        buttonPanelBinding.thirdRowText.setOnClickListener(new DateNavClickListener(this, 15));
        buttonPanelBinding.firstGroupFirstButton.setOnClickListener(new DateNavClickListener(this, 16));
        buttonPanelBinding.secondGroupFirstButton.setOnClickListener(new DateNavClickListener(this, 17));
        buttonPanelBinding.firstGroupSecondButton.setOnClickListener(new DateNavClickListener(this, 18));
        buttonPanelBinding.secondGroupSecondButton.setOnClickListener(new DateNavClickListener(this, 19));
        buttonPanelBinding.firstGroupThirdButton.setOnClickListener(new DateNavClickListener(this, 20));
        buttonPanelBinding.secondGroupThirdButton.setOnClickListener(new DateNavClickListener(this, 21));
        buttonPanelBinding.firstGroupFourthButton.setOnClickListener(new DateNavClickListener(this, 22));
        buttonPanelBinding.secondGroupFourthButton.setOnClickListener(new DateNavClickListener(this, 1));
        buttonPanelBinding.firstGroupFifthText.setOnClickListener(new DateNavClickListener(this, 3));
        buttonPanelBinding.firstGroupFifthButton.setOnClickListener(new DateNavClickListener(this, 4));
        buttonPanelBinding.secondGroupFifthButton.setOnClickListener(new DateNavClickListener(this, 5));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The menu resource is inflated first, because the titles below can only be set on items
        // that already exist.
        getMenuInflater().inflate(R.menu.menu_more, menu);
        String[] arabicTitles = {"الضبط *", "نموذج آخر", "مشاركة التطبيق", "تقييم التطبيق", "تطبيقات أخرى", "عن التطبيق", "خروج"};
        String[] englishTitles = {"Settings *", "Other form", "App share", "App rating", "Other apps", "About app", "Exit"};
        // Only the language code "ar" keeps the Arabic titles; any other code, including an
        // unknown one, gets the English ones.
        String[] titles = arabicTitles;
        if (!HijriUtils.languageCode.equals("ar")) {
            titles = englishTitles;
        }
        // Each item is looked up by id and given the title at its index, 0 to 6, in the same order
        // in both arrays. A null menu or a missing item is skipped, not treated as an error.
        if (menu != null) {
            MenuItem findItem = menu.findItem(R.id.action_settings);
            if (findItem != null) {
                findItem.setTitle(titles[0]);
            }
        }
        if (menu != null) {
            MenuItem findItem = menu.findItem(R.id.action_main);
            if (findItem != null) {
                findItem.setTitle(titles[1]);
            }
        }
        if (menu != null) {
            MenuItem findItem = menu.findItem(R.id.shareApp);
            if (findItem != null) {
                findItem.setTitle(titles[2]);
            }
        }
        if (menu != null) {
            MenuItem findItem = menu.findItem(R.id.rateApp);
            if (findItem != null) {
                findItem.setTitle(titles[3]);
            }
        }
        if (menu != null) {
            MenuItem findItem = menu.findItem(R.id.otherApps);
            if (findItem != null) {
                findItem.setTitle(titles[4]);
            }
        }
        if (menu != null) {
            MenuItem findItem = menu.findItem(R.id.aboutApp);
            if (findItem != null) {
                findItem.setTitle(titles[5]);
            }
        }
        if (menu != null) {
            MenuItem findItem = menu.findItem(R.id.exitApp);
            if (findItem != null) {
                findItem.setTitle(titles[6]);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Kotlin's parameter check throws at once if the framework passes a null item.
        Intrinsics.checkNotNullParameter(menuItem, "item");
        int itemId = menuItem.getItemId();
        if (itemId == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        } else if (itemId == R.id.action_main) {
            startActivity(new Intent(this, Main1Activity.class));
            return true;
        } else if (itemId == R.id.shareApp) {
            // The share text is the intro in the current language, a blank line, then the store
            // page for this package with the language code as the hl parameter.
            String intro = Intrinsics.areEqual(HijriUtils.languageCode, "ar") ? "تطبيق الهجري الشمسي للأندرويد\nبرمجة (Sample Dev)\n\nمحول بين ثلاثة تقاويم:\n• التقويم الهجري الشمسي.\n• التقويم الهجري القمري.\n• التقويم الميلادي الجريجوري.\n" : "Solar calendar app for Android\nDesigned by (Sample Dev)\n\nConvertor among three calendars:\n• Hijri solar calendar.\n• Hijri Lunar calendar.\n• Gregorian calendar.\n";
            String shareText = (intro + "\n") + "https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=" + HijriUtils.languageCode;
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.TEXT", shareText);
            // A chooser lets the user pick the target app for the plain-text SEND intent.
            startActivity(Intent.createChooser(intent, "Share using"));
            return true;
        } else if (itemId == R.id.rateApp) {
            // Opens the same store page that the share text links to, through a VIEW intent.
            String storeUrl = "https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=" + HijriUtils.languageCode;
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(storeUrl)));
            return true;
        } else if (itemId == R.id.otherApps) {
            String developerUrl = "https://play.google.com/store/apps/developer?id=SampleDev&hl=" + HijriUtils.languageCode;
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(developerUrl)));
            return true;
        } else if (itemId == R.id.aboutApp) {
            startActivity(new Intent(this, AboutActivity.class));
            return true;
        } else if (itemId != R.id.exitApp) {
            return super.onOptionsItemSelected(menuItem);
        } else {
            // launchCount is reset first, so that if the process keeps running, a later onCreate
            // takes the first-launch path again.
            HijriUtils.launchCount = 0;
            try {
                // The task is removed before System.exit(0) ends the process.
                finishAndRemoveTask();
                System.exit(0);
                // System.exit does not return normally; this throw only runs if it does.
                throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
            } catch (Throwable th) {
                // Any Throwable from the steps above, including that RuntimeException, still
                // finishes the activity and is then rethrown.
                finish();
                throw th;
            }
        }
    }

    @Override
    public final void onResume() {
        Locale locale;
        super.onResume();
        // The locale is changed only when the stored setting differs from the current language
        // index. Setting 0 selects the Arabic locale, and any other value selects the other one.
        if (HijriUtils.getLanguageSetting() != HijriUtils.getLanguageIndex()) {
            if (HijriUtils.getLanguageSetting() == 0) {
                locale = AppLocales.arabic$delegate.getValue();
            } else {
                locale = AppLocales.other$delegate.getValue();
            }
            setLocale(locale);
        }
        // Reloads the stored defaults on every resume, so the labels and languageCode reflect the
        // current stored row.
        refreshLabels();
        DateRecord datePickerState = CalendarUtils.state;
        String pickedDate;
        // A date sent back from the date picker is converted to Gregorian text according to
        // calType: 2 uses the text as it is, 6 is converted from lunar with hijriType, and 5 is
        // converted from the solar form. Any other type gives "", which falls through to the
        // branch below.
        if (Intrinsics.areEqual(datePickerState.dataSource, "DatePicker")) {
            int calType = datePickerState.calType;
            // For lunar dates, adjustedDayOffset is subtracted, which undoes the offset that
            // updateDisplays adds. With an offset of +1, a picked lunar date at JDN X is stored as
            // the Gregorian date of X - 1. Only the first 10 characters of the converted text are
            // kept.
            pickedDate = CalendarUtils.reorderDateWithTime(HijriUtils.leftSubstring(10,
                    calType != 2
                    ? calType != 5 ? calType != 6 ? "" : CalendarUtils.formatFromJdn(CalendarUtils.islamicToJdn(datePickerState.year, datePickerState.month, datePickerState.day, HijriUtils.hijriType) - HijriUtils.adjustedDayOffset) : CalendarUtils.formatFromJdn(HijriUtils.persianToJulian(datePickerState.year, datePickerState.month, datePickerState.day))
                    : datePickerState.txtDate));
            ButtonPanelBinding buttonPanelBinding = this.binding;
            if (buttonPanelBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            // Shows the picked date, then sets dataSource to "txtCal3Date". The "DatePicker" test
            // above then fails on later resumes, so the same result is not applied twice.
            buttonPanelBinding.thirdRowValue.setText(CalendarUtils.normalizeDate(pickedDate, HijriUtils.languageCode));
            datePickerState.dataSource = "txtCal3Date";
            datePickerState.calType = 2;
            // activeDay is rebuilt below from the year, month and day held in datePickerState
            // after this parse.
            CalendarUtils.parseIntoState(pickedDate);
        } else {
            pickedDate = "";
        }
        // Covers both the case with no picker result and an unknown calType. The day already shown
        // is parsed back into the state, so activeDay stays the same.
        if (pickedDate.equals("")) {
            String shownDate = CalendarUtils.reorderDateWithTime(CalendarUtils.formatFromJdn(HijriUtils.activeDay));
            datePickerState.dataSource = "txtCal3Date";
            datePickerState.calType = 2;
            CalendarUtils.parseIntoState(shownDate);
        }
        HijriUtils.activeDay = CalendarUtils.toJulianDayNumber(datePickerState.year, datePickerState.month, datePickerState.day);
        updateDisplays();
        // Runs after updateDisplays because it reads the date text that updateDisplays just wrote
        // into the rows.
        HijriUtils.rememberedDay = readActiveRowDay();
        // Reapply the active calendar so its colours and year range are restored after another
        // screen changes them. Any value other than 2, 5 or 6 leaves them as they are.
        int activeCalendar = HijriUtils.activeCalendar;
        // Each switch method recomputes the year range and rememberedDay and recolours the rows.
        // An unknown value skips all of that.
        if (activeCalendar == 2) {
            switchToGregorian();
        } else if (activeCalendar == 5) {
            switchToHijriSolar();
        } else if (activeCalendar == 6) {
            switchToHijriLunar();
        }
    }

    /**
     * Makes solar Hijri (5) the active calendar and lights the first row. The order matters:
     * activeCalendar is set first, because applyYearRange and readActiveRowDay both read it.
     */
    public final void switchToHijriSolar() {
        HijriUtils.activeCalendar = 5;
        applyYearRange();
        HijriUtils.rememberedDay = readActiveRowDay();
        // The active row takes page_bg_dark and the two other rows take page_fg_light. Both
        // colours are looked up again on each call.
        int color = getResources().getColor(R.color.page_bg_dark);
        int otherColor = getResources().getColor(R.color.page_fg_light);
        ButtonPanelBinding buttonPanelBinding = this.binding;
        if (buttonPanelBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        buttonPanelBinding.firstRowValue.setTextColor(color);
        buttonPanelBinding.firstRowLabel.setTextColor(color);
        buttonPanelBinding.firstRowText.setTextColor(color);
        buttonPanelBinding.secondRowValue.setTextColor(otherColor);
        buttonPanelBinding.secondRowLabel.setTextColor(otherColor);
        buttonPanelBinding.secondRowText.setTextColor(otherColor);
        buttonPanelBinding.thirdRowValue.setTextColor(otherColor);
        buttonPanelBinding.thirdRowLabel.setTextColor(otherColor);
        buttonPanelBinding.thirdRowText.setTextColor(otherColor);
    }

    /**
     * Makes lunar Hijri (6) the active calendar and lights the second row. activeCalendar is set
     * before the year range and remembered day are recomputed, for the same reason as the other
     * switch methods.
     */
    public final void switchToHijriLunar() {
        HijriUtils.activeCalendar = 6;
        applyYearRange();
        HijriUtils.rememberedDay = readActiveRowDay();
        int color = getResources().getColor(R.color.page_bg_dark);
        int otherColor = getResources().getColor(R.color.page_fg_light);
        ButtonPanelBinding buttonPanelBinding = this.binding;
        if (buttonPanelBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        buttonPanelBinding.firstRowValue.setTextColor(otherColor);
        buttonPanelBinding.firstRowLabel.setTextColor(otherColor);
        buttonPanelBinding.firstRowText.setTextColor(otherColor);
        buttonPanelBinding.secondRowValue.setTextColor(color);
        buttonPanelBinding.secondRowLabel.setTextColor(color);
        buttonPanelBinding.secondRowText.setTextColor(color);
        buttonPanelBinding.thirdRowValue.setTextColor(otherColor);
        buttonPanelBinding.thirdRowLabel.setTextColor(otherColor);
        buttonPanelBinding.thirdRowText.setTextColor(otherColor);
    }

    /**
     * Makes Gregorian (2) the active calendar. Only the three views of its row (the third) take the
     * dark colour; all the others take the light one.
     */
    public final void switchToGregorian() {
        HijriUtils.activeCalendar = 2;
        applyYearRange();
        HijriUtils.rememberedDay = readActiveRowDay();
        int color = getResources().getColor(R.color.page_bg_dark);
        int otherColor = getResources().getColor(R.color.page_fg_light);
        ButtonPanelBinding buttonPanelBinding = this.binding;
        if (buttonPanelBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        buttonPanelBinding.firstRowValue.setTextColor(otherColor);
        buttonPanelBinding.firstRowLabel.setTextColor(otherColor);
        buttonPanelBinding.firstRowText.setTextColor(otherColor);
        buttonPanelBinding.secondRowValue.setTextColor(otherColor);
        buttonPanelBinding.secondRowLabel.setTextColor(otherColor);
        buttonPanelBinding.secondRowText.setTextColor(otherColor);
        buttonPanelBinding.thirdRowValue.setTextColor(color);
        buttonPanelBinding.thirdRowLabel.setTextColor(color);
        buttonPanelBinding.thirdRowText.setTextColor(color);
    }

    /**
     * Returns the first two characters of the active row's date text after reordering (the day of
     * month), parsed as an int. For an unknown activeCalendar it returns 0. If those characters are
     * not digits, parseInt throws NumberFormatException.
     */
    public final int readActiveRowDay() {
        int activeCalendar = HijriUtils.activeCalendar;
        String dayText = "0";
        if (activeCalendar != 2) {
            if (activeCalendar != 5) {
                if (activeCalendar == 6) {
                    ButtonPanelBinding buttonPanelBinding = this.binding;
                    if (buttonPanelBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }
                    dayText = HijriUtils.leftSubstring(2, CalendarUtils.reorderDateString(buttonPanelBinding.secondRowValue.getText().toString()));
                }
            } else {
                ButtonPanelBinding buttonPanelBinding = this.binding;
                if (buttonPanelBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                dayText = HijriUtils.leftSubstring(2, CalendarUtils.reorderDateString(buttonPanelBinding.firstRowValue.getText().toString()));
            }
        } else {
            ButtonPanelBinding buttonPanelBinding = this.binding;
            if (buttonPanelBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            dayText = HijriUtils.leftSubstring(2, CalendarUtils.reorderDateString(buttonPanelBinding.thirdRowValue.getText().toString()));
        }
        // A dayText left at "0" (unknown activeCalendar) parses to 0.
        return Integer.parseInt(dayText);
    }

    /**
     * Sets the selectable year bounds for the active calendar. For an unknown activeCalendar the
     * previous bounds are kept unchanged.
     */
    public final void applyYearRange() {
        int activeCalendar = HijriUtils.activeCalendar;
        if (activeCalendar != 2) {
            if (activeCalendar != 5) {
                if (activeCalendar == 6) {
                    // Each branch sets both bounds together, so startYear and endYear always
                    // belong to the same calendar.
                    this.startYear = 1030;
                    this.endYear = 9666;
                    return;
                }
                return;
            }
            this.startYear = 1000;
            this.endYear = 9378;
            return;
        }
        this.startYear = 1621;
        this.endYear = 9999;
    }

    public final void refreshLabels() {
        // Needs at least one stored row; onCreate inserts one when the table is empty, and get(0)
        // would throw otherwise.
        CalendarSettings storedSettings = HijriUtils.getDefaultsDb().loadDefaults().get(0);
        Intrinsics.checkNotNullExpressionValue(storedSettings, "get(...)");
        HijriUtils.copySettings(storedSettings);
        String languageCode = HijriUtils.languageCodeOf(HijriUtils.settings.languageIndex);
        HijriUtils.languageCode = languageCode;
        String[] arabicLabels = {"الهجري الشمسي", "هجري شمسي", "هجري قمري", "ميلادي جريجوري", "يوم", "أسبوع", "شهر", "سنة", "الآن", "الطـالـع", "الموسم"};
        String[] labels = {"Solar Hijri", "Hijri Solar", "Hijri Lunar", "Gregorian", "Day", "Week", "Month", "Year", "Now", "Astral", "Season"};
        // The two arrays are parallel: index 0 is the window title, 1 to 3 are the row labels, 4
        // to 8 are the first group's texts and 9 to 10 are the second group's texts.
        if (languageCode.equals("ar")) {
            labels = arabicLabels;
        }
        String degreeMark = "";
        // A hijriType of 1 marks the lunar label with a degree sign.
        if (HijriUtils.hijriType == 1) {
            degreeMark = "°";
        }
        ButtonPanelBinding buttonPanelBinding = this.binding;
        if (buttonPanelBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        setTitle(labels[0]);
        buttonPanelBinding.firstRowLabel.setText(labels[1]);
        buttonPanelBinding.secondRowLabel.setText(labels[2] + degreeMark);
        buttonPanelBinding.thirdRowLabel.setText(labels[3]);
        buttonPanelBinding.firstGroupFirstText.setText(labels[4]);
        buttonPanelBinding.firstGroupSecondText.setText(labels[5]);
        buttonPanelBinding.firstGroupThirdText.setText(labels[6]);
        buttonPanelBinding.firstGroupFourthText.setText(labels[7]);
        buttonPanelBinding.firstGroupFifthText.setText(labels[8]);
        buttonPanelBinding.secondGroupFirstText.setText(labels[9]);
        buttonPanelBinding.secondGroupSecondText.setText(labels[10]);
    }

    public final void loadToday() {
        // LocalDate.now() uses the device's default time zone, so today is the local calendar
        // date.
        LocalDate now = LocalDate.now();
        HijriUtils.activeDay = CalendarUtils.toJulianDayNumber(now.getYear(), now.getMonthValue(), now.getDayOfMonth());
        updateDisplays();
        // rememberedDay is read only after updateDisplays has filled the rows it parses.
        HijriUtils.rememberedDay = readActiveRowDay();
    }

    public final void updateDisplays() {
        ButtonPanelBinding buttonPanelBinding = this.binding;
        if (buttonPanelBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        // All three rows come from the same activeDay. Only the lunar row adds adjustedDayOffset.
        String solarText = CalendarUtils.normalizeDate(HijriUtils.julianToPersianString(HijriUtils.activeDay), HijriUtils.languageCode);
        buttonPanelBinding.firstRowValue.setText(solarText);
        // With an offset of -1, the lunar row shows the lunar date of the day before activeDay.
        long lunarJdn = HijriUtils.activeDay + HijriUtils.adjustedDayOffset;
        String lunarText = CalendarUtils.normalizeDate(CalendarUtils.jdnToHijriString(HijriUtils.hijriType, lunarJdn), HijriUtils.languageCode);
        buttonPanelBinding.secondRowValue.setText(lunarText);
        String gregorianText = CalendarUtils.normalizeDate(CalendarUtils.formatFromJdn(HijriUtils.activeDay), HijriUtils.languageCode);
        buttonPanelBinding.thirdRowValue.setText(gregorianText);
        // The Gregorian text is read back and reordered. Characters 1-4 are the year, 6-7 the
        // month and 9-10 the day. Integer.parseInt throws NumberFormatException if a slice is not
        // digits.
        String gregorianDate = CalendarUtils.reorderDateWithTime(buttonPanelBinding.thirdRowValue.getText().toString());
        int year = Integer.parseInt(HijriUtils.substringOneBased(gregorianDate, 1, 4));
        int month = Integer.parseInt(HijriUtils.substringOneBased(gregorianDate, 6, 2));
        int day = Integer.parseInt(HijriUtils.substringOneBased(gregorianDate, 9, 2));
        int dayOfWeek = CalendarUtils.getWeekday(CalendarUtils.toJulianDayNumber(year, month, day));
        String adjustmentText = HijriUtils.languageCode.equals("ar") ? "ضبط الهجري القمري" : "Lunar Hijri setting";
        // Worked value: an offset of -2 becomes -2.0. Its absolute text "2.0" has length 3, so one
        // character is kept, giving "(-2)" after the label. An offset of 0 clears the text
        // entirely.
        double offset = HijriUtils.adjustedDayOffset + 0.0d;
        if (offset == 0.0d) {
            adjustmentText = "";
        } else {
            String sign = offset < 0.0d ? "-" : "+";
            String absText = String.valueOf(Math.abs(offset));
            String offsetText = "(" + sign + HijriUtils.leftSubstring(absText.length() - 2, absText) + ")";
            adjustmentText = StringsKt.trim(adjustmentText + " " + offsetText).toString();
        }
        buttonPanelBinding.secondGroupFifthText.setText(adjustmentText);
        String weekdayName = CalendarUtils.getWeekdayName(dayOfWeek, HijriUtils.languageCode, false);
        buttonPanelBinding.headerText.setText(weekdayName);
        // cumulative day-of-year bounds of the 28 astral periods
        int[] astralBounds = {0, 13, 27, 40, 53, 66, 80, 93, 106, 120, 133, 146, 159, 173, 186, 199, 212, 225, 237, 250, 263, 276, 289, 302, 315, 327, 340, 353, 366};
        // The day of year is the JDN of the date minus the JDN of day 0 of month 1 in the same
        // year, so the first day of the year counts as 1.
        CalendarUtils.parseIntoState(CalendarUtils.reorderDateWithTime(HijriUtils.julianToHijriString(CalendarUtils.toJulianDayNumber(year, month, day))));
        DateRecord astralState = CalendarUtils.state;
        int astralYear = astralState.year;
        long astralDay = HijriUtils.hijriToJulian(astralYear, astralState.month, astralState.day) - HijriUtils.hijriToJulian(astralYear, 1, 0);
        int astralIndex = 0;
        // Takes the first bound that is not below the day and rebases the day to a position inside
        // that period. Day 30 stops at bound 40: it becomes day 3 of period 3, whose length is 40
        // - 27 = 13.
        for (int index = 1; index < 29; index++) {
            if (astralBounds[index] >= astralDay) {
                astralDay -= astralBounds[index - 1];
                astralIndex = index;
                break;
            }
        }
        int astralLength = astralBounds[astralIndex] - astralBounds[astralIndex - 1];
        // English shows day/length, as in "03/13", while Arabic puts the length first, as in
        // "13/03". Both are followed by the period name.
        String astralText = HijriUtils.languageCode.equals("ar") ? astralLength + "/" + HijriUtils.twoDigit((int) astralDay) + "  " + HijriUtils.getLunarHouseName(astralIndex, HijriUtils.languageCode)
                : HijriUtils.twoDigit((int) astralDay) + "/" + astralLength + "  " + HijriUtils.getLunarHouseName(astralIndex, HijriUtils.languageCode);
        buttonPanelBinding.secondGroupThirdText.setText(astralText);
        // cumulative day-of-year bounds of the 12 seasons
        int[] seasonBounds = {0, 27, 66, 80, 106, 120, 133, 186, 237, 276, 302, 340, 366};
        // The same date is parsed into CalendarUtils.state again, and seasonState is read from
        // that parse.
        CalendarUtils.parseIntoState(CalendarUtils.reorderDateWithTime(HijriUtils.julianToHijriString(CalendarUtils.toJulianDayNumber(year, month, day))));
        DateRecord seasonState = CalendarUtils.state;
        int seasonYear = seasonState.year;
        long seasonDay = HijriUtils.hijriToJulian(seasonYear, seasonState.month, seasonState.day) - HijriUtils.hijriToJulian(seasonYear, 1, 0);
        int seasonIndex = 0;
        // Same search as the astral one. Day 100 stops at bound 106: it becomes day 20 of season
        // 4, whose length is 106 - 80 = 26.
        for (int index = 1; index < 13; index++) {
            if (seasonBounds[index] >= seasonDay) {
                seasonDay -= seasonBounds[index - 1];
                seasonIndex = index;
                break;
            }
        }
        int seasonLength = seasonBounds[seasonIndex] - seasonBounds[seasonIndex - 1];
        String seasonText = HijriUtils.languageCode.equals("ar") ? seasonLength + "/" + HijriUtils.twoDigit((int) seasonDay) + "  " + HijriUtils.getSeasonName(seasonIndex, HijriUtils.languageCode)
                : HijriUtils.twoDigit((int) seasonDay) + "/" + seasonLength + "  " + HijriUtils.getSeasonName(seasonIndex, HijriUtils.languageCode);
        buttonPanelBinding.secondGroupFourthText.setText(seasonText);
        // The solar row's own text is parsed for year and month, so this line always matches the
        // date shown in that row.
        String solarDate = CalendarUtils.reorderDateWithTime(buttonPanelBinding.firstRowValue.getText().toString());
        int solarYear = Integer.parseInt(HijriUtils.substringOneBased(solarDate, 1, 4));
        int solarMonth = Integer.parseInt(HijriUtils.substringOneBased(solarDate, 6, 2));
        // A leap result below 1 selects the 365-day wording; any other value selects 366.
        int solarLeap = HijriUtils.isLeapYear(solarYear);
        String anwaName = HijriUtils.getAnwaName(solarMonth, HijriUtils.languageCode, true);
        int daysInSolarMonth = HijriUtils.daysInSolarMonth(solarYear, solarMonth);
        String solarInfo = HijriUtils.languageCode.equals("ar") ? anwaName + ' ' + daysInSolarMonth + " يوم ، سنة " + (solarLeap < 1 ? "بسيطة 365" : "كبيسة 366") + " يوم" : anwaName + ' ' + daysInSolarMonth + " days, " + (solarLeap < 1 ? "simple year 365" : "leap year 366") + " days";
        buttonPanelBinding.firstRowText.setText(solarInfo);
        String lunarDate = CalendarUtils.reorderDateWithTime(buttonPanelBinding.secondRowValue.getText().toString());
        int lunarYear = Integer.parseInt(HijriUtils.substringOneBased(lunarDate, 1, 4));
        int lunarMonth = Integer.parseInt(HijriUtils.substringOneBased(lunarDate, 6, 2));
        // For the lunar year, a result below 1 gives the 354-day wording and anything else gives
        // 355.
        int lunarLeap = CalendarUtils.isIslamicLeapYear(lunarYear);
        String hijriMonthName = HijriUtils.getHijriMonthName(lunarMonth, HijriUtils.languageCode, true);
        int lunarMonthDays = HijriUtils.daysInLunarMonth(lunarYear, lunarMonth);
        String lunarInfo = HijriUtils.languageCode.equals("ar") ? hijriMonthName + ' ' + lunarMonthDays + " يوم ، سنة " + (lunarLeap < 1 ? "بسيطة 354" : "كبيسة 355") + " يوم" : hijriMonthName + ' ' + lunarMonthDays + " days, " + (lunarLeap < 1 ? "simple year 354" : "leap year 355") + " days";
        buttonPanelBinding.secondRowText.setText(lunarInfo);
        String gregorianDateText = CalendarUtils.reorderDateWithTime(buttonPanelBinding.thirdRowValue.getText().toString());
        int gregorianYear = Integer.parseInt(HijriUtils.substringOneBased(gregorianDateText, 1, 4));
        int gregorianMonth = Integer.parseInt(HijriUtils.substringOneBased(gregorianDateText, 6, 2));
        // The Gregorian line uses the same rule: below 1 gives 365 days, otherwise 366.
        int gregorianLeap = CalendarUtils.isLeapYear(gregorianYear);
        String gregorianMonthName = HijriUtils.getGregorianMonthName(gregorianMonth, HijriUtils.languageCode, true);
        // The month length here comes from daysInGregorianMonth, the same helper that daysInMonth
        // uses for activeCalendar 2.
        int gregorianMonthDays = HijriUtils.daysInGregorianMonth(gregorianYear, gregorianMonth);
        String gregorianInfo = HijriUtils.languageCode.equals("ar") ? gregorianMonthName + ' ' + gregorianMonthDays + " يوم ، سنة " + (gregorianLeap < 1 ? "بسيطة 365" : "كبيسة 366") + " يوم" : gregorianMonthName + ' ' + gregorianMonthDays + " days, " + (gregorianLeap < 1 ? "simple year 365" : "leap year 366") + " days";
        buttonPanelBinding.thirdRowText.setText(gregorianInfo);
    }
}
