/*
 * Shared calendar helpers and app-wide static state. Conversions run between a day number (jdn)
 * and two calendar systems, each built on a fixed month-start table, and sit beside per-month day
 * counts, name lookups by language, and string and number helpers that mimic 1-based substrings
 * and floored arithmetic. The conversions rest on floorToInt, modulo and floorQuotient, and
 * floorToInt in turn rests on getFraction. copySettings and getLanguageSetting overwrite the
 * shared settings object from the defaults database. defaultsDBHelper must be assigned before
 * getDefaultsDb is called.
 */
package app.calendar;

import android.content.res.Configuration;
import android.util.DisplayMetrics;

import calendar.CalendarUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import text.NameFormatter;
import ui.BaseActivity;

import java.math.BigDecimal;
import java.util.Locale;

public abstract class HijriUtils {
    public static int activeCalendar = 5;
    public static DefaultsDbHelper defaultsDBHelper;
    public static String languageCode = "";
    public static int rememberedDay;
    public static long activeDay;
    public static int launchCount;
    public static int firstDayOfWeek;
    public static int hijriType;
    public static int adjustedDayOffset;
    public static long rangeStart;
    public static long rangeEnd;
    /**
     * Shared mutable settings object: copySettings fills all four fields from a stored row, and
     * settings code then changes one field before saving.
     */
    public static final CalendarSettings settings = new CalendarSettings(0, 0, 3, 1);

    /**
     * Returns the helper stored in defaultsDBHelper; if it was never assigned, the Kotlin
     * intrinsic throws, so the trailing return null is not reached.
     */
    public static final DefaultsDbHelper getDefaultsDb() {
        DefaultsDbHelper helper = defaultsDBHelper;
        if (helper != null) {
            return helper;
        }
        Intrinsics.throwUninitializedPropertyAccessException("defaultsDBHelper");
        return null;
    }

    /**
     * Returns the first count characters, with count cut down to the text length, so
     * leftSubstring(3, "en") gives "en".
     */
    public static final String leftSubstring(int count, String text) {
        int length = text.length();
        if (count > length) {
            count = length;
        }
        return StringsKt.substring(text, RangesKt.until(0, count));
    }

    /**
     * Uses 1-based start and character count. A count of -1 means "to the end". A start outside
     * the string, a zero count, or a count below -1 returns "". A count that runs past the end is
     * cut at the end.
     */
    public static final String substringOneBased(String text, int start, int count) {
        int length = text.length();
        if (start < 1 || start > length) {
            return "";
        }
        if (count == 0 || count < -1) {
            return "";
        }
        if (count == -1) {
            count = (length - start) + 1;
        }
        if ((start + count) - 1 > length) {
            count = (length - start) + 1;
        }
        return StringsKt.substring(text, RangesKt.until(start - 1, (start + count) - 1));
    }

    /**
     * Gives the 1-based position of the first match, or 0 when target is absent, because indexOf
     * returns -1 then.
     */
    public static final int indexOfOneBased(String text, String target) {
        return text.indexOf(target, 0) + 1;
    }

