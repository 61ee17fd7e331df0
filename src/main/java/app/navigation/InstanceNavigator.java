package app.navigation;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.AppCompatActivity;

import ui.videoproduct.VideoProductContentFragment;
import ui.videoproduct.VideoProductListFragment;
import ui.videoproduct.VideoProductListFragment.InstanceParams;

/**
 * Has the same shape as MediaSetNavigator but serves video-product screens, and its navigator gets
 * B(1) right after construction.
 */
public final class InstanceNavigator {

    private final AppCompatActivity activity;

    private final W6.a_2 navigator;

    private final int containerId;

    public InstanceNavigator(AppCompatActivity activity, int containerId) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        this.activity = activity;
        this.containerId = containerId;

        var fragmentManager = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");

        this.navigator = new W6.a_2(fragmentManager, this.containerId);
        // Set once, before any navigation, so it applies to every later open and pop.
        this.navigator.B(1);

    }

    public final boolean popBackStack() {
        try {
            // An UnsupportedOperationException here is reported as false instead of propagating.
            return W6.a_2.u(navigator, null, 1, null);
        } catch (UnsupportedOperationException exception) {
            return false;
        }
    }

    public final void openInstance(InstanceParams instanceParams) {
        Intrinsics.checkNotNullParameter(instanceParams, "instanceParams");
        W6.a_2.x(navigator, VideoProductListFragment.Companion.newInstance(instanceParams), null, 2, null);
    }

    /**
     * true takes the C-then-q path that replaceWithInstance uses; false takes the x path that
     * openInstance uses. Both build a content fragment.
     */
    public final void openWithMode(InstanceParams instanceParams, boolean shouldReplaceInstance) {
        Intrinsics.checkNotNullParameter(instanceParams, "instanceParams");
        if (shouldReplaceInstance) {
            navigator.C(CollectionsKt.listOf(VideoProductContentFragment.Companion.newInstance(instanceParams)));
            W6.a_2.q(navigator, 0, null, 3, null);
        } else {
            W6.a_2.x(navigator, VideoProductContentFragment.Companion.newInstance(instanceParams), null, 2, null);
        }
    }

    // Bit 1 of the mask means shouldReplaceInstance was omitted and defaults to false.
    public static void openWithMode$default(InstanceNavigator instanceNavigator, InstanceParams instanceParams, boolean z, int i2, Object obj) {
        if ((i2 & 2) != 0) {
            z = false;
        }
        // Other mask bits are ignored, and instanceParams must still be non-null.
        instanceNavigator.openWithMode(instanceParams, z);
    }

    /**
     * Same path as openWithMode with true, but it builds the list fragment instead of the content
     * fragment.
     */
    public final void replaceWithInstance(InstanceParams instanceParams) {
        Intrinsics.checkNotNullParameter(instanceParams, "instanceParams");
        navigator.C(CollectionsKt.listOf(VideoProductListFragment.Companion.newInstance(instanceParams)));
        W6.a_2.q(navigator, 0, null, 3, null);
    }

    public final void close() {
        activity.finish();
    }

}
