/*
 * Manages a FragNavController stack of ProductCamera360Fragment screens in one container of the
 * activity. openMediaSet pushes one on top with an optional backdrop id. replaceWithMediaSet
 * resets the stack to a single root without a backdrop. popBackStack goes back one level, and
 * close finishes the activity. Unlike InstanceNavigator, no hide strategy is set, so the
 * controller keeps its default.
 */
package app.navigation;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.AppCompatActivity;

import com.ncapdevi.fragnav.FragNavController;

import com.brinedex.data.models.mediaset.MediaSetModel;

import app.ui.fragments.ProductCamera360Fragment;

public final class MediaSetNavigator {

    private final AppCompatActivity activity;

    private final FragNavController navigator;

    private final int containerId;

    public MediaSetNavigator(AppCompatActivity activity, int containerId) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        this.activity = activity;
        this.containerId = containerId;

        var fragmentManager = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");

        this.navigator = new FragNavController(fragmentManager, this.containerId);

    }

    public final boolean popBackStack() {
        try {
            // Popping the root makes FragNav throw UnsupportedOperationException, reported here as
            // false.
            return navigator.popFragment();
        } catch (UnsupportedOperationException exception) {
            return false;
        }
    }

    public final void openMediaSet(String hintItemCode, String source, MediaSetModel mediaSet, Long backdropId) {
        navigator.pushFragment(ProductCamera360Fragment.Companion.newInstance(hintItemCode, source, mediaSet, backdropId, false));
    }

    public final void replaceWithMediaSet(String hintItemCode, String source, MediaSetModel mediaSet) {
        navigator.setRootFragments(CollectionsKt.listOf(ProductCamera360Fragment.Companion.newInstance(hintItemCode, source, mediaSet, null, false)));
        // Follows setRootFragments so the controller starts from the one-element root list.
        navigator.initialize();
    }

    public final void close() {
        activity.finish();
    }

}
