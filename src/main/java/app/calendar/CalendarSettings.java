package app.calendar;

/**
 * One row of the Defaults table: language, Hijri type, Hijri adjustment and first day of week.
 */
public final class CalendarSettings {
    public int languageIndex;
    public int hijriType;
    public int hijriAdjust;
    public int firstDayOfWeek;

    /**
     * Values are stored exactly as given, with no range check, and every field stays public and
     * mutable.
     */
    public CalendarSettings(int languageIndex, int hijriType, int hijriAdjust, int firstDayOfWeek) {
        this.languageIndex = languageIndex;
        this.hijriType = hijriType;
        this.hijriAdjust = hijriAdjust;
        this.firstDayOfWeek = firstDayOfWeek;
    }
}
