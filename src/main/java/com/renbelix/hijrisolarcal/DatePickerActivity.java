/*
 * Shows a month grid for one of three calendars, chosen when the activity is built, and lets the
 * user pick a date. onCreate creates Kotlin Ref holders once and hands the same objects to every
 * listener and helper, so all of them read and write one shared state for the current, selected
 * and saved date. onCreate parses the stored date text into CalendarUtils.state, builds a year
 * spinner around the selected year, sets the date text, attaches listeners to the cells and
 * buttons, and then calls updateCalendar. updateCalendar writes day numbers into cells
 * day1..day37, shifted by the month's first weekday, relabels the header and week columns, and
 * calls highlightDay for the current day's cell. highlightDay moves the highlight from one cell to
 * another and, when asked, also updates the selected date, the spinner position and the date text.
 */
package com.renbelix.hijrisolarcal;

import app.calendar.ButtonClickListener;
import calendar.CalendarUtils;
import app.calendar.ChangeYearListener;
import app.calendar.DayClickListener;
import app.calendar.DayNavListener;
import app.calendar.HijriUtils;
import app.calendar.MonthNavListener;
import app.calendar.SpinnerSelectionListener;
import app.calendar.TodayClickListener;

import app.binding.DatePickerBinding;

import ui.BaseActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;

public final class DatePickerActivity extends BaseActivity {
    /**
     * Read once from CalendarUtils.state.calType in the constructor, so a later change to that
     * state does not affect an activity that already exists. Every calendar-dependent branch in
     * this class switches on this field.
     */
    public final int calendarType;
    /**
     * Assigned in onCreate. Reading it through getBinding before that throws.
     */
    public DatePickerBinding binding;

    public static final int MODE_UNSET = 0;

    // calendar types
    private static final int CAL_GREGORIAN = 2;
    /**
     * A calendar type other than these three reaches the default branches. getWeekday then returns
     * 0, formatMonthName returns an empty string, and updateCalendar leaves maxDay at 0 and shows
     * the Gregorian title.
     */
    private static final int CAL_SOLAR_HIJRI = 5;
    private static final int CAL_HIJRI = 6;

    /**
     * Runs before onCreate, so CalendarUtils.state.calType must already hold the wanted calendar
     * when the activity is instantiated.
     */
    public DatePickerActivity() {
        this.calendarType = CalendarUtils.state.calType;
    }

    /**
     * Converts the year, month and day of the active calendar into a day number, then hands that
     * number to CalendarUtils.getWeekday. The year and month are read in the activity's own
     * calendar, not in Gregorian terms.
     */
    public static final int getWeekday(DatePickerActivity activity, int year, int month, int day) {
        switch (activity.calendarType) {
            case CAL_GREGORIAN:
                return CalendarUtils.getWeekday(CalendarUtils.toJulianDayNumber(year, month, day));
            case CAL_HIJRI:
                // For the lunar calendar, HijriUtils.adjustedDayOffset is subtracted from the day
                // number before the weekday is taken, so a nonzero offset moves the reported
                // weekday.
                return CalendarUtils.getWeekday(CalendarUtils.islamicToJdn(year, month, day, HijriUtils.hijriType) - HijriUtils.adjustedDayOffset);
            case CAL_SOLAR_HIJRI:
                return CalendarUtils.getWeekday(HijriUtils.persianToJulian(year, month, day));
            default:
                // With an unknown calendar type, 0 is returned and is later used as an ordinary
                // weekday index.
                return 0;
        }
    }

    /**
     * Picks the month-name source for the calendar and always uses HijriUtils.languageCode. Only
     * the lunar branch passes true as the third argument.
     */
    public static final String formatMonthName(DatePickerActivity activity, int month) {
        switch (activity.calendarType) {
            case CAL_GREGORIAN:
                return HijriUtils.getGregorianMonthName(month, HijriUtils.languageCode, false);
            case CAL_HIJRI:
                return HijriUtils.getHijriMonthName(month, HijriUtils.languageCode, true);
            case CAL_SOLAR_HIJRI:
                return HijriUtils.getAnwaName(month, HijriUtils.languageCode, false);
            default:
                return "";
        }
    }

    /**
     * The second parameter is the weekday index, passed straight to getWeekdayName. The month and
     * day come last.
     */
    public static final String formatDateText(DatePickerActivity activity, int weekday, int month, int day) {
        // Both names come from the current HijriUtils.languageCode, so the date text follows the
        // language at the moment it is built.
        String monthName = formatMonthName(activity, month);
        String weekdayName = CalendarUtils.getWeekdayName(weekday, HijriUtils.languageCode, false);

        // For English only, the weekday name is passed through HijriUtils.leftSubstring with 3
        // before it is used.
        if (HijriUtils.languageCode.equals("en")) {
            weekdayName = HijriUtils.leftSubstring(3, weekdayName);
        }

        // Arabic text gets a space followed by the Arabic comma character. Every other language
        // gets a plain comma with no leading space.
        String comma = HijriUtils.languageCode.equals("ar") ? " \u060c" : ",";

        // Arabic order is weekday, comma, day, then month name. For example, weekday W, day 5 and
        // month M give W followed by the Arabic comma, then " 5 M".
        if (HijriUtils.languageCode.equals("ar")) {
            return weekdayName + comma + " " + day + " " + monthName;
        }

        // Order for other languages is weekday, comma, month name, two spaces, then day. For
        // example, weekday W, month M and day 5 give "W, M  5".
        return weekdayName + comma + " " + monthName + "  " + day;
    }

