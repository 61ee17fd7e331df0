/*
 * Manages a FragNavController stack of video-product fragments in one container of the activity.
 * openInstance pushes a list fragment on top. replaceWithInstance discards the stack and starts
 * over with a list fragment as the only root. openWithMode does either of these for a content
 * fragment. popBackStack goes back one level and reports whether it could, while close ends the
 * whole activity. Every call runs on the controller built in the constructor, so the stack lives
 * as long as this object.
 */
package app.navigation;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.AppCompatActivity;

import com.ncapdevi.fragnav.FragNavController;

import ui.videoproduct.VideoProductContentFragment;
import ui.videoproduct.VideoProductListFragment;
import ui.videoproduct.VideoProductListFragment.InstanceParams;

/**
 * Has the same shape as MediaSetNavigator but serves video-product screens, and its navigator gets
 * the HIDE strategy right after construction.
 */
public final class InstanceNavigator {

    private final AppCompatActivity activity;

    private final FragNavController navigator;

    private final int containerId;

    public InstanceNavigator(AppCompatActivity activity, int containerId) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        this.activity = activity;
        this.containerId = containerId;

        var fragmentManager = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");

        // Bound to the activity's support FragmentManager and the given container id; every push
        // and reset below goes through this controller.
        this.navigator = new FragNavController(fragmentManager, this.containerId);
        // Fragments covered by a push are hidden rather than detached.
        this.navigator.setFragmentHideStrategy(FragNavController.HIDE);

    }

    public final boolean popBackStack() {
        try {
            // FragNav throws UnsupportedOperationException when asked to pop the root, and that
            // case is reported here as false.
            return navigator.popFragment();
        } catch (UnsupportedOperationException exception) {
            return false;
        }
    }

    public final void openInstance(InstanceParams instanceParams) {
        Intrinsics.checkNotNullParameter(instanceParams, "instanceParams");
        navigator.pushFragment(VideoProductListFragment.Companion.newInstance(instanceParams));
    }

    /**
     * true takes the setRootFragments-then-initialize path that replaceWithInstance uses; false
     * takes the pushFragment path that openInstance uses. Both build a content fragment.
     */
    public final void openWithMode(InstanceParams instanceParams, boolean shouldReplaceInstance) {
        Intrinsics.checkNotNullParameter(instanceParams, "instanceParams");
        if (shouldReplaceInstance) {
            navigator.setRootFragments(CollectionsKt.listOf(VideoProductContentFragment.Companion.newInstance(instanceParams)));
            // Called after setRootFragments so the controller starts from the new one-element root
            // list.
            navigator.initialize();
        } else {
            navigator.pushFragment(VideoProductContentFragment.Companion.newInstance(instanceParams));
        }
    }

    // Bit 1 of the mask means shouldReplaceInstance was omitted and defaults to false.
    public static void openWithMode$default(InstanceNavigator instanceNavigator, InstanceParams instanceParams, boolean z, int i2, Object obj) {
        // Mask 0 keeps the passed z; mask 2 resets it to false, which takes the push path.
        if ((i2 & 2) != 0) {
            z = false;
        }
        instanceNavigator.openWithMode(instanceParams, z);
    }

    public final void replaceWithInstance(InstanceParams instanceParams) {
        Intrinsics.checkNotNullParameter(instanceParams, "instanceParams");
        navigator.setRootFragments(CollectionsKt.listOf(VideoProductListFragment.Companion.newInstance(instanceParams)));
        navigator.initialize();
    }

    public final void close() {
        activity.finish();
    }

}
