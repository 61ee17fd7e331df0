package app.view.contract;

import R9.m_2;
import app.camera.BaseMediaSetPresenter;
import app.input.NetworkUtils;
import app.mediaset2.MediaSetPresenter;
import app.navigation.ActivityNavigator;
import app.navigation.TabFragmentSwitcher;
import app.wrapper.ActivityNavigator3;

/**
 * Contract for media set screens, adding opening by id and refresh to BaseMediaSetPresenter.
 */
public abstract class MediaSetBasePresenter extends BaseMediaSetPresenter {

    /**
     * All five collaborators go to the parent unchanged; each m_2.g call follows, since super must
     * run first.
     */
    public MediaSetBasePresenter(MediaSetPresenter mediaSetManager, NetworkUtils networkUtils, ActivityNavigator activityNavigator, ActivityNavigator3 wrapper, TabFragmentSwitcher bottomBarNavigator) {
        super(mediaSetManager, networkUtils, activityNavigator, wrapper, bottomBarNavigator);
        m_2.g(mediaSetManager, "mediaSetManager");
        m_2.g(networkUtils, "networkUtils");
        m_2.g(activityNavigator, "activityNavigator");
        m_2.g(wrapper, "wrapper");
        m_2.g(bottomBarNavigator, "bottomBarNavigator");
    }

    public abstract void openMediaSet(long id);

    public abstract void refresh();
}