    /**
     * Moves the highlight to dayCell, but only if the cell holds a number and its date falls
     * within startDate..endDate. currentView and previousColor always describe the highlighted
     * cell and its original text color. With updateSelection true, it also copies the month being
     * shown into selectedYear, selectedMonth and selectedDay. It then copies the day into
     * savedDay, resets the spinner to the selected year and rewrites the date text. Every Ref is
     * shared with updateCalendar and the listeners, so changes here are visible to them.
     */
    public static final void highlightDay(final Ref.IntRef currentYear, final Ref.IntRef currentMonth, final DatePickerActivity activity,
            final long startDate, final long endDate, final Ref.ObjectRef<TextView> currentView, final Ref.IntRef previousColor,
            final View root, final Ref.IntRef currentDay, final Ref.IntRef selectedYear, final Ref.IntRef selectedMonth,
            final Ref.IntRef selectedDay, final Ref.IntRef savedDay, final Ref.IntRef spinnerIndex, final Ref.IntRef firstSpinnerYear,
            final Spinner spinner, final Ref.IntRef selectedWeekday, final TextView dayCell, final boolean updateSelection) {
        // updateCalendar blanks the cells outside the month. Only a cell whose text passes
        // HijriUtils.isNumeric is parsed, so Integer.parseInt never sees those blanks.
        if (HijriUtils.isNumeric(dayCell.getText().toString())){

            int day = Integer.parseInt(dayCell.getText().toString());
            long tappedDate = 0;
            // The tapped day is turned into a day number with the same converter the calendar
            // uses, so the bounds check below compares like with like. For an unknown calendar
            // type it stays 0.
            switch (activity.calendarType) {
                case CAL_GREGORIAN:
                    tappedDate = CalendarUtils.toJulianDayNumber(currentYear.element, currentMonth.element, day);
                    break;
                case CAL_HIJRI:
                    tappedDate = CalendarUtils.islamicToJdn(currentYear.element, currentMonth.element, day, HijriUtils.hijriType);
                    break;
                case CAL_SOLAR_HIJRI:
                    tappedDate = HijriUtils.persianToJulian(currentYear.element, currentMonth.element, day);
                    break;
            }
            // startDate and endDate are day numbers, so one pair of bounds applies to all three
            // calendars. A day outside them is neither highlighted nor selected.
            if (tappedDate >= startDate && tappedDate <= endDate) {
                // remove day selection from the old day of month
                currentView.element.setBackgroundResource(0);
                // The old cell is restored before the new cell's color is read. This matters when
                // both are the same cell: the saved color is then the cell's own color, not the
                // white set at the previous highlight.
                currentView.element.setTextColor(previousColor.element);

                // set the color and udapte currentView for the new seleted day of month
                previousColor.element = dayCell.getCurrentTextColor();
                // White text on the day_selected image marks the highlighted cell. The next call
                // restores it from previousColor.
                dayCell.setTextColor(android.graphics.Color.WHITE);
                dayCell.setBackgroundResource(R.mipmap.day_selected);
                // currentView is looked up again by the cell's id in root and becomes the cell
                // that the next highlight will clear.
                currentView.element = root.findViewById(dayCell.getId());

                // With updateSelection false, only the visual highlight moves. The selected date,
                // savedDay, the spinner and the date text keep their values.
                if (!updateSelection) return;

                // get the values of the new seleted day, month, year
                currentDay.element = Integer.parseInt(dayCell.getText().toString());
                // The selected year and month come from the month being displayed, so selecting a
                // day in a browsed month also changes the selected year and month.
                selectedYear.element = currentYear.element;
                selectedMonth.element = currentMonth.element;

                // copy the selected day into the day holders
                selectedDay.element = currentDay.element;
                savedDay.element = currentDay.element;
                // The spinner lists years starting at firstSpinnerYear, so the index is the year
                // minus that start. It is clamped to 0..count-1 so an out-of-list year selects the
                // nearest end instead of throwing.
                int safeIndex = selectedYear.element - firstSpinnerYear.element; // spinner index
                int maxIndex = spinner.getCount() - 1;
                if (safeIndex > maxIndex) safeIndex = maxIndex;
                else if (safeIndex < 0) safeIndex = 0;
                // The clamped index is stored as well, so later listeners see the same position
                // the spinner was set to.
                spinnerIndex.element = safeIndex;
                spinner.setSelection(safeIndex);

                // get the parameters to update the date text
                selectedWeekday.element = getWeekday(activity, selectedYear.element, selectedMonth.element, selectedDay.element);

                // The date text is rebuilt from the selected values and the weekday computed just
                // above, in the layout formatDateText uses for the current language.
                activity.getBinding().dateText.setText(formatDateText(activity, selectedWeekday.element,
                        selectedMonth.element, selectedDay.element));
            }
        }
    }

