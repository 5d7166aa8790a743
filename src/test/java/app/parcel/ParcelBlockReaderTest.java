package app.parcel;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelBlockReaderTest {

    /** The README example ("ParcelBlockReader"), call for call. */
    @Test
    public void roundTripFindsBlocksByKey() {
        // The writer and the reader share one Parcel, so it must be rewound before reading.
        Parcel parcel = Parcel.obtain();
        ParcelBlockReader writer = new ParcelBlockReader(parcel);
        writer.writeInt(1446, 1);
        writer.writeString("Ramadan", 2);
        writer.writeInt(9, 3);
        ParcelBlockReader nestedWriter = writer.createSubParcel();
        nestedWriter.writeString("Ramadhan", 1);
        // The nested block is closed before the outer one, so the outer block ends after it.
        nestedWriter.closeField();
        writer.closeField();

        // Without the rewind, reading would start where the writing stopped.
        parcel.setDataPosition(0);
        ParcelBlockReader reader = new ParcelBlockReader(parcel);
        int year = reader.readInt(0, 1);
        String month = reader.readString(null, 2);
        int monthNumber = reader.readInt(0, 3);
        ParcelBlockReader nested = reader.createSubParcel();
        String alias = nested.readString(null, 1);
        // Key 2 was never written in the nested block, so the reader returns the given default.
        int none = nested.readInt(-1, 2);
        // Reading resumes in the outer block after the nested one. Key 4 is absent there.
        int missing = reader.readInt(-1, 4);

        assertEquals(1446, year);
        assertEquals("Ramadan", month);
        assertEquals(9, monthNumber);
        assertEquals("Ramadhan", alias);
        assertEquals(-1, none);
        assertEquals(-1, missing);
    }

    @Test
    public void keysAreSoughtInDecimalStringOrder() {
        // "10" sorts before "2": written in that order both are found
        ParcelBlockReader reader = new ParcelBlockReader(blocks(10, 2));
        // In text order, "10" comes before "2", so both keys are found in this read order.
        assertEquals(10, reader.readInt(-1, 10));
        assertEquals(2, reader.readInt(-1, 2));
        // written in numeric order, 10 lies after "2" and is not found once 2 has been passed
        reader = new ParcelBlockReader(blocks(2, 10));
        assertEquals(2, reader.readInt(-1, 2));
        assertEquals(-1, reader.readInt(-1, 10));
    }

    @Test
    public void blockSizeCoversItsHeader() {
        Parcel parcel = blocks(1, 2);
        // each block: size int, key int, value int = 3 * 4 bytes
        assertEquals(24, parcel.dataSize());
        for (int key = 1; key <= 2; key++) {
            assertEquals(12, parcel.readInt());
            assertEquals(key, parcel.readInt());
            assertEquals(key, parcel.readInt());
        }
    }

    /** One int block per key (value = key), written in the given order; the parcel is rewound. */
    private static Parcel blocks(int... keys) {
        Parcel parcel = Parcel.obtain();
        ParcelBlockReader writer = new ParcelBlockReader(parcel);
        for (int key : keys) {
            writer.writeInt(key, key);
        }
        writer.closeField();
        // The parcel is rewound so each new reader starts at the first block.
        parcel.setDataPosition(0);
        return parcel;
    }
}
