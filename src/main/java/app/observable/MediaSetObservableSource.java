package app.observable;

import io.reactivex.Observable;
import state.MediaSetState;

/**
 * A source of MediaSetState updates for one media set row.
 */
public interface MediaSetObservableSource {
    Observable<MediaSetState> toObservable();
}