    /**
     * Redraws the grid for currentYear and currentMonth. It clamps the day to the month length,
     * clears the old highlight, sets the spinner, month and year texts, fills the cells, and
     * highlights the current day through highlightDay. It then sets the title, the week labels
     * and, for Arabic, the arrow images. updateSelection is passed straight to highlightDay and
     * decides whether the selection follows the drawn day.
     */
    public static final void updateCalendar(
            final Ref.IntRef currentYear, final Ref.IntRef currentMonth, Ref.IntRef currentDay, Ref.IntRef savedDay,
            Ref.ObjectRef<TextView> currentView, Ref.IntRef spinnerIndex, Ref.IntRef selectedYear, Ref.IntRef firstSpinnerYear,
            final Spinner spinner, final DatePickerActivity activity, final View root, final long startDate, final long endDate,
            final Ref.IntRef previousColor, final Ref.IntRef selectedMonth, final Ref.IntRef selectedDay,
            final Ref.IntRef selectedWeekday, final boolean updateSelection) {
        // The weekday of day 1 fixes how far the grid is shifted. It is computed through
        // getWeekday, so the lunar offset applies here as well.
        int firstWeekday = getWeekday(activity, currentYear.element, currentMonth.element, 1);
        int maxDay = 0, titleIndex;

        // maxDay is the length of the shown month in the active calendar. For an unknown type it
        // stays 0, and every cell is then blanked.
        switch (activity.calendarType) {
            case CAL_GREGORIAN:
                maxDay = HijriUtils.daysInGregorianMonth(currentYear.element, currentMonth.element);
                break;
            case CAL_HIJRI:
                maxDay = HijriUtils.daysInLunarMonth(currentYear.element, currentMonth.element);
                break;
            case CAL_SOLAR_HIJRI:
                maxDay = HijriUtils.daysInSolarMonth(currentYear.element, currentMonth.element);
                break;
        }

        // The day to show starts from savedDay and is capped at the month length. For example,
        // savedDay 31 moving into a 30-day month gives currentDay 30. When updateSelection is
        // false, savedDay keeps 31, so a later 31-day month shows 31 again. When updateSelection
        // is true and the day is in range, highlightDay overwrites savedDay with 30.
        currentDay.element = savedDay.element;
        if (currentDay.element > maxDay) {
            currentDay.element = maxDay;
        }

        // The old highlight is cleared before the cells are refilled, because that cell will show
        // a different day or none. Its text color is restored later by highlightDay.
        currentView.element.setBackgroundResource(0);
        // Same clamping as in highlightDay. With firstSpinnerYear 1291 and year 1446, the index is
        // 155.
        int safeIndex = selectedYear.element - firstSpinnerYear.element;  // Calculate initial index
        int maxIndex = spinner.getCount() - 1;                      // Get spinner size
        if (safeIndex > maxIndex) safeIndex = maxIndex;             // Ensure index does not exceed max
        else if (safeIndex < 0) safeIndex = 0;                      // Ensure index is not negative
        spinnerIndex.element = safeIndex;                           // Update the index holder
        spinner.setSelection(safeIndex);                            // Set the Spinner selection

        // The month header uses formatMonthName, so it follows the calendar type and
        // HijriUtils.languageCode.
        activity.getBinding().monthText.setText(formatMonthName(activity, currentMonth.element));

        // The year is written as a plain decimal number in the active calendar.
        activity.getBinding().yearText.setText(String.valueOf(currentYear.element));


        // Fills cells day1..day37, which is enough for a 31-day month starting in the last column
        // (6 + 31 = 37). The shift is the first weekday relative to the week start, mod 7. For
        // example, with firstWeekday 3 and firstDayOfWeek 0, cell 4 shows day 1.
        for (int cellNumber = 1; cellNumber < 38; ++cellNumber) {
            // A day value of zero or less, or one above maxDay, marks a cell before or after the
            // month. Such cells are blanked just below.
            int day = cellNumber - HijriUtils.moduloInt(firstWeekday - HijriUtils.firstDayOfWeek, 7, false);
            // Each cell is found by the resource name "day" plus its number. The layout therefore
            // needs ids day1 through day37.
            TextView dayCell = root.findViewById((activity.getResources().getIdentifier("day" + cellNumber, "id",
                    activity.getPackageName())));

            // cells outside the month stay empty
            if (HijriUtils.inRange(day, 1, maxDay)) {
                // Only days 1..maxDay are written, so a cell keeps no text left over from the
                // previous month.
                dayCell.setText(String.valueOf(day));
            } else {
                dayCell.setText("");
            }

            // Only the cell showing currentDay is passed to highlightDay. Because currentDay is
            // capped at maxDay, a blank trailing cell never matches a positive currentDay.
            if (day == currentDay.element) {
                highlightDay(currentYear, currentMonth, activity, startDate, endDate, currentView,
                        previousColor, root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay,
                        spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, dayCell, updateSelection);
                // currentView is set to this cell even when highlightDay skipped it because the
                // date was out of range. In that case previousColor is not updated for it.
                currentView.element = activity.findViewById(dayCell.getId());
            }
        }

        // update the calendar header
        switch (activity.calendarType) {
            case CAL_GREGORIAN:
                titleIndex = 3;
                break;
            case CAL_HIJRI:
                titleIndex = 2;
                break;
            case CAL_SOLAR_HIJRI:
                titleIndex = 1;
                break;
            default:
                titleIndex = 3;

        }
        // Parallel title arrays indexed by titleIndex 1..3. Index 0 holds an empty string that
        // titleIndex never selects.
        String[] titlesAr = {"", "هجري شمسي", "هجري قمري", "ميلادي جريجوري"};
        String[] titlesEn = {"", "Hijri Solar", "Hijri Lunar", "Gregorian"};
        String[] titles = HijriUtils.languageCode.equals("ar") ? titlesAr : titlesEn;

        // A degree sign is appended to the lunar title only when HijriUtils.hijriType is 1.
        String titleSuffix = HijriUtils.hijriType == 1 && titleIndex == 2 ? "\u00b0" : "";

        // For example, the lunar calendar with hijriType 1 uses index 2 plus the degree sign. The
        // other calendars, and other hijriType values, get no suffix.
        String title = titles[titleIndex] + titleSuffix;
        activity.getBinding().calendarTitle.setText(title);


        // Week labels start at HijriUtils.firstDayOfWeek, so the header columns line up with the
        // grid shift used above.
        for (int column = 1; column < 8; ++column) {
            // The index passed runs from firstDayOfWeek to firstDayOfWeek plus 6 and is not
            // reduced mod 7 here. The true argument asks getWeekdayName for a different form than
            // the one formatDateText uses.
            String weekday = CalendarUtils.getWeekdayName(column - 1 + HijriUtils.firstDayOfWeek, HijriUtils.languageCode, true);

            // Labels are found by the resource names week1..week7, the same way the day cells are
            // found.
            TextView weekLabel = root.findViewById(activity.getResources().getIdentifier
                    ("week" + column, "id", activity.getPackageName()));

            weekLabel.setText(weekday);

        }

        // For Arabic, the next buttons get the left arrow and the previous buttons the right
        // arrow, which matches right-to-left reading. Other languages keep the images set in the
        // layout.
        if (HijriUtils.languageCode.equals("ar")) {
            activity.getBinding().nextYearButton.setBackgroundResource(R.drawable.arrow_left);
            activity.getBinding().previousYearButton.setBackgroundResource(R.drawable.arrow_right);
            activity.getBinding().nextMonthButton.setBackgroundResource(R.drawable.arrow_left);
            activity.getBinding().previousMonthButton.setBackgroundResource(R.drawable.arrow_right);
        }
    }