    /**
     * Accepts whatever Double.parseDouble accepts, including surrounding whitespace, "NaN",
     * "Infinity" and exponent forms such as "1e3"; a null text throws NullPointerException instead
     * of returning false.
     */
    public static final boolean isNumeric(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Both bounds are inclusive, so inRange(24, 24, 27) is true.
     */
    public static boolean inRange(int value, int min, int max) {
        if (min <= value && value <= max) {
            return true;
        }
        return false;
    }

    public static boolean inRangeLong(long value, long min, long max) {
        if (min <= value && value <= max) {
            return true;
        }
        return false;
    }

    /**
     * Returns 1 for a leap year and 0 otherwise: a year divisible by 4 is leap unless it is also
     * divisible by 128, so 4 gives 1, 128 gives 0 and 5 gives 0.
     */
    public static final int isLeapYear(int year) {
        if (modulo((double) year, 4.0d, false) != 0.0d) {
            return 0;
        }
        if (modulo((double) year, 128.0d, false) == 0.0d) {
            return 0;
        }
        return 1;
    }

    /**
     * Floored modulo, so the result takes the sign of divisor. For example, modulo(-1, 4) is 3. A
     * zero divisor returns value unchanged. With oneBased set, a zero result returns divisor
     * instead, which gives a 1..n range such as modulo(12, 12, true) = 12.
     */
    public static final double modulo(double value, double divisor, boolean oneBased) {
        if (divisor != 0.0d) {
            value -= (((double) floorToInt(value / divisor)) * divisor);
        }
        if (value != 0.0d || !oneBased) {
            return value;
        }
        return divisor;
    }

    /**
     * Integer form of modulo with the same floored sign rule and oneBased behaviour, so
     * moduloInt(-1, 12, false) is 11.
     */
    public static final int moduloInt(int value, int divisor, boolean oneBased) {
        if (divisor != 0) {
            value -= floorToInt(((double) value) / ((double) divisor)) * divisor;
        }
        if (value != 0 || !oneBased) {
            return value;
        }
        return divisor;
    }

    /**
     * Floors by way of the fraction test: a negative value with a nonzero fraction is truncated
     * and then lowered by one, so -2.5 gives -3, while -2.0 gives -2 and 2.5 gives 2.
     */
    public static final int floorToInt(double value) {
        if (getFraction(value) == 0.0d || !(value < 0.0d)) {
            return (int) MathKt.truncate(value);
        }
        return (int) (MathKt.truncate(value) - 1);
    }

    /**
     * Reads the fractional part from the decimal text form of value and carries the sign of
     * value. For example, -2.5 gives -0.5 and 3.0 gives 0.0.
     */
    public static final double getFraction(double value) {
        int sign = value < 0.0d ? -1 : 1;
        // The plain string avoids exponent notation, so 1.0E-5 reads as 0.000010 and gives 1.0E-5;
        // a value whose plain form has no dot, such as 1.0E10, gives 0.0.
        String text = new BigDecimal(String.valueOf(value)).toPlainString();
        int dotPos = indexOfOneBased(text, ".");
        if (dotPos > 0) {
            text = "0".concat(substringOneBased(text, dotPos, -1));
        } else {
            text = "0.0";
        }
        return Double.parseDouble(text) * ((double) sign);
    }

    /**
     * Floor of dividend/divisor, capped at cap when cap is positive. The loop then lowers it until
     * quotient*divisor no longer exceeds dividend.
     */
    public static final int floorQuotient(double dividend, double divisor, int cap) {
        // Example: floorQuotient(1460, 365, 3) first gets 4, the cap lowers it to 3, and the loop
        // leaves it because 1095 is not above 1460. A cap of 0 means no cap.
        int quotient = floorToInt(dividend / divisor);
        if (cap > 0 && quotient > cap) {
            quotient = cap;
        }
        while (((double) quotient) * divisor > dividend) {
            quotient--;
        }
        return quotient;
    }

    /**
     * Pads only values below 10, so 7 gives "07" while 123 stays "123".
     */
    public static final String twoDigit(int value) {
        return (value < 10 ? "0" + value : Integer.valueOf(value)).toString();
    }

    public static final String julianToHijriString(long jdn) {
        double yearStart;
        // hijriToJulian reverses these steps with the same offset and the same year length.
        long dayCount = jdn - 2451647;
        // Starts from a rounded year estimate, and the loop steps it back until the rounded start
        // of that year falls before dayCount. The remainder is then a positive day count within
        // the year.
        double years = Math.rint(((double) (dayCount - 1)) / 365.25671506337d) + 1.0d;
        while (true) {
            yearStart = years * 365.25671506337d;
            if (!(Math.rint(yearStart) >= ((double) dayCount))) {
                break;
            }
            years -= 1.0d;
        }
        // Day of the year, 1-based. It stays positive because the loop above stopped below
        // dayCount.
        long dayOfYear = dayCount - ((long) Math.rint(yearStart));
        int year = (int) (years + 1.0d + 1378);
        // Estimates the month as dayOfYear/30, clamped to 0..11; in the month-start table each of
        // the first seven months has 31 days and each later month has 30.
        int monthIndex = (int) MathKt.truncate(((double) dayOfYear) / 30.0d);
        if (monthIndex < 0) {
            monthIndex = 0;
        }
        if (monthIndex > 11) {
            monthIndex = 11;
        }
        int monthStart = monthIndex < 7 ? monthIndex * 31 : ((monthIndex - 6) * 30) + 186;
        // An estimate that overshoots leaves the month start at or above dayOfYear, and one step
        // back fixes it. Example: dayOfYear 31 gives index 1 with start 31, so it steps to index 0
        // and day 31; dayOfYear 40 keeps index 1 and gives day 9.
        if (monthStart >= dayOfYear) {
            monthIndex--;
            monthStart = monthIndex < 7 ? monthIndex * 31 : ((monthIndex - 6) * 30) + 186;
        }
        // Produces dd/mm/yyyy with a 1-based month.
        return twoDigit((int) (dayOfYear - monthStart)) + '/' + twoDigit(monthIndex + 1) + '/' + formatYear(year);
    }

    public static final String julianToPersianString(long jdn) {
        // Zero-based day count: the extra 1 subtracted here is given back by the +1 on the day in
        // the result, mirroring persianToJulian.
        double dayCount = (((double) jdn) - 1.0d) - 1948505.0d;
        // Splits the count into 46751-day cycles of 128 years, 1461-day blocks of 4 years capped
        // at 31 per cycle, and 365-day years capped at 3 per block; with that cap, day 1460 of a
        // block becomes day 365 of its fourth year.
        int cycles = floorQuotient(dayCount, 46751.0d, 0);
        int blocks = floorQuotient(dayCount - (((double) cycles) * 46751.0d), 1461.0d, 31);
        double dayInBlock = dayCount - (((((double) cycles) * 46751.0d) + (((double) blocks) * 1461.0d)));
        int yearInBlock = floorQuotient(dayInBlock, 365.0d, 3);
        double dayOfYear = dayInBlock - (((double) yearInBlock) * 365.0d);
        int year = ((blocks * 4) + (cycles * 128) + yearInBlock) + 1;
        int leap = isLeapYear(year);
        // Starts from dayOfYear/29.5 capped to month 12, then steps back while the month starts
        // after dayOfYear. Months 1..7 start at multiples of 30 and later months add 31 each, and
        // in a non-leap year months 7..12 start a day earlier. Example: dayOfYear 185 in a leap
        // year gives month 7, start 180, day 6.
        int month = floorQuotient(dayOfYear, 29.5d, 11) + 1;
        while (true) {
            int monthIndex = month - 1;
            int monthStart = monthIndex < 7 ? monthIndex * 30 : ((month - 7) * 31) + 180;
            if (leap == 0 && monthIndex > 5) {
                monthStart--;
            }
            if (((double) monthStart) > dayOfYear) {
                month = monthIndex;
            } else {
                return twoDigit(((int) (dayOfYear - ((double) monthStart))) + 1) + '/' + twoDigit(month) + '/' + formatYear(year);
            }
        }
    }

    public static final String formatYear(int year) {
        // Pads to four digits and keeps the sign, so 45 gives "0045" and -45 gives "-0045"; years
        // with four or more digits are returned unchanged.
        String sign = year < 0 ? "-" : "";
        if (String.valueOf(Math.abs(year)).length() >= 4) {
            return String.valueOf(year);
        }
        String padded = "000" + Math.abs(year);
        int paddedLength = padded.length();
        // keep the last four characters of the zero-padded year
        return sign.concat(StringsKt.substring(padded, RangesKt.until(paddedLength - (4 > paddedLength ? paddedLength : 4), paddedLength)));
    }

    /**
     * index is 1..12; slot 0 is empty and other values throw ArrayIndexOutOfBoundsException. Only
     * "ar" selects the Arabic table, and any other language gets the English names with an "al-"
     * prefix, except index 8.
     */
    public static final String getSeasonName(int index, String language) {
        if (language.equals("ar")) {
            return new String[]{"", "الذراعين", "الثريا", "التويبع", "الجوزاء", "المرزم", "الكليبين", "سهيل", "الوسم", "المربعانية", "الشبط", "العقارب", "الحميمين"}[index];
        }
        String[] names = {"", "Thera'ain", "Thuraya", "Towaybi'", "Jwaza’", "Merzam", "Kulaibain", "Suhail", "Wasm", "Merbaa'niah", "Shebt", "Akareb", "Hamimain"};
        String prefix = "";
        if (index != 8) {
            prefix = "al-";
        }
        return NameFormatter.concat(prefix, names[index]);
    }

    /**
     * index is 1..28, on the same terms as getSeasonName. In English, indexes 24..27 gain a "Sa'd
     * " prefix and index 25 drops "al-", so 24 gives "Sa'd al-Dabeh" and 25 gives "Sa'd Bula’".
     */
    public static final String getLunarHouseName(int index, String language) {
        if (language.equals("ar")) {
            return new String[]{"", "المؤخر", "الرشا", "الشرطين", "البطين", "الثريا", "الدبران", "الهقعة", "الهنعة", "الذراع", "النثرة", "الطرفة", "الجبهة", "الزبرة", "الصرفة", "العوا", "السماك", "الغفر", "الزبانا", "الإكليل", "القلب", "الشولة", "النعايم", "البلدة", "سعد الذابح", "سعد بلع", "سعد السعود", "سعد الأخبية", "المقدم"}[index];
        }
        String[] names = {"", "Moakhar", "Rasha'", "Sharatain", "Bu'tain", "Thuraya", "Dubran", "Haq'ah", "Han'ah", "Thira'", "Nathrah", "Tarfah", "Jabhah", "Zubrah", "Sarfah", "Uwa", "Semak", "Ghaffar", "Zabana", "Eklil", "Qalb", "Shaulah", "Na'ayim", "Baldah", "Dabeh", "Bula’", "Su'ud", "Akhbiyah", "Mokaddam"};
        String prefix = index == 25 ? "" : "al-";
        return (inRange(index, 24, 27) ? "Sa'd " : "") + prefix + names[index];
    }

    public static final int daysInLunarMonth(int year, int month) {
        int leapDay = CalendarUtils.isIslamicLeapYear(year);
        // Month 12 gets 29 plus the leap day (1 or 0) returned by isIslamicLeapYear. Other months
        // alternate 30 for odd and 29 for even.
        return month == 12 ? leapDay + 29 : ((int) modulo((double) month, 2.0d, false)) + 29;
    }

    /**
     * Returns 0 for a month outside 1..12; February adds the int returned by
     * CalendarUtils.isLeapYear to 28.
     */
    public static final int daysInGregorianMonth(int year, int month) {
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 2:
                return CalendarUtils.isLeapYear(year) + 28;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            default:
                return 0;
        }
    }

