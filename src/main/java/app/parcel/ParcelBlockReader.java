/*
 * Adapts an Android Parcel to VersionedParcel, reading and writing values straight on the parcel
 * and grouping them into keyed blocks. When writing, setOutputField opens a block after closing
 * the previous one, and closeField back-patches the block's size once its data is written. When
 * reading, readField walks the region from startPosition to endPosition, hopping from header to
 * header by the stored sizes until the wanted key is current. The typed read methods then continue
 * from the parcel position just past that header.
 */
package app.parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;
import androidx.versionedparcelable.VersionedParcel;

import java.lang.reflect.Method;

/**
 * Reads keyed blocks, each a size int then a key int, from a parcel region; also writes such
 * blocks through setOutputField and closeField.
 */
public final class ParcelBlockReader extends VersionedParcel {
    public final Parcel parcel;
    public final int startPosition;
    public final int endPosition;
    public final String prefix;
    /**
     * Offset of the next unread block header; readField advances it by each block's size.
     */
    public int position;
    /**
     * Start offset of each written block by key, where closeField finds the size slot to patch.
     */
    public final SparseIntArray blockOffsets = new SparseIntArray();
    /**
     * Stays -1 until the first setOutputField, and closeField does nothing while it is negative.
     */
    public int currentKey = -1;
    /**
     * Key of the last block header read, or -1 before any header has been read.
     */
    public int blockKey = -1;

    public ParcelBlockReader(Parcel parcel, int startPosition, int endPosition, String prefix,
                             ArrayMap<String, Method> readCache, ArrayMap<String, Method> writeCache,
                             ArrayMap<String, Class> parcelizerCache) {
        super(readCache, writeCache, parcelizerCache);
        this.parcel = parcel;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.position = startPosition;
        this.prefix = prefix;
    }

    /**
     * Covers the parcel from its current position to its data size, with empty caches and an empty
     * prefix.
     */
    public ParcelBlockReader(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap<>(),
                new ArrayMap<>(), new ArrayMap<>());
    }

    @Override
    public final ParcelBlockReader createSubParcel() {
        // The child reader starts at the parcel's current position and ends where the next block
        // begins, or at this reader's end if no header has been read yet. It shares the method
        // caches and adds two spaces to the prefix.
        return new ParcelBlockReader(parcel, parcel.dataPosition(),
                position == startPosition ? endPosition : position, prefix + "  ",
                mReadCache, mWriteCache, mParcelizerCache);
    }

    @Override
    public final boolean readField(int key) {
        // Each pass seeks to position, reads the size and key ints, and moves position past the
        // whole block. The key just read is then checked on the next pass or after the loop, which
        // leaves the parcel just after that header.
        while (position < endPosition) {
            if (blockKey == key) {
                return true;
            }
            if (String.valueOf(blockKey).compareTo(String.valueOf(key)) > 0)
                break;
            parcel.setDataPosition(position);
            int blockSize = parcel.readInt();
            blockKey = parcel.readInt();
            position += blockSize;
        }
        return blockKey == key;
    }

    @Override
    public final void setOutputField(int key) {
        closeField();
        currentKey = key;
        blockOffsets.put(key, parcel.dataPosition());
        // Placeholder size, filled in by the next call to closeField.
        parcel.writeInt(0);
        parcel.writeInt(key);
    }

    @Override
    public final void closeField() {
        // Patches the open block's size slot; setOutputField calls it before opening a new block.
        if (currentKey >= 0) {
            int start = blockOffsets.get(currentKey);
            final int end = parcel.dataPosition();
            parcel.setDataPosition(start);
            // The size counts from the size slot itself. A block opened at offset 100 with one int
            // value ends at 112 and records 12, the same step readField adds to reach the next
            // header.
            parcel.writeInt(end - start);
            // Restoring the end offset lets writing carry on after the patched block.
            parcel.setDataPosition(end);
        }
    }

    @Override
    public final void writeInt(int value) {
        parcel.writeInt(value);
    }

    @Override
    public final int readInt() {
        return parcel.readInt();
    }

    @Override
    public final void writeLong(long value) {
        parcel.writeLong(value);
    }

    @Override
    public final long readLong() {
        return parcel.readLong();
    }

    @Override
    public final void writeFloat(float value) {
        parcel.writeFloat(value);
    }

    @Override
    public final float readFloat() {
        return parcel.readFloat();
    }

    @Override
    public final void writeDouble(double value) {
        parcel.writeDouble(value);
    }

    @Override
    public final double readDouble() {
        return parcel.readDouble();
    }

    @Override
    public final void writeString(String value) {
        parcel.writeString(value);
    }

    @Override
    public final String readString() {
        return parcel.readString();
    }

    // A byte array is a length int (-1 for null) followed by the parcel's own array.
    @Override
    public final void writeByteArray(byte[] bytes) {
        // A null array reaches the three-argument form, which writes -1 and ignores the length.
        writeByteArray(bytes, 0, bytes == null ? 0 : bytes.length);
    }

    @Override
    public final void writeByteArray(byte[] bytes, int offset, int length) {
        if (bytes == null) {
            parcel.writeInt(-1);
            return;
        }
        parcel.writeInt(length);
        parcel.writeByteArray(bytes, offset, length);
    }

    @Override
    public final byte[] readByteArray() {
        // A negative length means null was written. Otherwise the array is sized from this length
        // and filled by Parcel.readByteArray, which reads its own length header as well.
        int length = parcel.readInt();
        if (length < 0) {
            return null;
        }
        byte[] bytes = new byte[length];
        parcel.readByteArray(bytes);
        return bytes;
    }

    @Override
    public final void writeCharSequence(CharSequence value) {
        // TextUtils also writes any spans, and readCharSequence reverses this with the matching
        // creator.
        TextUtils.writeToParcel(value, parcel, 0);
    }

    @Override
    public final CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    }

    @Override
    public final void writeStrongBinder(IBinder value) {
        parcel.writeStrongBinder(value);
    }

    @Override
    public final void writeStrongInterface(IInterface value) {
        parcel.writeStrongInterface(value);
    }

    @Override
    public final IBinder readStrongBinder() {
        return parcel.readStrongBinder();
    }

    @Override
    public final void writeParcelable(Parcelable value) {
        parcel.writeParcelable(value, 0);
    }

    @Override
    public final <T extends Parcelable> T readParcelable() {
        // Parcelable classes are resolved with this reader's class loader.
        return parcel.readParcelable(getClass().getClassLoader());
    }

    @Override
    public final void writeBundle(Bundle value) {
        parcel.writeBundle(value);
    }

    @Override
    public final Bundle readBundle() {
        return parcel.readBundle(getClass().getClassLoader());
    }

    @Override
    public final void writeBoolean(boolean value) {
        // A boolean takes a whole int, and readBoolean treats any nonzero value as true.
        parcel.writeInt(value ? 1 : 0);
    }

    @Override
    public final boolean readBoolean() {
        return parcel.readInt() != 0;
    }
}