    /**
     * Builds the whole screen and all of its shared state. The order matters: the binding must
     * exist before getBinding is used, CalendarUtils.parseIntoState must run before state.year,
     * month and day are read, and the spinner must be filled before any index is set on it. The
     * Ref holders created here are the only copies of the date state. Every listener and the final
     * updateCalendar call receive these same objects.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Font scaling is applied before the layout is inflated, so the inflated views pick it up.
        HijriUtils.applyFontScaling(this);

        // The binding is stored in the field before any getBinding call below, because getBinding
        // throws while the field is null.
        this.binding = DatePickerBinding.inflate(getLayoutInflater());
        setContentView(getBinding().getRoot());
        final View root = getBinding().getRoot();

        // The support action bar may be absent, hence the null check before hiding it.
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }

        final Ref.IntRef startYear = new Ref.IntRef();
        final Ref.IntRef endYear = new Ref.IntRef();
        // The lower bound is solar year 1000, day 1 of month 1, and the upper bound is Gregorian
        // 9999-12-31. Both are day numbers, so highlightDay applies them in every calendar.
        final long startDate = HijriUtils.persianToJulian(1000, 1, 1);
        final long endDate = CalendarUtils.toJulianDayNumber(9999, 12, 31);

        // the view of the previous day
        final Ref.ObjectRef<TextView> currentView = new Ref.ObjectRef<>();
        // currentView starts at day42, which the grid loop never fills because it covers only
        // day1..day37. The first restore in highlightDay therefore lands on day42 with its own
        // color and leaves it unchanged.
        currentView.element = getBinding().day42;

        // the color of the day to be removed
        final Ref.IntRef previousColor = new Ref.IntRef();
        // The color is read from day42 before anything is highlighted. It is what that first
        // restore writes back.
        previousColor.element = currentView.element.getCurrentTextColor();
        final Ref.ObjectRef<String> txtDate = new Ref.ObjectRef<>();
        txtDate.element = CalendarUtils.state.txtDate;

        // The year limits per calendar are kept in Refs, so the previous and next listeners
        // receive them as bounds. For an unknown type both stay 0.
        switch (this.calendarType) {
            case CAL_GREGORIAN:
                startYear.element = 1622;
                endYear.element = 9999;
                break;
            case CAL_HIJRI:
                startYear.element = 1031;
                endYear.element = 9665;
                break;
            case CAL_SOLAR_HIJRI:
                startYear.element = 1000;
                endYear.element = 9377;
                break;
        }

        // This fills CalendarUtils.state.year, month and day from the stored date text. It has to
        // run before those fields are copied below.
        CalendarUtils.parseIntoState(txtDate.element);

        /*
        * display the calendar with the current day
        */