    /**
     * month is 1..12; shortNames matters only outside Arabic and changes only months 3 to 6.
     */
    public static final String getHijriMonthName(int month, String language, boolean shortNames) {
        if (language.equals("ar")) {
            return new String[]{"", "محرم", "صفر", "ربيع الأول", "ربيع الآخر", "جمادى الأولى", "جمادى الآخرة", "رجب", "شعبان", "رمضان", "شوال", "ذو القعدة", "ذو الحجة"}[month];
        } else if (shortNames) {
            return new String[]{"", "Muharram", "Sa-far", "Rabi-I", "Rabi-II", "Jumada-I", "Jumada-II", "Ra-jab", "Shabaan", "Ramadhan", "Shawwal", "Dhul-Qedah", "Dhul-Hijjah"}[month];
        } else {
            return new String[]{"", "Muharram", "Sa-far", "Rabeul-Awwal", "Rabeul-Aakhar", "Jumada Al-Oola", "Jumada Al-Aakhirah", "Ra-jab", "Shabaan", "Ramadhan", "Shawwal", "Dhul-Qedah", "Dhul-Hijjah"}[month];
        }
    }

    /**
     * withAltName affects only the Arabic result, where CalendarUtils.getMonthName is appended in
     * parentheses; other languages always get the English name.
     */
    public static final String getGregorianMonthName(int month, String language, boolean withAltName) {
        if (language.equals("ar")) {
            String name = new String[]{"", "يناير", "فبراير", "مارس", "أبريل", "مايو", "يونيو", "يوليو", "أغسطس", "سبتمبر", "أكتوبر", "نوفمبر", "ديسمبر"}[month];
            if (!withAltName) {
                return name;
            }
            return name + " (" + CalendarUtils.getMonthName(month) + ')';
        }
        return new String[]{"", "January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"}[month];
    }

