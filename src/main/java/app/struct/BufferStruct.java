package app.struct;

import java.nio.ByteBuffer;

/**
 * Base of a table read straight out of a ByteBuffer: position is where the table starts, and the
 * offset table (tableStart, tableSize bytes long) holds each field's offset from position.
 */
public class BufferStruct {
    protected int position;
    protected ByteBuffer buffer;
    protected int tableStart;
    protected int tableSize;

    /**
     * The offset of the field stored at entry vtableOffset of the offset table, or 0 when the
     * table is too short to hold that entry (the field is absent).
     */
    protected int fieldOffset(int vtableOffset) {
        if (vtableOffset < this.tableSize) {
            return this.buffer.getShort(this.tableStart + vtableOffset);
        }
        return 0;
    }
}
