/*
 * Moves data between objects and files. readJson decodes a whole UTF-8 text file into an instance
 * of a given class using one shared Gson. writeJson encodes an object with that same Gson and
 * overwrites the target file as UTF-8. saveBitmapAsJpeg writes a bitmap to disk as a JPEG file.
 * Reading lets I/O failures reach the caller, while both write methods catch and print them, so a
 * failed write shows up only in the printed stack trace.
 */
package app.input;

import android.graphics.Bitmap;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import javax.inject.Inject;

public final class JsonFileIO {
    @Inject
    public JsonFileIO() {
    }

    /**
     * One Gson instance serves both readJson and writeJson, so a file written by one is read back
     * with the same default field mapping.
     */
    private Gson gson = new Gson();

    /**
     * Decodes the whole file as UTF-8 in chunks of up to 1024 chars. Any failure, checked or not,
     * leaves through sneakyThrow unchanged, so an IOException from read reaches the caller even
     * though only FileNotFoundException is declared.
     */
    private final String readFile(String path) throws FileNotFoundException {
        try {
            File file = new File(path);
            FileInputStream inputStream = new FileInputStream(file);
            char[] inputBuffer = new char[1024];
            StringBuilder data = new StringBuilder();
            char[] cbuf = inputBuffer;
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
            while (true) {
                // read returns -1 at end of stream, which ends the loop; a positive count is the
                // number of chars just filled in.
                int readCount = inputStreamReader.read(cbuf, 0, 1024);
                if (readCount < 0) {
                    break;
                }
                // Only the first readCount chars are appended, because the buffer still holds
                // chars from the previous, possibly longer, chunk.
                data.append(cbuf, 0, readCount);
            }
            inputStreamReader.close();
            String result = data.toString();
            Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns null instead of throwing when the text is not valid JSON for the class, so callers
     * must check for null. A missing file still throws.
     */
    public final <T> T readJson(Class<T> token, String path) throws FileNotFoundException {
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(path, "path");
        String data = readFile(path);
        T obj = null;
        try {
            obj = this.gson.fromJson(data, token);
        } catch (com.google.gson.JsonSyntaxException exception) {
        }
        return obj;
    }

    public final void writeJson(Object object, String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        File file = new File(path);
        try {
            File dirFile = file.getParentFile();
            dirFile.mkdirs();
            file.createNewFile();
            // Opened with append false, so an existing file is truncated and fully replaced by the
            // new JSON.
            FileOutputStream outputStream = new FileOutputStream(file, false);
            String str = this.gson.toJson(object);
            Intrinsics.checkNotNull(str);
            // Encoded as UTF-8 so that readFile, which decodes UTF-8, gets back the same text.
            byte[] bytes = str.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            outputStream.write(bytes);
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compresses the whole bitmap at JPEG quality 100 into memory first, then writes it to
     * path/bitmapName.jpg. No folders are created, so path must already exist. Any failure is
     * printed rather than thrown.
     */
    public final void saveBitmapAsJpeg(Bitmap bitmap, String bitmapName, File path) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        Intrinsics.checkNotNullParameter(bitmapName, "bitmapName");
        Intrinsics.checkNotNullParameter(path, "path");
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            File file = new File(path, bitmapName + ".jpg");
            file.createNewFile();
            FileOutputStream fo = new FileOutputStream(file);
            fo.write(bytes.toByteArray());
            fo.flush();
            fo.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is. The
        // RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
