package actions;

import kotlin.jvm.functions.Function1;
import state.MediaSetState;

/**
 * An action for a StateStore: a reducer that builds the next MediaSetState from the current one.
 */
public final class StateActions {
    private final Function1<? super MediaSetState, ? extends MediaSetState> reducer;

    private StateActions(Function1<? super MediaSetState, ? extends MediaSetState> reducer) {
        this.reducer = reducer;
    }

    public static StateActions of(Function1<? super MediaSetState, ? extends MediaSetState> reducer) {
        return new StateActions(reducer);
    }

    public MediaSetState reduce(MediaSetState state) {
        return reducer.invoke(state);
    }
}
