/*
 * Holds one parsed date as public mutable fields: its source text, a calendar type, and year,
 * month, day, hours, minutes and seconds, with equals, hashCode and toString built from those
 * values.
 */
package app.calendar;

import kotlin.jvm.internal.Intrinsics;

public final class DateRecord {
    public String dataSource;
    public int calType;
    public String txtDate;
    public int year;
    public int month;
    public int day;
    public double hours;
    public int minutes;
    public double seconds;

    /**
     * Compares every field; the doubles go through Double.compare, so NaN equals NaN and 0.0
     * differs from -0.0, which matches the doubleToLongBits hashing below.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DateRecord)) {
            return false;
        }
        DateRecord other = (DateRecord) o;
        return Intrinsics.areEqual(this.dataSource, other.dataSource)
                && this.calType == other.calType
                && Intrinsics.areEqual(this.txtDate, other.txtDate)
                && this.year == other.year
                && this.month == other.month
                && this.day == other.day
                && Double.compare(this.hours, other.hours) == 0
                && this.minutes == other.minutes
                && Double.compare(this.seconds, other.seconds) == 0;
    }

    @Override
    public final int hashCode() {
        // A null dataSource or txtDate hashes as 0, as equals accepts nulls.
        int h = dataSource == null ? 0 : dataSource.hashCode();
        h = 31 * h + calType;
        h = 31 * h + (txtDate == null ? 0 : txtDate.hashCode());
        // Folds in 1231, the hash of Boolean true, for the constant flag that toString prints as
        // ymd=true; equals has no matching field, so this adds the same amount to every hash.
        h = 31 * h + 1231;
        h = 31 * h + year;
        h = 31 * h + month;
        h = 31 * h + day;
        // Each double is mixed as the XOR of the high and low halves of its bit pattern, the same
        // way Double.hashCode does it.
        long hBits = Double.doubleToLongBits(hours);
        h = 31 * h + (int) (hBits ^ (hBits >>> 32));
        h = 31 * h + minutes;
        long sBits = Double.doubleToLongBits(seconds);
        h = 31 * h + (int) (sBits ^ (sBits >>> 32));
        return h;
    }

    @Override
    public final String toString() {
        return "Text2DateType(dataSource="
                + dataSource
                + ", calType="
                + calType
                + ", txtDate="
                + txtDate
                + ", ymd=true"
                + ", yy="
                + year
                + ", mm="
                + month
                + ", dd="
                + day
                + ", hh="
                + hours
                + ", nn="
                + minutes
                + ", ss="
                + seconds
                + ")";
    }
}