        // today values shown on the calendar
        final Ref.IntRef currentYear = new Ref.IntRef();
        // The current values are the month and day being displayed. They change as the user
        // navigates, while the selected values change only when a day is chosen.
        currentYear.element = CalendarUtils.state.year;
        final Ref.IntRef currentMonth = new Ref.IntRef();
        currentMonth.element = CalendarUtils.state.month;
        final Ref.IntRef currentDay = new Ref.IntRef();
        currentDay.element = CalendarUtils.state.day;

        // today values as the selected date
        final Ref.IntRef selectedYear = new Ref.IntRef();
        // At start the selected date equals the parsed date, so the confirm listener has a valid
        // date even if the user never taps a day.
        selectedYear.element = currentYear.element;
        final Ref.IntRef selectedMonth = new Ref.IntRef();
        selectedMonth.element = currentMonth.element;
        final Ref.IntRef selectedDay = new Ref.IntRef();
        selectedDay.element = currentDay.element;

        /*
        * set the calendar values of the year spinner
        */
        final int spinnerYearSpan;
        // The spinner holds spinnerYearSpan + 1 years centred on the selected year. For
        // example, lunar year 1446 gives 1291..1601, which is 311 entries.
        if (this.calendarType == CAL_HIJRI) spinnerYearSpan = 310;
        else spinnerYearSpan = 300;

        final Ref.IntRef firstSpinnerYear = new Ref.IntRef();
        int lastSpinnerYear;

        // Centring uses integer halves: a span of 300 gives 150 years on each side, and 310 gives
        // 155.
        firstSpinnerYear.element = selectedYear.element - (spinnerYearSpan / 2);
        lastSpinnerYear = selectedYear.element + (spinnerYearSpan / 2);
        // Near the lower limit, the window is pushed up to keep its full length. For example,
        // Gregorian year 1700 gives 1550..1850, which becomes 1622..1922.
        if (firstSpinnerYear.element < startYear.element) {
            firstSpinnerYear.element = startYear.element;
            lastSpinnerYear = firstSpinnerYear.element + spinnerYearSpan;
        }
        // Near the upper limit, the window is pushed down. For example, solar year 9300 gives
        // 9150..9450, which becomes 9077..9377. This check runs after the lower one, so when both
        // apply, the upper limit wins.
        if (lastSpinnerYear > endYear.element) {
            firstSpinnerYear.element = endYear.element - spinnerYearSpan;
            lastSpinnerYear = endYear.element;
        }
        // The list holds one string per year, in order. A position in the spinner is therefore the
        // year minus firstSpinnerYear.
        ArrayList<String> spinnerArray = new ArrayList<>();
        spinnerArray.clear();
        for (int year = firstSpinnerYear.element; year <= lastSpinnerYear; year++) {
            spinnerArray.add(String.valueOf(year));
        }

        // firstSpinnerYear is kept in a shared Ref because every listener turns a year into a
        // spinner index by subtracting it.
        Spinner spinner = root.findViewById(getBinding().yearSpinner.getId());
        // The adapter uses the spinner_item layout for each entry, and getCount below returns the
        // list size.
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>
                (this, R.layout.spinner_item, spinnerArray);
        spinner.setAdapter(spinnerArrayAdapter);

        final Ref.IntRef spinnerIndex = new Ref.IntRef();
        // After the window clamping, the selected year normally falls inside the list. The clamp
        // still keeps setSelection within 0..count-1.
        int initialIndex = selectedYear.element - firstSpinnerYear.element;
        int maxIndex = spinner.getCount() - 1;

