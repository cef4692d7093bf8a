/*
 * Reads one fixed-size entry from a binary table: the entry starts at offset + entrySize * index,
 * and four values are read at relative offsets 0, 4, 8 and 20 through one shared 4-byte buffer in
 * the table's byte order.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class RecordHeader extends BinaryFormat.BinaryStruct {
    public RecordHeader(BinaryReader reader, BinaryFormat.ByteOrderInfo byteOrderInfo, long index) throws IOException {
        ByteBuffer valueBuffer = ByteBuffer.allocate(4);
        valueBuffer.order(byteOrderInfo.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        // For example, offset 64, entrySize 24 and index 2 give 112.
        long valueOffset = byteOrderInfo.offset + byteOrderInfo.entrySize * index;
        this.valueA = reader.readValue(valueBuffer, valueOffset);
        this.valueB = reader.readValue(valueBuffer, valueOffset + 4);
        this.valueC = reader.readValue(valueBuffer, valueOffset + 8);
        this.valueD = reader.readValue(valueBuffer, valueOffset + 20);
    }
}