    /**
     * Reverses julianToHijriString: whole years since the epoch times the same year length,
     * rounded, plus the month start from the same 31/30 table, plus the day and the same offset.
     */
    public static final long hijriToJulian(int year, int month, int day) {
        int monthIndex = month - 1;
        return (long) (Math.rint((year - 1379) * 365.25671506337d) + day + (monthIndex < 7 ? monthIndex * 31 : ((month - 7) * 30) + 186) + 2451647);
    }

    /**
     * Reverses julianToPersianString: splits the prior years into 128-year cycles and 4-year
     * blocks, counts their days as that function does, then adds the year-in-block days, the month
     * start with the non-leap shift, the day and the offset.
     */
    public static final long persianToJulian(int year, int month, int day) {
        int leap = isLeapYear(year);
        double priorYears = (double) (year - 1);
        int monthIndex = month - 1;
        double cycles = (double) floorQuotient(priorYears + 0.0d, 128.0d, 0);
        double yearInCycle = priorYears - 128.0d * cycles;
        double blocks = (double) floorQuotient(0.0d + yearInCycle, 4.0d, 31);
        double yearInBlock = yearInCycle - 4.0d * blocks;
        int monthStart = monthIndex < 7 ? monthIndex * 30 : ((month - 7) * 31) + 180;
        int adjustedMonthStart = leap == 0 && monthIndex > 5 ? monthStart - 1 : monthStart;
        double cycleDays = blocks * 1461.0d + cycles * 46751.0d;
        // Truncating yearInBlock*365.250001 gives 0, 365, 730 and 1095 for years 0..3 of a block,
        // the same 365-day steps julianToPersianString uses.
        return (long) (MathKt.truncate(yearInBlock * 365.250001d) + cycleDays + adjustedMonthStart + day + 1948505.0d);
    }