        if (initialIndex > maxIndex) {
            initialIndex = maxIndex;
        } else if (initialIndex < 0) {
            initialIndex = 0;
        }
        spinnerIndex.element = initialIndex;

        // The initial position is set before the selection listener is attached further down.
        spinner.setSelection(initialIndex);

        /*
        * update the date text with the date of today
        */
        final Ref.IntRef selectedWeekday = new Ref.IntRef();
        // The weekday for the first date text is computed the same way highlightDay computes it,
        // so both produce the same text for the same date.
        selectedWeekday.element = getWeekday(this, selectedYear.element, selectedMonth.element, selectedDay.element);

        // The date text shows the parsed date at once, before the grid is drawn.
        getBinding().dateText.setText(formatDateText(this, selectedWeekday.element, selectedMonth.element,
                selectedDay.element));

        // copy of the day to highlight
        final Ref.IntRef savedDay = new Ref.IntRef();
        // savedDay is the day that updateCalendar tries to restore after navigation, before
        // capping it to the month length.
        savedDay.element = currentDay.element;

        // The month header is clickable and gets a listener that holds the activity and
        // currentMonth.
        ChangeYearListener monthTextOnClickListener = new ChangeYearListener(this, currentMonth);
        getBinding().monthText.setOnClickListener(monthTextOnClickListener);

        /*
        * click listeners of the day cells
        */
        DayClickListener day1OnClickListener = new DayClickListener(this, currentYear, currentMonth, startDate, endDate, currentView, previousColor, root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, 1);
        // Each day cell gets its own listener, built over the same shared holders. The trailing
        // int differs from cell to cell and does not follow the cell number.
        getBinding().day1.setOnClickListener(day1OnClickListener);

        DayClickListener day2OnClickListener = new DayClickListener(this, currentYear, currentMonth, startDate, endDate, currentView, previousColor, root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, 13);
        getBinding().day2.setOnClickListener(day2OnClickListener);

        DayClickListener day3OnClickListener = new DayClickListener(this, currentYear, currentMonth, startDate, endDate, currentView, previousColor, root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, 23);
        getBinding().day3.setOnClickListener(day3OnClickListener);

        DayClickListener day4OnClickListener = new DayClickListener(this, currentYear, currentMonth, startDate, endDate, currentView, previousColor, root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, 26);
        getBinding().day4.setOnClickListener(day4OnClickListener);

        DayClickListener day5OnClickListener = new DayClickListener(this, currentYear, currentMonth, startDate, endDate, currentView, previousColor, root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, 27);
        getBinding().day5.setOnClickListener(day5OnClickListener);

        DayClickListener day6OnClickListener = new DayClickListener(this, currentYear, currentMonth, startDate, endDate, currentView, previousColor, root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, 28);
        getBinding().day6.setOnClickListener(day6OnClickListener);

        DayClickListener day7OnClickListener = new DayClickListener(this, currentYear, currentMonth, startDate, endDate, currentView, previousColor, root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, 29);
        getBinding().day7.setOnClickListener(day7OnClickListener);

        DayNavListener day8OnClickListener = new DayNavListener(this, currentYear, currentMonth, startDate, endDate, currentView, previousColor, root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, 0);
        // Several cells, including day8, day9 and day13 through day18, get a DayNavListener
        // instead of a DayClickListener, with trailing values 0 through 7.
        getBinding().day8.setOnClickListener(day8OnClickListener);

        DayNavListener day9OnClickListener = new DayNavListener(this, currentYear, currentMonth, startDate, endDate, currentView, previousColor, root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, 1);
        getBinding().day9.setOnClickListener(day9OnClickListener);

        DayClickListener day10OnClickListener = new DayClickListener(this, currentYear, currentMonth, startDate, endDate, currentView, previousColor, root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, 10);
        getBinding().day10.setOnClickListener(day10OnClickListener);

        DayClickListener day11OnClickListener = new DayClickListener(this, currentYear, currentMonth, startDate, endDate, currentView, previousColor, root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, 21);
        getBinding().day11.setOnClickListener(day11OnClickListener);

        DayClickListener day12OnClickListener = new DayClickListener(this, currentYear, currentMonth, startDate, endDate, currentView, previousColor, root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, 25);
        getBinding().day12.setOnClickListener(day12OnClickListener);

        DayNavListener day13OnClickListener = new DayNavListener(this, currentYear, currentMonth, startDate, endDate, currentView, previousColor, root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, 2);
        getBinding().day13.setOnClickListener(day13OnClickListener);

        DayNavListener day14OnClickListener = new DayNavListener(this, currentYear, currentMonth, startDate, endDate, currentView, previousColor, root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, 3);
        getBinding().day14.setOnClickListener(day14OnClickListener);

