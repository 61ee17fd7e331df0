/*
 * Presenter for a scrolling exterior preview: loadBitmap turns an item name into an index and asks
 * the preview manager for a bitmap plus a window of neighbouring indexes to keep. currentIndex,
 * shared by loadBitmap and getIndexRange, records the last index so the direction of travel picks
 * the window. Manager state events, registered in attach and cleared in detach, update the
 * selection view and dialogs.
 */
package app.camera;

import app.view.contract.ImagePresenter;
import app.view.contract.SelectionView;
import app.camera360.ExteriorPreviewManager;
import dialogs.DialogManager;
import app.error.PreviewError;
import kotlin.Pair;
import kotlin.Unit;

import android.graphics.Bitmap;

import java.util.List;
import javax.inject.Inject;

public final class ExteriorPreviewPresenter2 extends ImagePresenter {
    public static final Companion Companion = new Companion();
    private final DialogManager dialogHelper;
    private final ExteriorPreviewManager exteriorPreviewManager;
    /**
     * Index of the last bitmap requested; it starts at 0.
     */
    private int currentIndex;

    @Inject
    public ExteriorPreviewPresenter2(DialogManager dialogHelper, ExteriorPreviewManager exteriorPreviewManager) {
        this.dialogHelper = dialogHelper;
        this.exteriorPreviewManager = exteriorPreviewManager;
    }

    public static final class Companion {
        private Companion() {
        }

    }

    @Override
    public void showImage(long j, String exteriorType) {
        // mask 4: the third argument takes its default value
        exteriorPreviewManager.release(j, exteriorType, true);
    }

    @Override
    public Bitmap loadBitmap(String str) {
        // The name must be a decimal index, or parseInt throws NumberFormatException. Each call
        // also moves currentIndex, so calls must follow display order.
        Pair<Integer, Integer> indexRange = getIndexRange(Integer.parseInt(str));
        // mask 4: the third argument takes its default value
        return exteriorPreviewManager.getBitmap(indexRange, str, true);
    }

    @Override
    public void saveMediaSets(List list, long mediaSetId, String exteriorType) {
        // The manager reports an index through the callback, and that item is selected in the
        // view.
        exteriorPreviewManager.loadMediaset(list, mediaSetId, exteriorType, i -> {
            SelectionView view = getView();
            if (view != null) {
                view.selectItem(i);
            }
            return Unit.INSTANCE;
        });
    }

    // Picks the window of indexes to keep loaded around the shown one, wrapping at both ends
    private final Pair<Integer, Integer> getIndexRange(int i) {
        int size = exteriorPreviewManager.getItems().size();
        Pair<Integer, Integer> n1 = new Pair<>(0, 0);
        int i2 = this.currentIndex;
        // Moving up normally takes the forward window, but a jump from 0 to the last item counts
        // as a backward wrap.
        if (i > i2) {
            n1 = getForwardRange(i);
            i2 = this.currentIndex;
            if (i2 == 0 && i == size - 1) {
                n1 = getBackwardRange(i);
            } else if (i2 == 0 && i == 1) {
                n1 = getForwardRange(i);
            }
        } else if (i < i2) {
            n1 = getBackwardRange(i);
            if (i == 0 && this.currentIndex == size - 1) {
                n1 = getForwardRange(i);
            } else if (i == 0 && this.currentIndex == 1) {
                n1 = getBackwardRange(i);
            }
        }
        this.currentIndex = i;
        return n1;
    }

    private final Pair<Integer, Integer> getBackwardRange(int i) {
        int size = exteriorPreviewManager.getItems().size();
        // Keeps 10 behind and 11 ahead, each wrapped once: size 100 and i = 3 give (14, 93).
        int i3 = (i - 10);
        int i4 = (i + 11);
        if (i3 < 0) {
            i3 += size;
        }
        if (i4 >= size) {
            i4 -= size;
        }
        return new Pair<>(Integer.valueOf(i4), Integer.valueOf(i3));
    }

    private final Pair<Integer, Integer> getForwardRange(int i) {
        int size = exteriorPreviewManager.getItems().size();
        // Keeps 10 ahead and 11 behind: size 100 and i = 95 give 105 wrapped to 5, and 84, so the
        // result is (84, 5).
        int i3 = (i + 10);
        int i4 = (i - 11);
        if (i3 >= size) {
            i3 -= size;
        }
        if (i4 < 0) {
            i4 += size;
        }
        return new Pair<>(Integer.valueOf(i4), Integer.valueOf(i3));
    }

    @Override
    public void attach(SelectionView view) {
        super.attach(view);
        // The listener is set before initialize is called.
        exteriorPreviewManager.setStateListener(this.previewListener);
        exteriorPreviewManager.initialize();
    }

    @Override
    public void detach() {
        exteriorPreviewManager.clearStateListener();
        super.detach();
    }

    private final ExteriorPreviewManager.StateListener previewListener = new ExteriorPreviewManager.StateListener() {
        @Override
        public void onProgress(int i) {
            SelectionView view = getView();
            if (view != null) {
                // Each progress value removes that item from the view.
                view.removeItem(i);
            }
        }

        @Override
        public void onConnected() {
            SelectionView view = getView();
            if (view != null) {
                view.clearSelection();
            }
            dialogHelper.dismissMainDialog();
        }

        @Override
        public void onDisconnected() {
            // A disconnect shows a PreviewError through the dialog manager.
            dialogHelper.showThrowable(new PreviewError());
        }
    };
}
