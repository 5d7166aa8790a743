package app.parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

/**
 * Reads keyed blocks, each a size int then a key int, from a parcel region; also writes such
 * blocks through h.
 */
public final class ParcelBlockReader extends X.a_2 {
    public final Parcel parcel;
    public final int startPosition;
    public final int endPosition;
    public final String prefix;
    public int position;
    public final SparseIntArray blockOffsets = new SparseIntArray();
    public int currentKey = -1;
    public int blockKey = -1;

    public ParcelBlockReader(Parcel parcel, int startPosition, int endPosition, String prefix,
                             n.b first, n.b second, n.b third) {
        super(first, second, third);
        this.parcel = parcel;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.position = startPosition;
        this.prefix = prefix;
    }

    public ParcelBlockReader(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new n.b(),
                new n.b(), new n.b());
    }

    @Override
    public final ParcelBlockReader a() {
        // A child reader starts at the current parcel position; before any block has been read it
        // keeps this reader's end, otherwise it ends where the next block begins.
        return new ParcelBlockReader(parcel, parcel.dataPosition(),
                position == startPosition ? endPosition : position, prefix + "  ",
                a, b, c);
    }

    @Override
    public final boolean e(int key) {
        while (position < endPosition) {
            if (blockKey == key) {
                return true;
            }
            // Keys are compared as decimal strings, so blocks are expected in that order:
            // searching for 10 stops once a block with key 2 is reached, because "2" sorts after
            // "10".
            if (String.valueOf(blockKey).compareTo(String.valueOf(key)) > 0)
                break;
            parcel.setDataPosition(position);
            int blockSize = parcel.readInt();
            blockKey = parcel.readInt();
            // The size counts its own header, so this lands on the next block's size int.
            position += blockSize;
        }
        // Also true when the loop ends on the last block with this key; position is then already
        // past that block.
        return blockKey == key;
    }

    @Override
    public final void h(int key) {
        // Before a new block starts, the size slot of the open one is patched with the bytes
        // written since its start, header included; a first call has nothing to patch.
        if (currentKey >= 0) {
            int start = blockOffsets.get(currentKey);
            final int end = parcel.dataPosition();
            parcel.setDataPosition(start);
            parcel.writeInt(end - start);
            parcel.setDataPosition(end);
        }
        currentKey = key;
        blockOffsets.put(key, parcel.dataPosition());
        // Placeholder size, filled in by the next call to h.
        parcel.writeInt(0);
        parcel.writeInt(key);
    }
}