        DayNavListener day15OnClickListener = new DayNavListener(this, currentYear, currentMonth, startDate, endDate, currentView, previousColor, root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, 4);
        getBinding().day15.setOnClickListener(day15OnClickListener);

        DayNavListener day16OnClickListener = new DayNavListener(this, currentYear, currentMonth, startDate, endDate, currentView, previousColor, root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, 5);
        getBinding().day16.setOnClickListener(day16OnClickListener);

        DayNavListener day17OnClickListener = new DayNavListener(this, currentYear, currentMonth, startDate, endDate, currentView, previousColor, root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, 6);
        getBinding().day17.setOnClickListener(day17OnClickListener);

        DayNavListener day18OnClickListener = new DayNavListener(this, currentYear, currentMonth, startDate, endDate, currentView, previousColor, root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, 7);
        getBinding().day18.setOnClickListener(day18OnClickListener);

        DayClickListener day19OnClickListener = new DayClickListener(this, currentYear, currentMonth, startDate, endDate, currentView, previousColor, root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, 0);
        getBinding().day19.setOnClickListener(day19OnClickListener);

        DayClickListener day20OnClickListener = new DayClickListener(this, currentYear, currentMonth, startDate, endDate, currentView, previousColor, root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, 2);
        getBinding().day20.setOnClickListener(day20OnClickListener);

        DayClickListener day21OnClickListener = new DayClickListener(this, currentYear, currentMonth, startDate, endDate, currentView, previousColor, root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, 3);
        getBinding().day21.setOnClickListener(day21OnClickListener);

        DayClickListener day22OnClickListener = new DayClickListener(this, currentYear, currentMonth, startDate, endDate, currentView, previousColor, root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, 4);
        getBinding().day22.setOnClickListener(day22OnClickListener);

        DayClickListener day23OnClickListener = new DayClickListener(this, currentYear, currentMonth, startDate, endDate, currentView, previousColor, root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, 5);
        getBinding().day23.setOnClickListener(day23OnClickListener);

        DayClickListener day24OnClickListener = new DayClickListener(this, currentYear, currentMonth, startDate, endDate, currentView, previousColor, root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, 6);
        getBinding().day24.setOnClickListener(day24OnClickListener);

        DayClickListener day25OnClickListener = new DayClickListener(this, currentYear, currentMonth, startDate, endDate, currentView, previousColor, root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, 7);
        getBinding().day25.setOnClickListener(day25OnClickListener);

        DayClickListener day26OnClickListener = new DayClickListener(this, currentYear, currentMonth, startDate, endDate, currentView, previousColor, root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, 8);
        getBinding().day26.setOnClickListener(day26OnClickListener);


        DayClickListener day27OnClickListener = new DayClickListener(this, currentYear, currentMonth, startDate, endDate, currentView, previousColor, root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, 9);
        getBinding().day27.setOnClickListener(day27OnClickListener);

        DayClickListener day28OnClickListener = new DayClickListener(this, currentYear, currentMonth, startDate, endDate, currentView, previousColor, root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, 11);
        getBinding().day28.setOnClickListener(day28OnClickListener);

        DayClickListener day29OnClickListener = new DayClickListener(this, currentYear, currentMonth, startDate, endDate, currentView, previousColor, root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, 12);
        getBinding().day29.setOnClickListener(day29OnClickListener);

        DayClickListener day30OnClickListener = new DayClickListener(this, currentYear, currentMonth, startDate, endDate, currentView, previousColor, root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, 14);
        getBinding().day30.setOnClickListener(day30OnClickListener);

        DayClickListener day31OnClickListener = new DayClickListener(this, currentYear, currentMonth, startDate, endDate, currentView, previousColor, root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, 15);
        getBinding().day31.setOnClickListener(day31OnClickListener);

        DayClickListener day32OnClickListener = new DayClickListener(this, currentYear, currentMonth, startDate, endDate, currentView, previousColor, root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, 16);
        getBinding().day32.setOnClickListener(day32OnClickListener);

        DayClickListener day33OnClickListener = new DayClickListener(this, currentYear, currentMonth, startDate, endDate, currentView, previousColor, root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, 17);
        getBinding().day33.setOnClickListener(day33OnClickListener);

        DayClickListener day34OnClickListener = new DayClickListener(this, currentYear, currentMonth, startDate, endDate, currentView, previousColor, root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, 18);
        getBinding().day34.setOnClickListener(day34OnClickListener);

        DayClickListener day35OnClickListener = new DayClickListener(this, currentYear, currentMonth, startDate, endDate, currentView, previousColor, root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, 19);
        getBinding().day35.setOnClickListener(day35OnClickListener);

        DayClickListener day36OnClickListener = new DayClickListener(this, currentYear, currentMonth, startDate, endDate, currentView, previousColor, root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, 20);
        getBinding().day36.setOnClickListener(day36OnClickListener);

