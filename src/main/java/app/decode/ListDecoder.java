/*
 * Decorates another parser: the delegate reads the stream, and its result, cast to Transformable,
 * can be run through a list of transformations before it is returned.
 */
package app.decode;

import app.load.StreamLoader;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class ListDecoder implements StreamLoader.Parser {
    private final StreamLoader.Parser delegate;

    private final List transformations;

    public ListDecoder(StreamLoader.Parser delegate,
                       List transformations) {
        this.delegate = delegate;
        this.transformations = transformations;
    }

    @Override
    public Transformable parse(Uri uri, InputStream inputStream) throws IOException {
        Transformable result = (Transformable) delegate.parse(uri, inputStream);
        // A null or empty list skips transform, so the delegate's result comes back unchanged.
        if (null != transformations && !transformations.isEmpty()) {
            result = (Transformable) result.transform(transformations);
        }
        return result;
    }
}
