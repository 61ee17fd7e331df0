package app.load;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/** Loading of a resource from a stream; Parser turns the loaded bytes into an object. */
public final class StreamLoader {
    private StreamLoader() {
    }

    public interface Parser<T> {
        /** Parses the stream of the resource at uri. */
        T parse(Uri uri, InputStream inputStream) throws IOException;
    }
}
