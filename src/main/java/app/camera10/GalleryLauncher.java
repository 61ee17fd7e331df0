/*
 * Opens the zoomable image gallery through ZoomGalleryPresenter for the navigator's current
 * activity. openGallery shows a given list at a position; openGalleryAtItem first narrows
 * media-set items to selectable images with a non-empty path, finds the clicked item's path among
 * them and opens the gallery there; openZoomGallery shows one image. The static Defaults methods
 * fill in flags from a bit mask before delegating.
 */
package app.camera10;

import android.widget.ImageView;

import app.callback.DialogCallback;
import app.mediaset2.AnalyticsTracker;
import app.mediaset3.MediaSetImageUtils;
import app.player.ZoomGalleryPresenter;

import com.brinedex.data.models.mediaset.MediaSetItemLoadImagesModel;
import com.brinedex.data.models.misc.GalleryModel;
import com.brinedex.data.models.misc.ZoomGalleryModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class GalleryLauncher {

  /**
   * Single shared instance; the class keeps no other state, and the private constructor blocks
   * further instances.
   */
  public static final GalleryLauncher INSTANCE = new GalleryLauncher();

  private GalleryLauncher() {
  }

  /**
   * Mask bit 8 forces shouldShowCaption to true and bit 16 forces shouldShowSelectMode to false;
   * other bits and marker are ignored. Mask 24 therefore opens with caption on and select mode off
   * whatever flags were passed.
   */
  public static void openGalleryDefaults(GalleryLauncher galleryLauncher, ActivityNavigator activityWrapper, List galleryItems, int position, boolean shouldShowCaption, boolean shouldShowSelectMode, ImageView transitionImage, AnalyticsTracker analyticsManager, int mask, Object marker) {
    galleryLauncher.openGallery(activityWrapper, galleryItems, position, (mask & 8) != 0 ? true : shouldShowCaption, (mask & 16) != 0 ? false : shouldShowSelectMode, transitionImage, analyticsManager);
  }

  /**
   * Mask bit 8 forces showSingleImage to false; marker is ignored.
   */
  public static void openGalleryAtItemDefaults(GalleryLauncher galleryLauncher, ActivityNavigator activityWrapper, List items, MediaSetItemLoadImagesModel item, boolean showSingleImage, ImageView transitionImage, AnalyticsTracker analyticsManager, int mask, Object marker) {
    galleryLauncher.openGalleryAtItem(activityWrapper, items, item, (mask & 8) != 0 ? false : showSingleImage, transitionImage, analyticsManager);
  }
  public final void openGallery(ActivityNavigator activityWrapper, List galleryItems, int position, boolean shouldShowCaption, boolean shouldShowSelectMode, ImageView transitionImage, AnalyticsTracker analyticsManager) {
    Intrinsics.checkNotNullParameter(activityWrapper, "activityWrapper");
    Intrinsics.checkNotNullParameter(galleryItems, "galleryItems");
    Intrinsics.checkNotNullParameter(transitionImage, "transitionImage");
    Intrinsics.checkNotNullParameter(analyticsManager, "analyticsManager");
    // A new presenter is created from the factory on every call, bound to the activity the
    // navigator holds at that moment.
    ZoomGalleryPresenter.Companion.getFactory().create(activityWrapper.getActivity()).showGallery(galleryItems, position, shouldShowCaption, shouldShowSelectMode, transitionImage, analyticsManager);
  }
  public final void openGalleryAtItem(ActivityNavigator activityWrapper, List items, MediaSetItemLoadImagesModel item, boolean showSingleImage, ImageView transitionImage, AnalyticsTracker analyticsManager) {
    Intrinsics.checkNotNullParameter(activityWrapper, "activityWrapper");
    Intrinsics.checkNotNullParameter(items, "items");
    Intrinsics.checkNotNullParameter(item, "item");
    Intrinsics.checkNotNullParameter(transitionImage, "transitionImage");
    Intrinsics.checkNotNullParameter(analyticsManager, "analyticsManager");
    Iterable allItems = (Iterable) items;
    ArrayList selectableItems = new ArrayList();
    for (Object element : allItems) {
      MediaSetItemLoadImagesModel model = (MediaSetItemLoadImagesModel) element;
      // showSingleImage feeds the selectability check and also picks below which path is used, the
      // outbox original path or the gallery image path.
      if (MediaSetImageUtils.isSelectableImage(model, showSingleImage)) {
        selectableItems.add(element);
      }
    }
    // Sized to the number of selectable items; each GalleryModel gets an empty first argument and
    // the chosen path.
    ArrayList galleryModels = new ArrayList(CollectionsKt.collectionSizeOrDefault(selectableItems, 10));
    Iterator iterator = selectableItems.iterator();
    while (iterator.hasNext()) {
      MediaSetItemLoadImagesModel.GalleryImagesPath gallery = ((MediaSetItemLoadImagesModel) iterator.next()).getGalleryImagePath();
      String path = showSingleImage ? gallery.getOutboxOriginalPath() : gallery.getGalleryImagePath();
      galleryModels.add(new GalleryModel("", path));
    }

    // Only images that have a URL can be shown in the gallery
    ArrayList selectableImages = new ArrayList();
    for (Object element : galleryModels) {
      GalleryModel galleryModel = (GalleryModel) element;
      CharSequence imageUrl = galleryModel.getImageUrl();
      if (!(imageUrl == null || imageUrl.length() == 0)) {
        selectableImages.add(element);
      }
    }

    MediaSetItemLoadImagesModel.GalleryImagesPath galleryImages = item.getGalleryImagePath();
    // The clicked item's path is chosen with the same flag as the list, so an equal string locates
    // it in the filtered list.
    String clickedPath = showSingleImage ? galleryImages.getOutboxOriginalPath() : galleryImages.getGalleryImagePath();
    int clickedIndex = -1;
    int position = 0;
    // First match wins: with items A, B and C where B's path is empty, B is dropped and clicking C
    // yields index 1.
    for (Object element : selectableImages) {
      if (Intrinsics.areEqual(((GalleryModel) element).getImageUrl(), clickedPath)) {
        clickedIndex = position;
        break;
      }

      ++position;
    }

    // When the clicked path was filtered out or never present, nothing opens and no error is
    // reported; otherwise caption and select mode are both turned on.
    if (clickedIndex != -1) {
      openGallery(activityWrapper, selectableImages, clickedIndex, true, true, transitionImage, analyticsManager);
    }
  }

  public final void openZoomGallery(ActivityNavigator activityWrapper, ZoomGalleryModel item, ImageView transitionImage, DialogCallback callback) {
    Intrinsics.checkNotNullParameter(activityWrapper, "activityWrapper");
    Intrinsics.checkNotNullParameter(item, "item");
    Intrinsics.checkNotNullParameter(transitionImage, "transitionImage");
    // callback is not null-checked here and goes straight to showSingleImage.
    ZoomGalleryPresenter.Companion.getFactory().create(activityWrapper.getActivity()).showSingleImage(item, transitionImage, callback);
  }
}
