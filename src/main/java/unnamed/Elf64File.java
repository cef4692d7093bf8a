/*
 * Reads the 64-bit ELF header fields from fixed byte offsets at construction. It then hands out
 * section, segment and symbol readers that share this file's reader and header values.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Elf64File extends Elf.ElfFile {
    private final BinaryReader reader;

    public Elf64File(boolean bigEndian, BinaryReader reader) throws IOException {
        this.bigEndian = bigEndian;
        this.reader = reader;
        // Eight bytes hold the widest field (the 64-bit table offsets); the byte order comes from
        // the caller so multi-byte fields decode correctly.
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Offsets follow the ELF64 header layout: e_type at 16, the program and section table
        // offsets at 32 and 40, and the 2-byte sizes, counts and string table index from 54 to 62.
        type = reader.readHalf(buffer, 16L);
        phOffset = reader.readLong(buffer, 32L);
        shOffset = reader.readLong(buffer, 40L);
        phEntSize = reader.readHalf(buffer, 54L);
        phNum = reader.readHalf(buffer, 56L);
        shEntSize = reader.readHalf(buffer, 58L);
        shNum = reader.readHalf(buffer, 60L);
        shStrNdx = reader.readHalf(buffer, 62L);
    }

    @Override
    public Elf.ElfSection getSection(long offset) throws IOException {
        return new EntryHeader(reader, this, offset);
    }

    @Override
    public Elf.ElfSegment getSegment(long offset, int backed) throws IOException {
        return new ElfSegmentImpl(reader, this, offset, backed);
    }

    @Override
    public Elf.ElfSymbol getSymbol(int offset) throws IOException {
        return new ElfSymbolImpl(reader, this, offset);
    }
}