    /**
     * Maps the first two letters of the device language to 0 for ar, 1 for en and 2 for fa, and
     * falls back to 1; each hash test is confirmed by equals, so only an exact prefix match
     * counts.
     */
    public static final int getLanguageIndex() {
        String language = Locale.getDefault().getLanguage();
        String prefix = leftSubstring(2, language);
        int hashCode = prefix.hashCode();
        if (hashCode != 3121) {
            if (hashCode != 3241) {
                if (hashCode == 3259 && prefix.equals("fa")) {
                    return 2;
                }
            } else if (prefix.equals("en")) {
                return 1;
            }
        } else if (prefix.equals("ar")) {
            return 0;
        }
        return 1;
    }

    /**
     * Reloads the first stored defaults row into the shared settings before reading it, so a call
     * also overwrites the other three shared fields.
     */
    public static final int getLanguageSetting() {
        copySettings(getDefaultsDb().loadDefaults().get(0));
        return settings.languageIndex;
    }

    public static final void copySettings(CalendarSettings calendarSettings) {
        settings.languageIndex = calendarSettings.languageIndex;
        settings.hijriType = calendarSettings.hijriType;
        settings.hijriAdjust = calendarSettings.hijriAdjust;
        settings.firstDayOfWeek = calendarSettings.firstDayOfWeek;
    }

