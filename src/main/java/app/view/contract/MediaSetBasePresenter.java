/*
 * Abstract media-set presenter that hands its five collaborators straight to BaseMediaSetPresenter
 * and leaves opening a media set by id and refreshing to subclasses. A null collaborator is
 * rejected with its parameter name, but only after the parent constructor has already been given
 * it.
 */
package app.view.contract;

import kotlin.jvm.internal.Intrinsics;
import app.camera.BaseMediaSetPresenter;
import app.input.NetworkUtils;
import app.mediaset2.MediaSetPresenter;
import app.navigation.ActivityNavigator;
import app.navigation.TabFragmentSwitcher;

public abstract class MediaSetBasePresenter extends BaseMediaSetPresenter {

    /**
     * All five collaborators go to the parent unchanged; each Intrinsics.checkNotNullParameter call follows, since super must
     * run first.
     */
    public MediaSetBasePresenter(MediaSetPresenter mediaSetManager, NetworkUtils networkUtils, ActivityNavigator activityNavigator, app.camera10.ActivityNavigator wrapper, TabFragmentSwitcher bottomBarNavigator) {
        super(mediaSetManager, networkUtils, activityNavigator, wrapper, bottomBarNavigator);
        // The checks run in parameter order, so when several arguments are null the first one,
        // mediaSetManager before networkUtils and so on, is the one named in the exception.
        Intrinsics.checkNotNullParameter(mediaSetManager, "mediaSetManager");
        Intrinsics.checkNotNullParameter(networkUtils, "networkUtils");
        Intrinsics.checkNotNullParameter(activityNavigator, "activityNavigator");
        Intrinsics.checkNotNullParameter(wrapper, "wrapper");
        Intrinsics.checkNotNullParameter(bottomBarNavigator, "bottomBarNavigator");
    }

    public abstract void openMediaSet(long id);

    public abstract void refresh();
}
