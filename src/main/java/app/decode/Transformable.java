package app.decode;

import java.util.List;

/** A parsed result that can give a copy of itself with a list of transformations applied. */
public interface Transformable {
    Transformable transform(List transformations);
}