    /**
     * Inverse of getLanguageIndex: 0 gives ar, 2 gives fa, and any other value gives en.
     */
    public static final String languageCodeOf(int languageIndex) {
        if (languageIndex == 0) {
            return "ar";
        }
        if (languageIndex != 1) {
            if (languageIndex != 2) {
                return "en";
            }
            return "fa";
        }
        return "en";
    }

    /**
     * Forces a font scale of 1.0, recomputes scaledDensity from it, and picks a density bucket
     * from the horizontal dpi; for example, xdpi 200 falls in 161..240 and sets 240, while xdpi
     * below 1 or above 640 sets 0. The result is applied to the base context's resources.
     */
    public static final void applyFontScaling(BaseActivity appActivity) {
        Configuration configuration = appActivity.getResources().getConfiguration();
        configuration.fontScale = 1.0f;
        DisplayMetrics displayMetrics = appActivity.getResources().getDisplayMetrics();
        appActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        displayMetrics.scaledDensity = configuration.fontScale * displayMetrics.density;
        int xdpi = (int) appActivity.getResources().getDisplayMetrics().xdpi;
        configuration.densityDpi = 1 <= xdpi && xdpi < 121 ? 120 : 121 <= xdpi && xdpi < 161 ? 160 : 161 <= xdpi && xdpi < 241 ? 240 : 241 <= xdpi && xdpi < 321 ? 320 : 321 <= xdpi && xdpi < 481 ? 480 : 481 <= xdpi && xdpi < 641 ? 640 : 0;
        appActivity.getBaseContext().getResources().updateConfiguration(configuration, displayMetrics);
    }

    /**
     * Day table that matches the month starts in the solar conversions: months 1..5 have 30 days,
     * month 6 has 29 plus isLeapYear, months 7..12 have 31, and any other month gives 0.
     */
    public static final int daysInSolarMonth(int year, int month) {
        switch (month) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                return 30;
            case 6:
                return isLeapYear(year) + 29;
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
                return 31;
            default:
                return 0;
        }
    }

    /**
     * month is 1..12; the Arabic result appends the full zodiac name, while other languages append
     * only its first three characters.
     */
    public static final String getAnwaName(int month, String language, boolean withZodiac) {
        // Turns the anwa month into a zodiac index in 1..12 by shifting it by 6. For example, 6
        // gives 12 and 7 gives 1.
        int zodiacIndex = (int) modulo(month + 6.0d, 12.0d, true);
        if (language.equals("ar")) {
            String[] names = {"", "خَرفي", "وَسْمي", "برك", "شِيبان", "مِلحان", "رُنة", "رِبْعي", "دَفَئي", "ناتق", "ناجر", "آجر", "بخباخ"};
            String name = names[month];
            if (!withZodiac) {
                return name;
            }
            return name + " (" + CalendarUtils.getZodiacName(zodiacIndex, language) + ')';
        }
        String[] names = {"", "Kharfi", "Wesmi", "Bark", "Sheebun", "Milhaan", "Roon'nah", "Rib'e", "Dafa'ae", "Natiq", "Najer", "Aajer", "Bikhbakh"};
        String name = names[month];
        if (!withZodiac) {
            return name;
        }
        return name + " (" + leftSubstring(3, CalendarUtils.getZodiacName(zodiacIndex, language)) + ')';
    }
}