        DayClickListener day37OnClickListener = new DayClickListener(this, currentYear, currentMonth, startDate, endDate, currentView, previousColor, root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, 22);
        getBinding().day37.setOnClickListener(day37OnClickListener);

        MonthNavListener day42OnClickListener = new MonthNavListener(currentYear, currentMonth, currentDay, this,
                txtDate, savedDay, currentView, spinnerIndex, selectedYear, firstSpinnerYear, spinner, root,
                startDate, endDate, previousColor, selectedMonth, selectedDay, selectedWeekday);
        // day42 is the initial currentView cell. Its listener also receives txtDate, which holds
        // the date text taken from CalendarUtils.state.
        getBinding().day42.setOnClickListener(day42OnClickListener);

        /*
        * previous and next navigation buttons
        */
        MonthNavListener previousYearOnClickListener = new MonthNavListener(currentYear, startYear, currentMonth,
                currentDay, savedDay, currentView, spinnerIndex, selectedYear, firstSpinnerYear, spinner, this, root,
                startDate, endDate, previousColor, selectedMonth, selectedDay, selectedWeekday, 0);
        // The four navigation listeners take a final mode value 0 to 3. The year buttons pass
        // currentYear first, and the month buttons pass currentMonth first. Each previous button
        // gets startYear as its bound, and each next button gets endYear.
        getBinding().previousYearButton.setOnClickListener(previousYearOnClickListener);

        MonthNavListener nextYearOnClickListener = new MonthNavListener(currentYear, endYear, currentMonth,
                currentDay, savedDay, currentView, spinnerIndex, selectedYear, firstSpinnerYear, spinner, this, root,
                startDate, endDate, previousColor, selectedMonth, selectedDay, selectedWeekday, 1);
        getBinding().nextYearButton.setOnClickListener(nextYearOnClickListener);

        MonthNavListener previousMonthOnClickListener = new MonthNavListener(currentMonth, currentYear, startYear,
                currentDay, savedDay, currentView, spinnerIndex, selectedYear, firstSpinnerYear, spinner, this, root,
                startDate, endDate, previousColor, selectedMonth, selectedDay, selectedWeekday, 2);
        getBinding().previousMonthButton.setOnClickListener(previousMonthOnClickListener);

        MonthNavListener nextMonthOnClickListener = new MonthNavListener(currentMonth, currentYear, endYear,
                currentDay, savedDay, currentView, spinnerIndex, selectedYear, firstSpinnerYear, spinner, this, root,
                startDate, endDate, previousColor, selectedMonth, selectedDay, selectedWeekday, 3);
        getBinding().nextMonthButton.setOnClickListener(nextMonthOnClickListener);

        // The date text is clickable and gets a DayClickListener built through a different
        // constructor, with the same shared holders in another order.
        DayClickListener dateTextOnClickListener = new DayClickListener(startDate, endDate, root, spinner, this,
                currentYear, selectedYear, currentMonth, selectedMonth, currentDay, selectedDay, savedDay,
                spinnerIndex, firstSpinnerYear, previousColor, selectedWeekday, currentView);
        getBinding().dateText.setOnClickListener(dateTextOnClickListener);

        // The confirm listener receives the selected holders themselves, not copies, so it sees
        // whatever date is selected at the moment of the click.
        TodayClickListener confirmOnClickListener = new TodayClickListener(selectedYear, selectedMonth, selectedDay, this);
        getBinding().confirmButton.setOnClickListener(confirmOnClickListener);

        // The close button gets a ButtonClickListener with the activity and the value 9.
        ButtonClickListener exitButtonClickListener = new ButtonClickListener(this, 9);
        getBinding().closeButton.setOnClickListener(exitButtonClickListener);

        SpinnerSelectionListener spinnerSelectionListener = new SpinnerSelectionListener(startDate, endDate, root,
                spinner, this, selectedYear, currentYear, currentMonth, selectedMonth, currentDay, selectedDay,
                selectedWeekday, savedDay, spinnerIndex, firstSpinnerYear, previousColor, currentView);
        // The spinner listener shares firstSpinnerYear and spinnerIndex, so it can turn a chosen
        // position back into a year by adding the offset.
        spinner.setOnItemSelectedListener(spinnerSelectionListener);

        /*
        * update the calendar and the spinner values
        */
        updateCalendar(currentYear, currentMonth, currentDay, savedDay, currentView, spinnerIndex, selectedYear,
                firstSpinnerYear, spinner, this, root, startDate, endDate, previousColor, selectedMonth,
                selectedDay, selectedWeekday, true);

    }

    /**
     * Returns the binding created in onCreate. The Intrinsics call throws
     * UninitializedPropertyAccessException when the field is still null, and the throw after it
     * only gives Java a way out of the method.
     */
    public final DatePickerBinding getBinding() {
        DatePickerBinding binding = this.binding;
        if (binding != null) {
            return binding;
        }

        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
