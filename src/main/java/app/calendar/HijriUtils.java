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
import java.util.ArrayList;
import java.util.Arrays;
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
    public static final CalendarSettings settings = new CalendarSettings(0, 0, 3, 1);

    public static final DefaultsDbHelper getDefaultsDb() {
        DefaultsDbHelper defaultsDbHelper2 = defaultsDBHelper;
        if (defaultsDbHelper2 != null) {
            return defaultsDbHelper2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("defaultsDBHelper");
        return null;
    }

    public static final String leftSubstring(int i, String str) {
        int length = str.length();
        if (i > length) {
            i = length;
        }
        return StringsKt.substring(str, RangesKt.until(0, i));
    }

    /**
     * Uses 1-based start i and length i2. A length of -1 means "to the end". A start outside the
     * string, a zero length, or a length below -1 returns "". A length that runs past the end is
     * cut at the end.
     */
    public static final String substringOneBased(String str, int i, int i2) {
        int length = str.length();
        if (i < 1 || i > length) {
            return "";
        }
        if (i2 == 0 || i2 < -1) {
            return "";
        }
        if (i2 == -1) {
            i2 = (length - i) + 1;
        }
        int i3 = i + i2;
        if (i3 - 1 > length) {
            i2 = (length - i) + 1;
        }
        return StringsKt.substring(str, RangesKt.until(i - 1, (i + i2) - 1));
    }

    /**
     * Returns a 1-based position, so 0 means not found.
     */
    public static final int indexOfOneBased(String str, String str2) {
        return str.indexOf(str2, 0) + 1;
    }

    public static final boolean isNumeric(String str) {
        try {
            Double.parseDouble(str.toString());
            return true;
        } catch (NumberFormatException unused) {
            return false;
        }
    }

    public static boolean inRange(int i, int i2, int i3) {
        if (i2 <= i && i <= i3) {
            return true;
        }
        return false;
    }

    public static boolean inRangeLong(long j, long j2, long j3) {
        if (j2 <= j && j <= j3) {
            return true;
        }
        return false;
    }

    /**
     * Returns 1 or 0 rather than a boolean so callers can add it to a month length. A year is leap
     * when divisible by 4 but not by 128, so year 128 gives 0 and year 132 gives 1.
     */
    public static final int isLeapYear(int i) {
        if (modulo((double) i, 4.0d, false) != 0.0d) {
            return 0;
        }
        if (modulo((double) i, 128.0d, false) == 0.0d) {
            return 0;
        }
        return 1;
    }

    /**
     * Floored modulo, so the result takes the sign of d2. For example, modulo(-1, 4) is 3. A zero
     * d2 returns d unchanged. With z set, a zero result returns d2 instead, which gives a 1..n
     * range such as modulo(12, 12, true) = 12.
     */
    public static final double modulo(double d, double d2, boolean z) {
        if (d2 != 0.0d) {
            d -= (((double) floorToInt(d / d2)) * d2);
        }
        if (d != 0.0d || !z) {
            return d;
        }
        return d2;
    }

    public static final int moduloInt(int i, int i2, boolean z) {
        if (i2 != 0) {
            i -= floorToInt(((double) i) / ((double) i2)) * i2;
        }
        if (i != 0 || !z) {
            return i;
        }
        return i2;
    }

    /**
     * Truncates positive values. For negative values with a fraction it subtracts one from the
     * floor result.
     */
    public static final int floorToInt(double d) {
        if (getFraction(d) == 0.0d || !(d < 0.0d)) {
            return (int) MathKt.truncate(d);
        }
        return (int) (MathKt.truncate(d) - 1);
    }

    /**
     * Reads the fractional part from the decimal text form of d and carries the sign of d. For
     * example, -2.5 gives -0.5 and 3.0 gives 0.0.
     */
    public static final double getFraction(double d) {
        int i = d < 0.0d ? -1 : 1;
        String bigDecimal = new BigDecimal(String.valueOf(d)).toPlainString();
        int indexOfOneBased = indexOfOneBased(bigDecimal, ".");
        if (indexOfOneBased > 0) {
            bigDecimal = "0".concat(substringOneBased(bigDecimal, indexOfOneBased, -1));
        } else {
            bigDecimal = "0.0";
        }
        return Double.parseDouble(bigDecimal) * ((double) i);
    }

    /**
     * Floor of d/d2, capped at i when i is positive. The loop then lowers it until i2*d2 no longer
     * exceeds d.
     */
    public static final int floorQuotient(double d, double d2, int i) {
        int floorToInt = floorToInt(d / d2);
        if (i > 0 && floorToInt > i) {
            floorToInt = i;
        }
        int i2 = floorToInt;
        while (((double) i2) * d2 > d) {
            i2--;
        }
        return i2;
    }

    public static final String twoDigit(int i) {
        return (i < 10 ? "0" + i : Integer.valueOf(i)).toString();
    }

    public static final String julianToHijriString(long j) {
        double d;
        // Counts days from Julian day 2451647; the year length 365.25671506337 days and the offset
        // 1378 below turn that count into a Hijri year number.
        long j2 = j - 2451647;
        // Starts from a rounded year estimate, and the loop steps it back until the rounded start
        // of that year falls before j2. The remainder is then a positive day count within the
        // year.
        double rint = Math.rint(((double) (j2 - 1)) / 365.25671506337d) + 1.0d;
        while (true) {
            d = rint * 365.25671506337d;
            if (!(Math.rint(d) >= ((double) j2))) {
                break;
            }
            rint -= 1.0d;
        }
        // Day of the year, 1-based. It stays positive because the loop above stopped below j2.
        long rint2 = j2 - ((long) Math.rint(d));
        int i = (int) (rint + 1.0d + 1378);
        int floor = (int) MathKt.truncate(((double) rint2) / 30.0d);
        if (floor < 0) {
            floor = 0;
        }
        if (floor > 11) {
            floor = 11;
        }
        // Months 1-6 have 31 days and months 7-12 have 30, so month index f starts at f*31 before
        // index 7 and at 186 + (f-6)*30 after. For example, index 7 starts at 216.
        int i2 = floor < 7 ? floor * 31 : ((floor - 6) * 30) + 186;
        // The estimate from /30 can land one month late. Stepping back once keeps the day in
        // 1..31.
        if (i2 >= rint2) {
            floor--;
            i2 = floor < 7 ? floor * 31 : ((floor - 6) * 30) + 186;
        }
        int i3 = floor + 1;
        return twoDigit((int) (rint2 - i2)) + '/' + twoDigit(i3) + '/' + formatYear(i);
    }

    public static final String julianToPersianString(long j) {
        // Day count from Julian day 1948506. The 46751-day cycle spans 128 years, and each
        // 1461-day block spans 4 years.
        double d = (((double) j) - 1.0d) - 1948505.0d;
        int floorQuotient = floorQuotient(d, 46751.0d, 0);
        // Capped at 31 because 128 years hold 32 four-year blocks, of which at most 31 are
        // complete before the last one.
        int floorQuotient2 = floorQuotient(d - (((double) floorQuotient) * 46751.0d), 1461.0d, 31);
        double floorQuotient3 = d - (((((double) floorQuotient) * 46751.0d) + (((double) floorQuotient2) * 1461.0d)));
        // Capped at 3 so the fourth year of a block takes the 366th day and doesn't roll into a
        // fifth year.
        int floorQuotient4 = floorQuotient(floorQuotient3, 365.0d, 3);
        double floorQuotient5 = floorQuotient3 - (((double) floorQuotient4) * 365.0d);
        int i2 = ((floorQuotient2 * 4) + (floorQuotient * 128) + floorQuotient4) + 1;
        int isLeapYear = isLeapYear(i2);
        // Starts with a month estimate from a 29.5-day average. The loop below lowers it until the
        // month start is at or before the day.
        int floorQuotient6 = floorQuotient(floorQuotient5, 29.5d, 11) + 1;
        while (true) {
            int i3 = floorQuotient6 - 1;
            // Months 1-7 have 30 days and later months have 31. In a common year months from 7 on
            // start one day earlier.
            int i4 = i3 < 7 ? i3 * 30 : ((floorQuotient6 - 7) * 31) + 180;
            if (isLeapYear == 0 && i3 > 5) {
                i4--;
            }
            if (((double) i4) > floorQuotient5) {
                floorQuotient6 = i3;
            } else {
                return twoDigit(((int) (floorQuotient5 - ((double) i4))) + 1) + '/' + twoDigit(floorQuotient6) + '/' + formatYear(i2);
            }
        }
    }

    /**
     * Pads to at least four digits and keeps the sign, so -5 gives -0005. Years of four or more
     * digits are returned as they are.
     */
    public static final String formatYear(int i) {
        String str = i < 0 ? "-" : "";
        if (String.valueOf(Math.abs(i)).length() >= 4) {
            return String.valueOf(i);
        }
        String padded = "000" + Math.abs(i);
        int paddedLength = padded.length();
        // keep the last four characters of the zero-padded year
        return str.concat(StringsKt.substring(padded, RangesKt.until(paddedLength - (4 > paddedLength ? paddedLength : 4), paddedLength)));
    }

    public static final String getMansionName(int i, String str) {
        if (str.equals("ar")) {
            return new String[]{"", "الذراعين", "الثريا", "التويبع", "الجوزاء", "المرزم", "الكليبين", "سهيل", "الوسم", "المربعانية", "الشبط", "العقارب", "الحميمين"}[i];
        }
        String[] strArr = {"", "Thera'ain", "Thuraya", "Towaybi'", "Jwaza’", "Merzam", "Kulaibain", "Suhail", "Wasm", "Merbaa'niah", "Shebt", "Akareb", "Hamimain"};
        String str2 = "";
        // Index 8 has no "al-" prefix.
        if (i != 8) {
            str2 = "al-";
        }
        return NameFormatter.concat(str2, strArr[i]);
    }

    public static final String getLunarHouseName(int i, String str) {
        if (str.equals("ar")) {
            return new String[]{"", "المؤخر", "الرشا", "الشرطين", "البطين", "الثريا", "الدبران", "الهقعة", "الهنعة", "الذراع", "النثرة", "الطرفة", "الجبهة", "الزبرة", "الصرفة", "العوا", "السماك", "الغفر", "الزبانا", "الإكليل", "القلب", "الشولة", "النعايم", "البلدة", "سعد الذابح", "سعد بلع", "سعد السعود", "سعد الأخبية", "المقدم"}[i];
        }
        String[] strArr = {"", "Moakhar", "Rasha'", "Sharatain", "Bu'tain", "Thuraya", "Dubran", "Haq'ah", "Han'ah", "Thira'", "Nathrah", "Tarfah", "Jabhah", "Zubrah", "Sarfah", "Uwa", "Semak", "Ghaffar", "Zabana", "Eklil", "Qalb", "Shaulah", "Na'ayim", "Baldah", "Dabeh", "Bula’", "Su'ud", "Akhbiyah", "Mokaddam"};
        // Index 25 has no "al-" prefix, and indexes 24-27 get a "Sa'd " prefix.
        String str3 = i == 25 ? "" : "al-";
        return (inRange(i, 24, 27) ? "Sa'd " : "") + str3 + strArr[i];
    }

    public static final int daysInLunarMonth(int i, int i2) {
        int isIslamicLeapYear = CalendarUtils.isIslamicLeapYear(i);
        // Month 12 gets the year length returned by isIslamicLeapYear plus 29. Other months
        // alternate 30 for odd and 29 for even.
        return i2 == 12 ? isIslamicLeapYear + 29 : ((int) modulo((double) i2, 2.0d, false)) + 29;
    }

    public static final int daysInGregorianMonth(int i, int i2) {
        DateRecord textDate = CalendarUtils.state;
        switch (i2) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 2:
                return CalendarUtils.isLeapYear(i) + 28;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            default:
                return 0;
        }
    }

    public static final String getHijriMonthName(int i, String str, boolean z) {
        DateRecord textDate = CalendarUtils.state;
        if (str.equals("ar")) {
            return new String[]{"", "محرم", "صفر", "ربيع الأول", "ربيع الآخر", "جمادى الأولى", "جمادى الآخرة", "رجب", "شعبان", "رمضان", "شوال", "ذو القعدة", "ذو الحجة"}[i];
        } else if (z) {
            return new String[]{"", "Muharram", "Sa-far", "Rabi-I", "Rabi-II", "Jumada-I", "Jumada-II", "Ra-jab", "Shabaan", "Ramadhan", "Shawwal", "Dhul-Qedah", "Dhul-Hijjah"}[i];
        } else {
            return new String[]{"", "Muharram", "Sa-far", "Rabeul-Awwal", "Rabeul-Aakhar", "Jumada Al-Oola", "Jumada Al-Aakhirah", "Ra-jab", "Shabaan", "Ramadhan", "Shawwal", "Dhul-Qedah", "Dhul-Hijjah"}[i];
        }
    }

    public static final String getGregorianMonthName(int i, String str, boolean z) {
        DateRecord textDate = CalendarUtils.state;
        if (str.equals("ar")) {
            String str2 = new String[]{"", "يناير", "فبراير", "مارس", "أبريل", "مايو", "يونيو", "يوليو", "أغسطس", "سبتمبر", "أكتوبر", "نوفمبر", "ديسمبر"}[i];
            if (!z) {
                return str2;
            }
            return str2 + " (" + CalendarUtils.getMonthName(i) + ')';
        }
        return new String[]{"", "January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"}[i];
    }

    /**
     * Inverse of julianToHijriString, using the same 365.25671506337-day year and the same 31/30
     * month layout.
     */
    public static final long hijriToJulian(int i, int i2, int i3) {
        int i4 = i2 - 1;
        return (long) (Math.rint((i - 1379) * 365.25671506337d) + i3 + (i4 < 7 ? i4 * 31 : ((i2 - 7) * 30) + 186) + 2451647);
    }

    public static final long persianToJulian(int i, int i2, int i3) {
        int isLeapYear = isLeapYear(i);
        double d = (double) (i - 1);
        int i4 = i2 - 1;
        double floorQuotient = (double) floorQuotient(d + 0.0d, 128.0d, 0);
        double d2 = d - 128.0d * floorQuotient;
        double floorQuotient2 = (double) floorQuotient(0.0d + d2, 4.0d, 31);
        double d3 = d2 - 4.0d * floorQuotient2;
        // Month starts follow the 30-day/31-day layout used in julianToPersianString. In a common
        // year they move back one day from month 7 on.
        int i5 = i4 < 7 ? i4 * 30 : ((i2 - 7) * 31) + 180;
        int i6 = isLeapYear == 0 && i4 > 5 ? i5 - 1 : i5;
        double d4 = floorQuotient2 * 1461.0d + floorQuotient * 46751.0d;
        return (long) (MathKt.truncate(d3 * 365.250001d) + d4 + i6 + i3 + 1948505.0d);
    }

    public static final int getLanguageIndex() {
        String language = Locale.getDefault().getLanguage();
        String leftSubstring = leftSubstring(2, language);
        int hashCode = leftSubstring.hashCode();
        // Switches on String hashCode before equals. 3121, 3241 and 3259 are the hash values of
        // "ar", "en" and "fa". Any other language falls back to index 1.
        if (hashCode != 3121) {
            if (hashCode != 3241) {
                if (hashCode == 3259 && leftSubstring.equals("fa")) {
                    return 2;
                }
            } else if (leftSubstring.equals("en")) {
                return 1;
            }
        } else if (leftSubstring.equals("ar")) {
            return 0;
        }
        return 1;
    }

    public static final int getLanguageSetting() {
        // Uses only the first stored row, so an empty table throws.
        Object obj = getDefaultsDb().loadDefaults().get(0);
        copySettings((CalendarSettings) obj);
        return settings.languageIndex;
    }

    public static final void copySettings(CalendarSettings calendarSettings) {
        settings.languageIndex = calendarSettings.languageIndex;
        settings.hijriType = calendarSettings.hijriType;
        settings.hijriAdjust = calendarSettings.hijriAdjust;
        settings.firstDayOfWeek = calendarSettings.firstDayOfWeek;
    }

    public static final String languageCodeOf(int i) {
        if (i == 0) {
            return "ar";
        }
        if (i != 1) {
            if (i != 2) {
                return "en";
            }
            return "fa";
        }
        return "en";
    }

    public static final void applyFontScaling(BaseActivity appActivity) {
        Configuration configuration = appActivity.getResources().getConfiguration();
        configuration.fontScale = 1.0f;
        DisplayMetrics displayMetrics = appActivity.getResources().getDisplayMetrics();
        appActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        displayMetrics.scaledDensity = configuration.fontScale * displayMetrics.density;
        int i = (int) appActivity.getResources().getDisplayMetrics().xdpi;
        // Maps the horizontal dpi to a standard density bucket. A value of 0 or above 640 gives 0.
        configuration.densityDpi = 1 <= i && i < 121 ? 120 : 121 <= i && i < 161 ? 160 : 161 <= i && i < 241 ? 240 : 241 <= i && i < 321 ? 320 : 321 <= i && i < 481 ? 480 : 481 <= i && i < 641 ? 640 : 0;
        appActivity.getBaseContext().getResources().updateConfiguration(configuration, displayMetrics);
    }

    public static final int daysInSolarMonth(int i, int i2) {
        switch (i2) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                return 30;
            case 6:
                return isLeapYear(i) + 29;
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

    public static final String getAnwaName(int i, String str, boolean z) {
        // Turns the anwa index into a zodiac index in 1..12 by shifting it by 6. For example, 6
        // gives 12 and 7 gives 1.
        int zodiacIndex = (int) modulo(i + 6.0d, 12.0d, true);
        if (str.equals("ar")) {
            String[] strArr = {"", "خَرفي", "وَسْمي", "برك", "شِيبان", "مِلحان", "رُنة", "رِبْعي", "دَفَئي", "ناتق", "ناجر", "آجر", "بخباخ"};
            String str2 = (String) new ArrayList<>(Arrays.asList(strArr)).get(i);
            if (!z) {
                return str2;
            }
            return str2 + " (" + CalendarUtils.getZodiacName(zodiacIndex, str) + ')';
        }
        String[] strArr2 = {"", "Kharfi", "Wesmi", "Bark", "Sheebun", "Milhaan", "Roon'nah", "Rib'e", "Dafa'ae", "Natiq", "Najer", "Aajer", "Bikhbakh"};
        String str3 = (String) new ArrayList<>(Arrays.asList(strArr2)).get(i);
        if (!z) {
            return str3;
        }
        return str3 + " (" + leftSubstring(3, CalendarUtils.getZodiacName(zodiacIndex, str)) + ')';
    }
}
