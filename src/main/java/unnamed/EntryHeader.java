/*
 * Fills one fixed-size table entry's fields by reading at fixed offsets from the entry's start, in
 * the source's byte order.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class EntryHeader extends BinaryStructs.BinaryStruct {

    public EntryHeader(BinaryReader reader, BinaryStructs.ByteOrderInfo byteOrderInfo, long index) throws IOException {
        // An eight-byte scratch buffer, wide enough for the long reads, set to the source's byte
        // order before any read.
        ByteBuffer offset = ByteBuffer.allocate(8);
        offset.order(byteOrderInfo.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Entry start: for example, tableOffset 64, entrySize 64 and index 2 give 192, so link is
        // read at 232.
        long offset1 = byteOrderInfo.tableOffset + index * byteOrderInfo.entrySize;
        this.nameOffset = reader.readInt(offset, offset1 + 0);
        this.flags = reader.readLong(offset, 8 + offset1);
        this.address = reader.readLong(offset, 16 + offset1);
        this.link = reader.readInt(offset, 40 + offset1);
    }
}
