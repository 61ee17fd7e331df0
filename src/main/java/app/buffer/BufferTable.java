/*
 * Reads fields of a table held in a ByteBuffer using absolute reads, which leave the buffer's own
 * position unchanged.
 */
package app.buffer;

import java.nio.ByteBuffer;

public final class BufferTable extends app.struct.BufferStruct {
    public BufferTable wrap(int position, ByteBuffer byteBuffer) {
        init(position, byteBuffer);
        return this;
    }

    public void init(int position, ByteBuffer byteBuffer) {
        this.position = position;
        this.buffer = byteBuffer;
        // The offset table lies at the relative distance stored at the table's position.
        int tableStart = position - byteBuffer.getInt(position);
        this.tableStart = tableStart;
        // Example: with position 100 and an int of 12 stored there, tableStart is 88 and tableSize
        // is the short read at 88.
        this.tableSize = this.buffer.getShort(tableStart);
    }

    public float getScale() {
        int offset = fieldOffset(4);
        // A zero offset yields the default 0 instead of a read.
        if (offset != 0) {
            return this.buffer.getFloat(offset + this.position);
        }
        return 0.0f;
    }

    public int getCount() {
        int offset = fieldOffset(6);
        if (offset != 0) {
            return this.buffer.getInt(offset + this.position);
        }
        return 0;
    }
}
