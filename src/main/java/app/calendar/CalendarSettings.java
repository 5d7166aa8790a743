package app.calendar;

/**
 * One row of the Defaults table: language, Hijri type, Hijri adjustment and first day of week.
 */
public final class CalendarSettings {
    public int languageIndex;
    public int yearIndex;
    public int dayIndex;
    public int monthIndex;

    public CalendarSettings(int Lan, int HTp, int HAd, int FDW) {
        this.languageIndex = Lan;
        this.yearIndex = HTp;
        this.dayIndex = HAd;
        this.monthIndex = FDW;
    }
}
