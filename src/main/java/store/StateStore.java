package store;

import actions.StateActions;
import app.observable.MediaSetObservableSource;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import state.MediaSetState;

/**
 * Holds the current MediaSetState of one media set row. dispatch runs an action's reducer on the
 * current state and emits the result; subscribers get the current state first, then every change.
 */
public final class StateStore implements MediaSetObservableSource {
    private MediaSetState state;
    private final BehaviorSubject<MediaSetState> subject;

    public StateStore(MediaSetState initialState) {
        this.state = initialState;
        this.subject = BehaviorSubject.createDefault(initialState);
    }

    public void dispatch(StateActions action) {
        MediaSetState next;
        synchronized (this) {
            next = action.reduce(state);
            state = next;
            subject.onNext(next);
        }
    }

    public synchronized MediaSetState getState() {
        return state;
    }

    @Override
    public Observable<MediaSetState> toObservable() {
        return subject.hide();
    }
}
