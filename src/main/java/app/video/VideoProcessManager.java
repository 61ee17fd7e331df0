/*
 * Keeps, for each product, the set of media URLs that are not yet on disk, and removes local media
 * files that no loaded product refers to. At construction it registers a listener with
 * VideoProductManager. Each products-loaded callback runs loadVideoAssets, which installs a fresh
 * map. It then, on a TaskRunner task, scans the videos directory, checks every referenced URL
 * against the files found, fills the map and finally calls deleteUnusedFiles. setActive(false)
 * subscribes again, which replays the current product list at once and so starts a new load.
 * Callers read the result through getAssetsByProductId, and the map they get may still be filling.
 */
package app.video;

import app.input.LoggerUtils;
import app.input.MediaFileManager;
import app.mediaset2.TaskRunner;
import app.svg.export.Logger;

import com.brinedex.data.models.video.GuideVideoModel;
import com.brinedex.data.models.video.SpecialModel;
import com.brinedex.data.models.video.VideoInsertAsset;
import com.brinedex.data.models.video.VideoMusicModel;
import com.brinedex.data.models.video.VideoOverlayAsset;
import com.brinedex.data.models.video.VideoProductModel;
import com.brinedex.misc.extensions.StringExtensionsKt;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import kotlin.io.FilesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import app.products.ProductListCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class VideoProcessManager {
   /**
    * Supplies the videos directory and builds the SVG and PNG file paths that assetExists and
    * hasLocalFile probe.
    */
   private final MediaFileManager fileUtils;
   private final VideoProductManager productManager;
   private final TaskRunner asyncManager;
   private final LoggerUtils logger;
   private final ProductListCallback productListener;
   /**
    * Maps product id to the URLs still to download. The reference is replaced on every load and
    * read without locking; volatile makes a newly installed map visible to other threads at once.
    */
   private volatile Map assetsByProductId;
   public static final Companion companion = new Companion((DefaultConstructorMarker) null);

   // true detaches from product updates and clears the videos directory, false subscribes again
   public final void setActive(boolean reset) {
      if (reset) {
         this.productManager.removeListener(this.productListener);
         this.fileUtils.clearVideosDir();
      } else {
         // subscribe delivers the current products before registering when there is no stored
         // error, so reactivating immediately triggers a new loadVideoAssets.
         this.productManager.subscribe(this.productListener);
      }
   }

   @Inject
   public VideoProcessManager(MediaFileManager fileUtils, VideoProductManager videoProductManager, TaskRunner asyncManager, LoggerUtils logger) {
      Intrinsics.checkNotNullParameter(fileUtils, "fileUtils");
      Intrinsics.checkNotNullParameter(videoProductManager, "videoProductManager");
      Intrinsics.checkNotNullParameter(asyncManager, "asyncManager");
      Intrinsics.checkNotNullParameter(logger, "loggerUtils");
      this.fileUtils = fileUtils;
      this.productManager = videoProductManager;
      this.asyncManager = asyncManager;
      this.logger = logger;
      // Only an initial value: the subscribe call at the end of the constructor replaces it at
      // once unless the product manager holds an error.
      this.assetsByProductId = new LinkedHashMap();
      this.productListener = new ProductListCallback() {
         @Override
         public void onLoadingChanged(boolean isLoading) {
         }

         @Override
         public void onProductsChanged(List products) {
            ProductListCallback.DefaultImpls.onProductsChanged(this, products);
         }

         @Override
         public void onProductsLoaded(List products) {
            Intrinsics.checkNotNullParameter(products, "loadedProducts");
            VideoProcessManager.this.logger.log("VideoProcessManager", "onDataLoaded()");
            Logger.debugf("onDataLoaded()");
            // Runs on whichever thread delivers the callback; the scanning and file work is handed
            // to the TaskRunner inside loadVideoAssets.
            VideoProcessManager.this.loadVideoAssets(products);
         }

         @Override
         public void onError(Throwable error) {
            // Errors are ignored, so the map from the last successful load stays installed.
            Intrinsics.checkNotNullParameter(error, "e");
         }
      };
      // Must come after productListener and assetsByProductId are assigned, because subscribe may
      // call onProductsLoaded right here and start a load.
      videoProductManager.subscribe(this.productListener);
   }

   // Local non-SVG files keyed by file name
   private final Map scanPngFiles() {
      Map loadedVideoFiles = new LinkedHashMap();
      // walkTopDown yields the directory itself and every nested entry; directories are skipped
      // below.
      Iterator iterator = FilesKt.walkTopDown(this.fileUtils.getVideosDir()).iterator();

      while (iterator.hasNext()) {
         File file = (File) iterator.next();
         String absolutePath = file.getAbsolutePath();

         if (!file.isDirectory()) {
            // Case-sensitive match on the whole absolute path, so any file under a folder whose
            // path contains SVG goes to the SVG map instead.
            if (!StringsKt.contains((CharSequence) absolutePath, (CharSequence) "SVG", false)) {
               // The key is the text after the last slash, e.g. /data/videos/intro.mp4 gives
               // intro.mp4; when two folders hold the same name, the file visited later wins.
               String fileName = (String) CollectionsKt.last(StringsKt.split((CharSequence) absolutePath, new String[]{"/"}, false, 0));
               loadedVideoFiles.put(fileName, file);
            }
         }
      }
      return loadedVideoFiles;
   }

   // Local SVG files keyed by file name
   private final Map scanSvgFiles() {
      Map loadedSvgFiles = new LinkedHashMap();
      Iterator iterator = FilesKt.walkTopDown(this.fileUtils.getVideosDir()).iterator();

      while (iterator.hasNext()) {
         File file = (File) iterator.next();
         String absolutePath = file.getAbsolutePath();

         if (!file.isDirectory()) {
            // Same walk with the test inverted, so every regular file lands in exactly one of the
            // two scan maps.
            if (StringsKt.contains((CharSequence) absolutePath, (CharSequence) "SVG", false)) {
               String fileName = (String) CollectionsKt.last(StringsKt.split((CharSequence) absolutePath, new String[]{"/"}, false, 0));
               loadedSvgFiles.put(fileName, file);
            }
         }
      }
      return loadedSvgFiles;
   }

   // Base and ghost PNG names derived from the name without its extension
   private final Set buildPngNames(String name) {
      String[] pngNames = new String[2];
      // Only the last dot-separated part is dropped, e.g. star.v2.svg gives star.v2_base_png.png
      // and star.v2_ghost_png.png; a name with no dot leaves nothing, giving _base_png.png.
      List nameList = CollectionsKt.toMutableList((Collection) StringsKt.split((CharSequence) name, new String[]{"."}, false, 0));
      nameList.remove(CollectionsKt.getLastIndex(nameList));
      pngNames[0] = CollectionsKt.joinToString((Iterable) nameList, ".", "", "", -1, "...", null) + "_base_png.png";
      pngNames[1] = CollectionsKt.joinToString((Iterable) nameList, ".", "", "", -1, "...", null) + "_ghost_png.png";
      return SetsKt.setOf(pngNames);
   }

   // Last two path segments, used for logging
   private final String shortenPath(String path) {
      List parts;
      if (path != null) {
         parts = StringsKt.split((CharSequence) path, new String[]{"/"}, false, 0);
      } else {
         parts = null;
      }

      // For /a/b/c.mp4 this gives b/c.mp4; a null path gives the text null/null.
      return (parts != null ? (String) parts.get(CollectionsKt.getLastIndex(parts) - 1) : null) + "/" + (parts != null ? (String) CollectionsKt.last(parts) : null);
   }

   /**
    * True only for a non-empty path whose asset is missing. SVG assets are checked through
    * assetExists; other assets compare the file name from parseImageName with loadedFiles, which
    * the SVG branch ignores. A null or empty path gives false.
    */
   public final boolean needsDownload(String path, Set<String> loadedFiles, boolean isSvg) {
      Intrinsics.checkNotNullParameter(loadedFiles, "loadedAssetFiles");
      boolean result = false;
      if (path != null && path.length() != 0) {
         Pair name = StringExtensionsKt.parseImageName(path);
         if (isSvg ? !this.assetExists(name) : !loadedFiles.contains(name.getFirst())) {
            result = true;
         }
      }
      return result;
   }

   private final void collectSvgAsset(String path, Set svgToLoad) {
      // An empty set is passed because the SVG branch of needsDownload never reads it.
      if (path != null && path.length() != 0 && this.needsDownload(path, SetsKt.emptySet(), true)) {
         Logger.debugf("setupLoadVideoMap handleSvg adding svgName = " + this.shortenPath(path));
         svgToLoad.add(path);
      }
   }

   /**
    * loadedFiles holds the names found by the non-SVG scan, so an asset already on disk under its
    * parsed name is not queued again.
    */
   private final void addVideoAsset(String path, Set loadedFiles, Set videoToLoad) {
      if (path != null && path.length() != 0 && this.needsDownload(path, loadedFiles, false)) {
         Logger.debugf("setupLoadVideoMap adding assetName = " + this.shortenPath(path));
         this.logger.log("VideoProcessManager", "setupLoadVideoMap adding assetName = " + this.shortenPath(path));
         videoToLoad.add(path);
      }
   }

   public final boolean assetExists(Pair name) {
      Intrinsics.checkNotNullParameter(name, "name");
      // Probes four locations in order and stops at the first hit: the SVG built from both parts
      // of the parsed name, the base SVG, the ghost SVG, then a base or ghost PNG.
      List splitBase = CollectionsKt.toMutableList((Collection) StringsKt.split((CharSequence) name.getFirst(), new String[]{"."}, false, 0));
      splitBase.remove(CollectionsKt.getLastIndex(splitBase));
      // Replaces only the last extension, e.g. logo.svg becomes logo.png for the PNG lookups.
      String baseName = CollectionsKt.joinToString((Iterable) splitBase, ".", "", "", -1, "...", null) + ".png";

      return this.fileUtils.getVideosSvgFileWithSuffix((String) name.getFirst(), "", (String) name.getSecond()).exists()
              || this.fileUtils.getBaseSvgFileByName((String) name.getFirst()).exists()
              || this.fileUtils.getGhostSvgFileByName((String) name.getFirst()).exists()
              || this.hasLocalFile(baseName);
   }

   private final boolean hasLocalFile(String name) {
      return this.fileUtils.getBasePngFileByName(name).exists() || this.fileUtils.getGhostPngFileByName(name).exists();
   }

   // Deletes local files no loaded product refers to; with no references at all every local file is deleted
   private final void deleteUnusedFiles(Set usedVideoNames, Map localVideoFiles, Set usedSampleNames, Map localSvgFiles) {
      // Before a fetch has completed, the product list may still be empty, which below would count
      // as no references and wipe every local file.
      if (!this.productManager.isLoaded()) {
         return;
      }
      // Keys come from the scan and names from parseImageName, so a file is kept only when its
      // name on disk equals the parsed name.
      if (usedVideoNames != null && !usedVideoNames.isEmpty()) {
         Map filesToRemove = new LinkedHashMap();
         Iterator entries = localVideoFiles.entrySet().iterator();

         while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            if (!usedVideoNames.contains(entry.getKey()) && ((File) entry.getValue()).exists()) {
               filesToRemove.put(entry.getKey(), entry.getValue());
            }
         }

         Collection results = new ArrayList(filesToRemove.size());
         Iterator removeEntries = filesToRemove.entrySet().iterator();

         while (removeEntries.hasNext()) {
            Map.Entry entry = (Map.Entry) removeEntries.next();
            results.add(((File) entry.getValue()).delete());
         }
      } else {
         Collection results = new ArrayList(localVideoFiles.size());
         Iterator entries = localVideoFiles.entrySet().iterator();

         while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            if (((File) entry.getValue()).exists()) {
               ((File) entry.getValue()).delete();
            }

            results.add(Unit.INSTANCE);
         }
      }

      // usedSampleNames also holds the base and ghost PNG names from buildPngNames, so those
      // generated files are kept along with the sample itself.
      if (usedSampleNames != null && !usedSampleNames.isEmpty()) {
         Map filesToRemove = new LinkedHashMap();
         Iterator entries = localSvgFiles.entrySet().iterator();

         while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            if (!usedSampleNames.contains(entry.getKey()) && ((File) entry.getValue()).exists()) {
               filesToRemove.put(entry.getKey(), entry.getValue());
            }
         }

         Collection results = new ArrayList(filesToRemove.size());
         Iterator removeEntries = filesToRemove.entrySet().iterator();

         while (removeEntries.hasNext()) {
            Map.Entry entry = (Map.Entry) removeEntries.next();
            results.add(((File) entry.getValue()).delete());
         }
      } else {
         Collection results = new ArrayList(localSvgFiles.size());
         Iterator entries = localSvgFiles.entrySet().iterator();

         while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            if (((File) entry.getValue()).exists()) {
               ((File) entry.getValue()).delete();
            }

            results.add(Unit.INSTANCE);
         }
      }
   }

   private final void loadVideoAssets(List allProducts) {
      // A new map is installed on the calling thread and filled by the background task, so it reads
      // empty until that task adds entries.
      final Map assets = Collections.synchronizedMap(new LinkedHashMap());
      this.assetsByProductId = assets;
      // Everything inside run executes on the TaskRunner and reads allProducts from there.
      this.asyncManager.execute(new Runnable() {
         @Override
         public final void run() {
            // Both scans happen once per load, before any product is examined, so files written
            // during the loop are not seen by this pass.
            Map loadedVideoFiles = VideoProcessManager.this.scanPngFiles();
            Map loadedSvgFiles = VideoProcessManager.this.scanSvgFiles();
            // Every referenced name is recorded whether or not it still needs a download, because
            // these two sets decide what deleteUnusedFiles keeps.
            Set usedVideoNames = new LinkedHashSet();
            Set usedSampleNames = new LinkedHashSet();
            Logger.debugf("setupLoadVideoMap loadedVideoFiles = " + loadedVideoFiles);
            VideoProcessManager.this.logger.log("VideoProcessManager", "setupLoadVideoMap loadedVideoFiles = " + loadedVideoFiles);
            Iterable products = (Iterable) allProducts;
            Collection results = new ArrayList(CollectionsKt.collectionSizeOrDefault(products, 10));

            for (VideoProductModel product : (Iterable<VideoProductModel>) products) {
               // URLs still missing for this product; a product whose assets are all present gets
               // no map entry.
               Set assetsToLoad = new LinkedHashSet();
               // For this kind of product only the first guide's video and sample count; its
               // inserts, overlays, special guide and music are neither queued nor recorded, so
               // their files are deleted unless another product refers to them.
               if (product.getDocumentationSpin()) {
                  List<GuideVideoModel> guides = product.getGuides();
                  GuideVideoModel guide = guides != null ? (GuideVideoModel) CollectionsKt.firstOrNull(guides) : null;
                  if (guide != null) {
                     String guideVideoUrl = guide.getVideoGuideUrl();
                     if (guideVideoUrl != null) {
                        usedVideoNames.add(StringExtensionsKt.parseImageName(guideVideoUrl).getFirst());
                        VideoProcessManager.this.addVideoAsset(guideVideoUrl, loadedVideoFiles.keySet(), assetsToLoad);
                     }
                  }

                  if (guide != null) {
                     String sampleUrl = guide.getSampleUrl();
                     if (sampleUrl != null) {
                        Pair sampleName = StringExtensionsKt.parseImageName(sampleUrl);
                        usedSampleNames.add(sampleName.getFirst());
                        // The sample name and its generated base and ghost PNG names are all
                        // recorded as used.
                        usedSampleNames.addAll(VideoProcessManager.this.buildPngNames((String) sampleName.getFirst()));
                        VideoProcessManager.this.collectSvgAsset(sampleUrl, assetsToLoad);
                     }
                  }
               } else {
                  List<GuideVideoModel> guides = product.getGuides();
                  if (guides != null) {
                     for (GuideVideoModel guide : guides) {
                        String guideVideoUrl = guide.getVideoGuideUrl();
                        if (guideVideoUrl != null) {
                           usedVideoNames.add(StringExtensionsKt.parseImageName(guideVideoUrl).getFirst());
                           VideoProcessManager.this.addVideoAsset(guideVideoUrl, loadedVideoFiles.keySet(), assetsToLoad);
                        }

                        String sampleUrl = guide.getSampleUrl();
                        if (sampleUrl != null) {
                           Pair sampleName = StringExtensionsKt.parseImageName(sampleUrl);
                           usedSampleNames.add(sampleName.getFirst());
                           usedSampleNames.addAll(VideoProcessManager.this.buildPngNames((String) sampleName.getFirst()));
                           VideoProcessManager.this.collectSvgAsset(sampleUrl, assetsToLoad);
                        }
                     }
                  }

                  List<VideoInsertAsset> insertAssets = product.getVideoInsertAssets();
                  if (insertAssets != null) {
                     for (VideoInsertAsset insertAsset : insertAssets) {
                        usedVideoNames.add(StringExtensionsKt.parseImageName(insertAsset.getCustomFileUrl()).getFirst());
                        VideoProcessManager.this.addVideoAsset(insertAsset.getCustomFileUrl(), loadedVideoFiles.keySet(), assetsToLoad);
                     }
                  }

                  List<VideoOverlayAsset> overlayAssets = product.getVideoOverlayAssets();
                  if (overlayAssets != null) {
                     for (VideoOverlayAsset overlayAsset : overlayAssets) {
                        usedVideoNames.add(StringExtensionsKt.parseImageName(overlayAsset.getCustomFileUrl()).getFirst());
                        VideoProcessManager.this.addVideoAsset(overlayAsset.getCustomFileUrl(), loadedVideoFiles.keySet(), assetsToLoad);
                     }
                  }

                  SpecialModel special = product.getSpecial();
                  if (special != null) {
                     String specialVideoGuide = special.getSpecialVideoGuide();
                     if (specialVideoGuide != null) {
                        usedVideoNames.add(StringExtensionsKt.parseImageName(specialVideoGuide).getFirst());
                        VideoProcessManager.this.addVideoAsset(specialVideoGuide, loadedVideoFiles.keySet(), assetsToLoad);
                     }
                  }

                  List<VideoMusicModel> musics = product.getMusics();
                  if (musics != null) {
                     for (VideoMusicModel music : musics) {
                        String audioUrl = music.getAudioUrl();
                        if (audioUrl != null) {
                           usedVideoNames.add(StringExtensionsKt.parseImageName(audioUrl).getFirst());
                           VideoProcessManager.this.addVideoAsset(audioUrl, loadedVideoFiles.keySet(), assetsToLoad);
                        }

                        // The beats JSON is treated as a non-SVG file, so it is checked against
                        // the non-SVG scan and kept through usedVideoNames.
                        String beatsJsonUrl = music.getBeatsJsonUrl();
                        if (beatsJsonUrl != null) {
                           usedVideoNames.add(StringExtensionsKt.parseImageName(beatsJsonUrl).getFirst());
                           VideoProcessManager.this.addVideoAsset(beatsJsonUrl, loadedVideoFiles.keySet(), assetsToLoad);
                        }
                     }
                  }
               }

               if (!assetsToLoad.isEmpty()) {
                  // Keyed by product id; a repeated id replaces the earlier set.
                  assets.put(product.getId(), assetsToLoad);
               }

               results.add(Unit.INSTANCE);
            }

            // Runs only after all products are processed, so the used-name sets are complete
            // before any file is removed.
            VideoProcessManager.this.deleteUnusedFiles(usedVideoNames, loadedVideoFiles, usedSampleNames, loadedSvgFiles);
            Logger.debugf("onDataLoaded() setupLoadVideoMap END PROCESS");
            VideoProcessManager.this.logger.log("VideoProcessManager", "setupLoadVideoMap END PROCESS");
         }
      });
   }

   /**
    * Returns the map currently installed, which the background task may still be filling; a later
    * load swaps the reference, so a caller holding an older map keeps seeing older data.
    */
   public final Map<Long, Set<String>> getAssetsByProductId() {
      return this.assetsByProductId;
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
