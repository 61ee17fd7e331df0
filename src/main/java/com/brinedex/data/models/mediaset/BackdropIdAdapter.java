package com.brinedex.data.models.mediaset;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads backdrop_id given either as a number or as an array whose first element is a number.
 */
public final class BackdropIdAdapter extends TypeAdapter {
    /**
     * Consumes the token only when it is a number. Otherwise it returns null and leaves the reader
     * where it was.
     */
    private final Long readLong(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NUMBER) {
            return Long.valueOf(jsonReader.nextLong());
        }
        return null;
    }

    // Entry point of the raw TypeAdapter; delegates to the typed overload.
    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        write(out, (Long) value);
    }

    /**
     * Writes backdrop_id as a bare number; l may be null.
     */
    public void write(JsonWriter out, Long l) throws IOException {
        Intrinsics.checkNotNullParameter(out, "out");
        out.value(l);
    }

    @Override
    public Long read(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // A bare number is read directly, so 42 gives 42.
        if (reader.peek() != JsonToken.BEGIN_ARRAY) {
            Long value = readLong(reader);
            if (value == null) {
                reader.skipValue();
            }
            return value;
        }
        reader.beginArray();
        Long readLong = readLong(reader);
        // Skips everything after the first element so endArray meets the closing bracket. [42, 7]
        // gives 42; ["x", 5] gives null.
        while (reader.peek() != JsonToken.END_ARRAY) {
            reader.skipValue();
        }
        reader.endArray();
        return readLong;
    }
}
