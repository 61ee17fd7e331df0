/*
 * Maps app entities to files and folders under one storage root, and clears them. Camera captures
 * live under camera360/<id>, product pictures under products, videos and their SVG assets under
 * videos, and cartridge assets under SVG. The root is chosen afresh on each call by
 * getStorageRoot. Many getters create the folders they point into as a side effect, using either
 * the single-level DirectoryHelper.ensureDirectory or the multi-level ensureDir. The clear and
 * delete methods remove whole trees with deleteRecursively or only direct files with
 * clearFilesInDir, and log some deletions through the file logger.
 */
package app.input;

import android.content.Context;
import android.os.Environment;

import app.logging.FileLogger;
import app.svg.export.Logger;

import com.brinedex.data.models.mediaset.CartridgeModel;
import com.brinedex.data.models.request.UploadPhotoParamsModel;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;
import kotlin.io.FilesKt;
import kotlin.collections.CollectionsKt;
import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class MediaFileManager {
    /**
     * Source of the app-specific external, cache and internal files folders, queried afresh on
     * each path build.
     */
    private final Context context;
    private final FileLogger fileLogger;
    /**
     * Shared by all instances. Its ensureDirectory creates only the last path level, unlike
     * ensureDir, which is why getProductMediaSetPath creates each level in order.
     */
    public static final DirectoryHelper directoryHelper = new DirectoryHelper(null);

    public static final class DirectoryHelper {
        /**
         * Used by the static field above; the marker argument is ignored and the call only
         * delegates to the private constructor.
         */
        public DirectoryHelper(DefaultConstructorMarker marker) {
            this();
        }

        private DirectoryHelper() {
        }

        /**
         * Uses mkdir, so the folder is made only if its parent already exists. The boolean result
         * is ignored, so a failure goes unreported.
         */
        public final void ensureDirectory(String path) {
            Intrinsics.checkNotNullParameter(path, "path");
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdir();
            }
        }
    }

    /**
     * Identifies one product media file. getPathFromParams turns productId 5, mediaSetId 7,
     * mediaSetItemId 9 and extension jpg into <root>/products/5/7/9.jpg.
     */
    public static final class PathParams implements Serializable {
        private final String extension;
        private final long mediaSetId;
        private final long mediaSetItemId;
        private final long productId;

        public PathParams(long productId, long mediaSetId, long mediaSetItemId, String extension) {
            Intrinsics.checkNotNullParameter(extension, "extension");
            this.productId = productId;
            this.mediaSetId = mediaSetId;
            this.mediaSetItemId = mediaSetItemId;
            this.extension = extension;
        }

        public final String getExtension() {
            return this.extension;
        }

        public final long getMediaSetId() {
            return this.mediaSetId;
        }

        public final long getMediaSetItemId() {
            return this.mediaSetItemId;
        }

        public final long getProductId() {
            return this.productId;
        }

        /**
         * Default-argument constructor: each set mask bit replaces one argument. Bit 1 sets
         * productId to 0, bit 2 sets mediaSetId to 0, bit 4 sets mediaSetItemId to 0, and bit 8
         * sets extension to jpg. Mask 9 with extension png gives productId 0 and extension jpg.
         */
        public PathParams(long productId, long mediaSetId, long mediaSetItemId, String extension, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? 0L : productId, (mask & 2) != 0 ? 0L : mediaSetId, (mask & 4) != 0 ? 0L : mediaSetItemId, (mask & 8) != 0 ? "jpg" : extension);
        }

        /**
         * Equal when all four fields match, with the extension compared by string content.
         * hashCode mixes the same four fields, so equal objects hash alike.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PathParams)) {
                return false;
            }
            PathParams pathParams = (PathParams) obj;
            if (this.productId != pathParams.productId) {
                return false;
            }
            if (this.mediaSetId != pathParams.mediaSetId) {
                return false;
            }
            if (this.mediaSetItemId != pathParams.mediaSetItemId) {
                return false;
            }
            if (!Intrinsics.areEqual(this.extension, pathParams.extension)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return ((Long.hashCode(this.productId) * 31 + Long.hashCode(this.mediaSetId)) * 31 + Long.hashCode(this.mediaSetItemId)) * 31 + this.extension.hashCode();
        }

        public String toString() {
            return "PathParamsModel(productId=" + this.productId + ", mediaSetId=" + this.mediaSetId + ", mediaSetItemId=" + this.mediaSetItemId + ", extension=" + this.extension + ")";
        }
    }

    /**
     * Mutable holder of six flags or counters and three Integer-to-Boolean maps. The maps are
     * exposed directly, so callers change their contents in place; no setter exists for the map
     * references themselves.
     */
    public static final class SplitFileState {
        private final Map completeParseElement;
        private int countGTagInFoundedElementType;
        private boolean finishWriteHeaderWithStyle;
        private final Map foundedElementTypesMap;
        private Map hasEndSvgTagMap;
        private boolean shouldSkipWriteToBase;
        private boolean shouldSkipWriteToElementType;
        private boolean writeToBase;
        private boolean writeToFoundedElementType;

        /**
         * The three maps are stored as given, not copied, so the caller and this object share
         * them.
         */
        public SplitFileState(boolean writeToBase, boolean writeToFoundedElementType, boolean shouldSkipWriteToBase, boolean shouldSkipWriteToElementType, int countGTagInFoundedElementType, boolean finishWriteHeaderWithStyle, Map foundedElementTypesMap, Map completeParseElement, Map hasEndSvgTagMap) {
            Intrinsics.checkNotNullParameter(foundedElementTypesMap, "foundedElementTypesMap");
            Intrinsics.checkNotNullParameter(completeParseElement, "completeParseElement");
            Intrinsics.checkNotNullParameter(hasEndSvgTagMap, "hasEndSvgTagMap");
            this.writeToBase = writeToBase;
            this.writeToFoundedElementType = writeToFoundedElementType;
            this.shouldSkipWriteToBase = shouldSkipWriteToBase;
            this.shouldSkipWriteToElementType = shouldSkipWriteToElementType;
            this.countGTagInFoundedElementType = countGTagInFoundedElementType;
            this.finishWriteHeaderWithStyle = finishWriteHeaderWithStyle;
            this.foundedElementTypesMap = foundedElementTypesMap;
            this.completeParseElement = completeParseElement;
            this.hasEndSvgTagMap = hasEndSvgTagMap;
        }

        public final Map<Integer, Boolean> getCompleteParseElement() {
            return this.completeParseElement;
        }

        public final int getCountGTagInFoundedElementType() {
            return this.countGTagInFoundedElementType;
        }

        public final boolean getFinishWriteHeaderWithStyle() {
            return this.finishWriteHeaderWithStyle;
        }

        public final Map<Integer, Boolean> getFoundedElementTypesMap() {
            return this.foundedElementTypesMap;
        }

        public final Map<Integer, Boolean> getHasEndSvgTagMap() {
            return this.hasEndSvgTagMap;
        }

        /**
         * Compares all nine fields, the maps by content. Because every field can change after
         * construction, equals and hashCode change too, so an instance kept in a hash-based
         * collection cannot be found once it is mutated.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SplitFileState)) {
                return false;
            }
            SplitFileState other = (SplitFileState) obj;
            if (this.writeToBase != other.writeToBase) {
                return false;
            }
            if (this.writeToFoundedElementType != other.writeToFoundedElementType) {
                return false;
            }
            if (this.shouldSkipWriteToBase != other.shouldSkipWriteToBase) {
                return false;
            }
            if (this.shouldSkipWriteToElementType != other.shouldSkipWriteToElementType) {
                return false;
            }
            if (this.countGTagInFoundedElementType != other.countGTagInFoundedElementType) {
                return false;
            }
            if (this.finishWriteHeaderWithStyle != other.finishWriteHeaderWithStyle) {
                return false;
            }
            if (!Intrinsics.areEqual(this.foundedElementTypesMap, other.foundedElementTypesMap)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.completeParseElement, other.completeParseElement)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.hasEndSvgTagMap, other.hasEndSvgTagMap)) {
                return false;
            }
            return true;
        }

        public final boolean getShouldSkipWriteToBase() {
            return this.shouldSkipWriteToBase;
        }

        public final boolean getShouldSkipWriteToElementType() {
            return this.shouldSkipWriteToElementType;
        }

        public final boolean getWriteToBase() {
            return this.writeToBase;
        }

        public int hashCode() {
            return (((((((Boolean.hashCode(this.writeToBase) * 31 + Boolean.hashCode(this.writeToFoundedElementType)) * 31 + Boolean.hashCode(this.shouldSkipWriteToBase)) * 31
                    + Boolean.hashCode(this.shouldSkipWriteToElementType)) * 31 + this.countGTagInFoundedElementType) * 31 + Boolean.hashCode(this.finishWriteHeaderWithStyle)) * 31 + this.foundedElementTypesMap.hashCode()) * 31
                    + this.completeParseElement.hashCode()) * 31 + this.hasEndSvgTagMap.hashCode();
        }

        public final boolean getWriteToFoundedElementType() {
            return this.writeToFoundedElementType;
        }

        public final void setCountGTagInFoundedElementType(int count) {
            this.countGTagInFoundedElementType = count;
        }

        public final void setFinishWriteHeaderWithStyle(boolean value) {
            this.finishWriteHeaderWithStyle = value;
        }

        public final void setShouldSkipWriteToBase(boolean value) {
            this.shouldSkipWriteToBase = value;
        }

        public final void setShouldSkipWriteToElementType(boolean value) {
            this.shouldSkipWriteToElementType = value;
        }

        public final void setWriteToBase(boolean value) {
            this.writeToBase = value;
        }

        public final void setWriteToFoundedElementType(boolean value) {
            this.writeToFoundedElementType = value;
        }

        public String toString() {
            boolean writeToBase = this.writeToBase;
            boolean writeToFoundedElementType = this.writeToFoundedElementType;
            boolean shouldSkipWriteToBase = this.shouldSkipWriteToBase;
            boolean shouldSkipWriteToElementType = this.shouldSkipWriteToElementType;
            int countGTag = this.countGTagInFoundedElementType;
            boolean finishWriteHeaderWithStyle = this.finishWriteHeaderWithStyle;
            Map foundedElementTypes = this.foundedElementTypesMap;
            Map completeParse = this.completeParseElement;
            Map hasEndSvgTag = this.hasEndSvgTagMap;
            StringBuilder builder = new StringBuilder("SplitFileStateModel(writeToBase=");
            builder.append(writeToBase);
            builder.append(", writeToFoundedElementType=");
            builder.append(writeToFoundedElementType);
            builder.append(", shouldSkipWriteToBase=");
            builder.append(shouldSkipWriteToBase);
            builder.append(", shouldSkipWriteToElementType=");
            builder.append(shouldSkipWriteToElementType);
            builder.append(", countGTagInFoundedElementType=");
            builder.append(countGTag);
            builder.append(", finishWriteHeaderWithStyle=");
            builder.append(finishWriteHeaderWithStyle);
            builder.append(", foundedElementTypesMap=");
            builder.append(foundedElementTypes);
            builder.append(", completeParseElement=");
            builder.append(completeParse);
            builder.append(", hasEndSvgTagMap=");
            builder.append(hasEndSvgTag);
            builder.append(")");
            return builder.toString();
        }

        public SplitFileState(boolean writeToBase, boolean writeToFoundedElementType, boolean shouldSkipWriteToBase, boolean shouldSkipWriteToElementType, int countGTagInFoundedElementType, boolean finishWriteHeaderWithStyle, Map foundedElementTypesMap, Map completeParseElement, Map hasEndSvgTagMap, int mask, DefaultConstructorMarker marker) {
            // Default-argument constructor. Mask bits 1 and 2 set the two write flags to true,
            // bits 4, 8 and 32 set their flags to false, and bit 16 sets the count to 0. Bits 64,
            // 128 and 256 each supply a fresh empty LinkedHashMap. Mask 511 yields a state with
            // every default.
            this((mask & 1) != 0 ? true : writeToBase, (mask & 2) == 0 ? writeToFoundedElementType : true, (mask & 4) != 0 ? false : shouldSkipWriteToBase, (mask & 8) != 0 ? false : shouldSkipWriteToElementType, (mask & 16) != 0 ? 0 : countGTagInFoundedElementType, (mask & 32) == 0 ? finishWriteHeaderWithStyle : false, (mask & 64) != 0 ? new LinkedHashMap() : foundedElementTypesMap, (mask & 128) != 0 ? new LinkedHashMap() : completeParseElement, (mask & 256) != 0 ? new LinkedHashMap() : hasEndSvgTagMap);
        }
    }

    @Inject
    public MediaFileManager(Context context, FileLogger fileLogger) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fileLogger, "fileLogger");
        this.context = context;
        this.fileLogger = fileLogger;
    }

    /**
     * Builds <root>/SVG/<id>_<name>_<type> and creates the SVG folder. A null cartridge name
     * becomes empty, so id 12 with type complete gives 12__complete.
     */
    private final File getCartridgeFileWithType(CartridgeModel cartridgeModel, String name) {
        String str;
        long id = cartridgeModel.getId();
        String name2 = cartridgeModel.getName();
        if (name2 == null) {
            str = "";
        } else {
            str = name2;
        }
        return new File(getSvgDir().getAbsolutePath() + "/" + id + "_" + str + "_" + name);
    }

    /**
     * Returns <id>_<name>, for example 12_Front, or 12_ when the name is null. getSvgCartridgeFile
     * appends the asset suffix to this.
     */
    private final String getCartridgeBaseName(CartridgeModel cartridgeModel) {
        String str;
        long id = cartridgeModel.getId();
        String name = cartridgeModel.getName();
        if (name == null) {
            str = "";
        } else {
            str = name;
        }
        return id + "_" + str;
    }

    /**
     * Logs the path, then makes the camera folder with single-level mkdir, which succeeds only if
     * camera360 already exists. Callers that append subfolders then call ensureDir, whose mkdirs
     * creates any missing levels.
     */
    private final File getCameraDir(long cameraId) {
        String cameraPath = getCameraPath(cameraId);
        Logger.debugf("MediaSetPath " + cameraPath);
        directoryHelper.ensureDirectory(cameraPath);
        return new File(cameraPath);
    }

    private final String getCameraPath(long cameraId) {
        // The id is narrowed to int, so only its low 32 bits name the folder: 4294967297 maps to
        // folder 1. getMediaSetDir narrows the same way, so the two paths agree.
        return getStorageRoot() + "/camera360/" + (int) cameraId;
    }

    private final String getExteriorVideoDirPath(long cameraId) {
        // Ends with a slash so that getExteriorVideoPath and getExteriorVideoFile can append the
        // file name directly.
        String str = getCameraDir(cameraId).getAbsolutePath() + "/exterior/video/";
        ensureDir(str);
        return str;
    }

    /**
     * Returns null when external storage is not mounted. Otherwise it makes an empty file_tree
     * file in the external cache folder if none exists. An IOException from createNewFile leaves
     * unchecked through sneakyThrow.
     */
    public final File getFileTreeFile() {
        try {
            File file = null;
            if (isExternalStorageMounted()) {
                File file2 = new File(this.context.getExternalCacheDir() + "/file_tree");
                if (!file2.exists()) {
                    file2.createNewFile();
                }
                file = file2;
            }
            return file;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the modification time as decimal epoch milliseconds, or an empty string when the
     * file does not exist.
     */
    public final String getFileLastModified(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        File file = new File(path);
        if (file.exists()) {
            return String.valueOf(file.lastModified());
        }
        return "";
    }

    public final File getGhostPngFile(CartridgeModel cartridgeModel) {
        Intrinsics.checkNotNullParameter(cartridgeModel, "cartridgeModel");
        return getSvgCartridgeFile(cartridgeModel, "_ghost_png.png");
    }

    /**
     * The name car.png gives <root>/videos/SVG/car_ghost_png.png, and the videos and SVG folders
     * are created; see buildSuffixedName for how the suffix is placed.
     */
    public final File getGhostPngFileByName(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        return getVideosSvgFile(name, "_ghost_png", "png");
    }

    public final File getGhostSvgFile(CartridgeModel cartridgeModel) {
        Intrinsics.checkNotNullParameter(cartridgeModel, "cartridgeModel");
        return getSvgCartridgeFile(cartridgeModel, "_ghost.svg");
    }

    public final File getGhostSvgFileByName(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        return getVideosSvgFile(name, "_ghost", "svg");
    }

    /**
     * Creates camera360/<id>/interior if it is missing, but not the image file itself.
     */
    public final File getInteriorImageFile(long cameraId) {
        String str = getCameraDir(cameraId).getAbsolutePath() + "/interior";
        ensureDir(str);
        return new File(str + "/image.jpg");
    }

    /**
     * The product and media set folders are created before the path is returned, so the file can
     * be written at once; the item file itself is not created.
     */
    public final String getPathFromParams(PathParams model) {
        Intrinsics.checkNotNullParameter(model, "model");
        return getProductMediaSetPath(model.getProductId(), model.getMediaSetId()) + "/" + model.getMediaSetItemId() + "." + model.getExtension();
    }

    public final String getProductsRoot() {
        return getStorageRoot() + "/products";
    }

    private final File getSvgCartridgeFile(CartridgeModel cartridgeModel, String name) {
        return new File(getSvgDir().getAbsolutePath() + "/" + getCartridgeBaseName(cartridgeModel) + name);
    }

    private final File getSvgDir() {
        directoryHelper.ensureDirectory(getStorageRoot() + "/SVG");
        return new File(getStorageRoot() + "/SVG");
    }

    private final String getVideoPath(long cameraId) {
        String str = getCameraDir(cameraId).getAbsolutePath() + "/video/";
        ensureDir(str);
        return str;
    }

    // Puts the suffix in front of the last ".extension" of the name.
    private final String buildSuffixedName(String name, String suffix, String extension) {
        // An empty name or suffix returns the name unchanged. Otherwise the name is split on each
        // .extension, every piece but the last is joined with no separator, and suffix plus
        // .extension is added. So car.svg with _base and svg becomes car_base.svg, and a.svg.b.svg
        // becomes a.b_base.svg. A name without .svg, such as car, keeps no part and becomes
        // _base.svg.
        if (name.length() > 0 && suffix.length() > 0) {
            List parts = StringsKt.split(name, new String[]{"." + extension}, false, 0);
            name = CollectionsKt.joinToString((Iterable) parts.subList(0, CollectionsKt.getLastIndex(parts)), "", "", "", -1, "...", null) + suffix + "."
                    + extension;
        }
        return name;
    }

    /**
     * Gives the same result as getVideosSvgFileWithSuffix, without the null checks; the
     * fixed-suffix getters below use it.
     */
    private final File getVideosSvgFile(String name, String suffix, String extension) {
        File videosSvgDir = getVideosSvgDir();
        return new File(videosSvgDir.getAbsolutePath() + "/" + buildSuffixedName(name, suffix, extension));
    }

    public final File getVideosSvgFileWithSuffix(String name, String suffix, String extension) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(suffix, "suffix");
        Intrinsics.checkNotNullParameter(extension, "extension");
        File videosSvgDir = getVideosSvgDir();
        return new File(videosSvgDir.getAbsolutePath() + "/" + buildSuffixedName(name, suffix, extension));
    }

    /**
     * Works like getVideosSvgFileWithSuffix, but places the file in the videos folder itself
     * rather than its SVG subfolder.
     */
    public final File getVideosFileWithSuffix(String name, String suffix, String extension) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(suffix, "suffix");
        Intrinsics.checkNotNullParameter(extension, "extension");
        File videosDir = getVideosDir();
        return new File(videosDir.getAbsolutePath() + "/" + buildSuffixedName(name, suffix, extension));
    }

    /**
     * Deletes only the files directly in camera360/<id>/exterior/AR and keeps subfolders such as
     * preview. The folder is created first if it is missing.
     */
    public final void clearArFiles(long cameraId) {
        clearFilesInDir(getArDir(cameraId));
    }

    /**
     * This general log line is written even when no photo file existed; deleteFile adds its own
     * line only when it found the file.
     */
    public final void clearUploadFiles(UploadPhotoParamsModel state) {
        Intrinsics.checkNotNullParameter(state, "state");
        deleteFile(state.getPhotoPath());
        this.fileLogger.logGeneral("FileUtils.clearFiles(" + state + ")");
    }

    /**
     * Collects the names of every entry in camera360 that is not a regular file. The list is empty
     * when camera360 is missing, is not a folder, or cannot be listed.
     */
    public final List<String> listCameraDirNames() {
        File[] listFiles;
        ArrayList<String> arrayList = new ArrayList<>();
        File file = new File(getStorageRoot() + "/camera360");
        if (file.isDirectory() && (listFiles = file.listFiles()) != null) {
            if (listFiles.length == 0) {
                return arrayList;
            }
            for (File directory : listFiles) {
                if (!directory.isFile()) {
                    String name = directory.getName();
                    Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                    arrayList.add(name);
                }
            }
        }
        return arrayList;
    }

    /**
     * Default-argument bridge: mask bit 4 replaces videoSubtype with null, which getMediaSetDir
     * treats as the AR subfolder for Exterior.
     */
    public static void clearMediaSetDirectory$default(MediaFileManager mediaFileManager, long cameraId, String type, String videoSubtype, int mask, Object unused) {
        if ((mask & 4) != 0) {
            videoSubtype = null;
        }
        mediaFileManager.clearMediaSetDirectory(cameraId, type, videoSubtype);
    }

    /**
     * Each folder name is parsed back to a long, so every subfolder of camera360 must be numeric.
     * A name like tmp makes Long.parseLong throw NumberFormatException and stops the loop after
     * the earlier folders are already deleted.
     */
    public final void clearAllCameraDirs() {
        Iterator it = listCameraDirNames().iterator();
        while (it.hasNext()) {
            clearCameraDir(Long.parseLong((String) it.next()));
        }
    }

    /**
     * getCameraDir creates the folder if it is missing; then the whole folder and everything
     * inside it is removed.
     */
    public final void clearCameraDir(long cameraId) {
        deleteRecursively(getCameraDir(cameraId));
    }

    /**
     * Deletes direct files only and leaves subfolders and their contents. A path that is not a
     * folder is left alone.
     */
    private final void clearFilesInDir(File dirFile) {
        if (dirFile.isDirectory()) {
            for (File file : dirFile.listFiles()) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
    }

    /**
     * A null type becomes empty, which yields camera360/<id>/ and so deletes the whole camera
     * folder rather than one media set. Exterior with video removes exterior/video; Exterior with
     * any other subtype removes exterior/AR.
     */
    public final void clearMediaSetDirectory(long cameraId, String type, String videoSubtype) {
        if (type == null) {
            type = "";
        }
        deleteRecursively(getMediaSetDir(cameraId, type, videoSubtype));
    }

    /**
     * Picks the same folder as clearMediaSetDirectory but deletes only its direct files, so a null
     * type clears the loose files in the camera folder.
     */
    public final void clearMediaSetFiles(long cameraId, String type, String videoSubtype) {
        if (type == null) {
            type = "";
        }
        clearFilesInDir(getMediaSetDir(cameraId, type, videoSubtype));
    }

    /**
     * The folder is created just before deletion, and deleteRecursively then removes the products
     * folder itself along with its contents.
     */
    public final void clearProductPictures() {
        directoryHelper.ensureDirectory(getStorageRoot() + "/products");
        deleteRecursively(new File(getStorageRoot() + "/products"));
        this.fileLogger.logGeneral("FileUtils.clearLocalPictureFilesForMediaSets()");
    }

    public final void clearProductVideos() {
        directoryHelper.ensureDirectory(getStorageRoot() + "/videos");
        deleteRecursively(new File(getStorageRoot() + "/videos"));
        this.fileLogger.logGeneral("FileUtils.clearLocalVideoFilesForProducts()");
    }

    /**
     * The path is appended to the root without a separator, so it must start with /. The folder is
     * created and then removed entirely.
     */
    public final void clearStorageSubdir(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        deleteRecursively(ensureStorageSubdir(path));
    }

    public final void clearSvgDir() {
        deleteRecursively(getSvgDir());
    }

    public final void clearVideosDir() {
        deleteRecursively(getVideosDir());
    }

    /**
     * Works depth first: children are deleted before their folder, because File.delete fails on a
     * non-empty folder. Failed deletes are ignored, and a missing target does nothing.
     */
    private final void deleteRecursively(File target) {
        if (target.isDirectory()) {
            File[] listFiles = target.listFiles();
            Intrinsics.checkNotNullExpressionValue(listFiles, "listFiles(...)");
            for (File outChild : listFiles) {
                Intrinsics.checkNotNull(outChild);
                deleteRecursively(outChild);
            }
        }
        target.delete();
    }

    /**
     * Returns the absolute destination path when File.renameTo succeeds, and an empty string when
     * it fails, for example when the source is missing.
     */
    public final String renameFile(String srcFileName, String destFileName) {
        Intrinsics.checkNotNullParameter(srcFileName, "srcFileName");
        Intrinsics.checkNotNullParameter(destFileName, "destFileName");
        File file = new File(srcFileName);
        File file2 = new File(destFileName);
        String str = "";
        if (file.renameTo(file2)) {
            String absolutePath = file2.getAbsolutePath();
            Intrinsics.checkNotNull(absolutePath);
            return absolutePath;
        }
        return str;
    }

    public final void deleteArImage(long cameraId, String indexNumber) {
        Intrinsics.checkNotNullParameter(indexNumber, "indexNumber");
        // The name must match getArImageFile, which writes <index>.jpg into the same AR folder.
        // The folder is created if it is missing.
        deleteFile(getArDir(cameraId).getAbsolutePath() + "/" + indexNumber + ".jpg");
    }

    /**
     * Walks every level below videos and deletes each file whose absolute path contains
     * _downloading, matched case-sensitively. A match in a folder name therefore also deletes the
     * files inside it; folders themselves are kept.
     */
    public final void deleteDownloadingFiles() {
        File videosDir = getVideosDir();
        if (videosDir.isDirectory()) {
            for (Iterator iterator = FilesKt.walkTopDown(videosDir).iterator(); iterator.hasNext();) {
                File file = (File) iterator.next();
                String absolutePath = file.getAbsolutePath();
                if (!file.isDirectory()) {
                    Intrinsics.checkNotNull(absolutePath);
                    if (StringsKt.contains(absolutePath, "_downloading", false)) {
                        deleteFile(absolutePath);
                    }
                }
            }
        }
    }

    /**
     * Logs only when the file existed, whether or not the delete succeeded.
     */
    public final void deleteFile(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        File file = new File(path);
        if (file.exists()) {
            file.delete();
            this.fileLogger.logGeneral("FileUtils.deleteFile(" + path + ")");
        }
    }

    /**
     * Uses mkdirs, so every missing parent is created too; a failure is not reported.
     */
    private final void ensureDir(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * As in clearStorageSubdir, the path is appended without a separator and should start with /.
     * All missing levels are created.
     */
    public final File ensureStorageSubdir(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        ensureDir(getStorageRoot() + path);
        return new File(getStorageRoot() + path);
    }

    /**
     * The file at root + path (path starts with "/"); its parent folders are created so that it can
     * be written.
     */
    public final File getDirectory(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        File file = new File(getStorageRoot() + path);
        ensureDir(file.getParent());
        return file;
    }

    public final boolean fileExists(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        return new File(path).exists();
    }

    /**
     * Creates camera360/<id>/exterior/AR, with all of its parents, on every call.
     */
    public final File getArDir(long cameraId) {
        String str = getCameraDir(cameraId).getAbsolutePath() + "/exterior/AR";
        ensureDir(str);
        return new File(str);
    }

    /**
     * Index 3 gives .../exterior/AR/3.jpg. Only the folder is created, not the file.
     */
    public final File getArImageFile(long cameraId, int index) {
        File arDir = getArDir(cameraId);
        return new File(arDir, index + ".jpg");
    }

    public final File getBasePngFile(CartridgeModel cartridgeModel) {
        Intrinsics.checkNotNullParameter(cartridgeModel, "cartridgeModel");
        return getSvgCartridgeFile(cartridgeModel, "_base_png.png");
    }

    public final File getBasePngFileByName(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        return getVideosSvgFile(name, "_base_png", "png");
    }

    public final File getBaseSvgFile(CartridgeModel cartridgeModel) {
        Intrinsics.checkNotNullParameter(cartridgeModel, "cartridgeModel");
        return getSvgCartridgeFile(cartridgeModel, "_base.svg");
    }

    public final File getBaseSvgFileByName(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        return getVideosSvgFile(name, "_base", "svg");
    }

    /**
     * Lives in the internal cache folder, not under the storage root, and nothing is created.
     * photoId 42 gives <cache>/photo_42.jpg.
     */
    public final String getCachedPhotoPath(long photoId) {
        return this.context.getCacheDir().getPath() + File.separator + "photo_" + photoId + ".jpg";
    }

    /**
     * No extension is added: id 12 named Front gives <root>/SVG/12_Front_complete_download.
     */
    public final File getCompleteDownloadFile(CartridgeModel cartridgeModel) {
        Intrinsics.checkNotNullParameter(cartridgeModel, "cartridgeModel");
        return getCartridgeFileWithType(cartridgeModel, "complete_download");
    }

    public final File getCompleteFile(CartridgeModel cartridgeModel) {
        Intrinsics.checkNotNullParameter(cartridgeModel, "cartridgeModel");
        return getCartridgeFileWithType(cartridgeModel, "complete");
    }

    public final File getConfirmationPngFile(CartridgeModel cartridgeModel) {
        Intrinsics.checkNotNullParameter(cartridgeModel, "cartridgeModel");
        return getSvgCartridgeFile(cartridgeModel, "_confirmation_png.png");
    }

    public final File getConfirmationPngFileByName(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        return getVideosSvgFile(name, "_confirmation_png", "png");
    }

    public final File getConfirmationSvgFile(CartridgeModel cartridgeModel) {
        Intrinsics.checkNotNullParameter(cartridgeModel, "cartridgeModel");
        return getSvgCartridgeFile(cartridgeModel, "_confirmation.svg");
    }

    public final File getConfirmationSvgFileByName(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        return getVideosSvgFile(name, "_confirmation", "svg");
    }

    public final String getExteriorVideoPath(long cameraId) {
        return getExteriorVideoDirPath(cameraId) + "video.mp4";
    }

    public final String getInteriorCameraInfoPath(long cameraId) {
        return getCameraPath(cameraId) + "/interior/cameraInfo";
    }

    /**
     * Only computes the path and creates nothing. The folder uses the lowercased type, but the
     * Exterior test is case-sensitive on the original. Exterior with video gives
     * .../5/exterior/video, Exterior with null gives .../exterior/AR, Interior gives .../interior,
     * and a lowercase exterior gives plain .../exterior.
     */
    public final File getMediaSetDir(long cameraId, String type, String videoSubtype) {
        String str;
        Intrinsics.checkNotNullParameter(type, "type");
        String lowerType = type.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerType, "toLowerCase(...)");
        String str2 = getStorageRoot() + "/camera360/" + (int) cameraId + "/" + lowerType;
        if (Intrinsics.areEqual(type, "Exterior")) {
            if (Intrinsics.areEqual(videoSubtype, "video")) {
                str = str2 + "/video";
            } else {
                str = str2 + "/AR";
            }
            return new File(str);
        }
        return new File(str2);
    }

    /**
     * Creates each level in order, parents first, with the single-level ensureDirectory, since
     * mkdir cannot make several levels at once.
     */
    private final String getProductMediaSetPath(long productId, long mediaSetId) {
        String productsRoot = getProductsRoot();
        directoryHelper.ensureDirectory(productsRoot);
        directoryHelper.ensureDirectory(productsRoot + "/" + productId);
        directoryHelper.ensureDirectory(productsRoot + "/" + productId + "/" + mediaSetId);
        return productsRoot + "/" + productId + "/" + mediaSetId;
    }

    /**
     * Uses the bare <id>_<name> with no suffix, inside the SVG folder.
     */
    public final File getCartridgeBaseFile(CartridgeModel cartridgeModel) {
        Intrinsics.checkNotNullParameter(cartridgeModel, "cartridgeModel");
        return new File(getSvgDir().getAbsolutePath() + "/" + getCartridgeBaseName(cartridgeModel));
    }

    /**
     * Matches Interior and Exterior case-sensitively and returns an empty string for any other
     * media set name. Exterior picks the video or AR folder, as getMediaSetDir does. No folder is
     * created.
     */
    public final String getSavedStatePath(long cameraId, String mediaSetName, String videoSubtype) {
        String cameraPath = getCameraPath(cameraId);
        if (Intrinsics.areEqual(mediaSetName, "Interior")) {
            return cameraPath + "/interior/savedState";
        }
        if (!Intrinsics.areEqual(mediaSetName, "Exterior")) {
            return "";
        }
        if (Intrinsics.areEqual(videoSubtype, "video")) {
            return cameraPath + "/exterior/video/savedState";
        }
        return cameraPath + "/exterior/AR/savedState";
    }

    /**
     * Points to the same folder as getVideoPath, but without the trailing slash and returned as a
     * File.
     */
    public final File getVideoDir(long cameraId) {
        String str = getCameraDir(cameraId).getAbsolutePath() + "/video";
        ensureDir(str);
        return new File(str);
    }

    public final File getVideoFile(long cameraId, String cartridgeRole) {
        String videoFilePath = getVideoFilePath(cameraId, cartridgeRole);
        return new File(videoFilePath);
    }

    /**
     * A null or empty role gives <camera>/video/video.mp4, and role front gives
     * <camera>/video/front.mp4. The video folder is created, not the file.
     */
    public final String getVideoFilePath(long cameraId, String cartridgeRole) {
        String videoPath = getVideoPath(cameraId);
        if (cartridgeRole != null && cartridgeRole.length() != 0) {
            return videoPath + cartridgeRole + ".mp4";
        }
        return videoPath + "video.mp4";
    }

    public final File getVideosDir() {
        String videosPath = getStorageRoot() + "/videos";
        directoryHelper.ensureDirectory(videosPath);
        return new File(videosPath);
    }

    private final File getVideosSvgDir() {
        String str = getVideosDir().getAbsolutePath() + "/SVG";
        ensureDir(str);
        return new File(str);
    }

    public final String getVideoSavedStatePath(long cameraId) {
        return getCameraPath(cameraId) + "/video/savedState";
    }

    public final boolean isExternalStorageMounted() {
        // Compares against the string Environment reports for mounted storage, the value of
        // Environment.MEDIA_MOUNTED.
        return Intrinsics.areEqual("mounted", Environment.getExternalStorageState());
    }

    /**
     * Prefers the app-specific external Pictures folder and falls back to the internal files
     * folder when that is unavailable. The root is resolved on every call, so paths built at
     * different times can fall under different roots if storage availability changes.
     */
    private final String getStorageRoot() {
        String externalFilesDir;
        File file = this.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (file != null && (externalFilesDir = file.getPath()) != null) {
            return externalFilesDir;
        }
        return this.context.getFilesDir().getPath();
    }

    /**
     * Any subtype other than video, including null, selects the AR folder, and the chosen folder
     * is created.
     */
    public final File getExteriorDir(long cameraId, String videoSubtype) {
        String str;
        if (Intrinsics.areEqual(videoSubtype, "video")) {
            str = getCameraDir(cameraId).getAbsolutePath() + "/exterior/video";
        } else {
            str = getCameraDir(cameraId).getAbsolutePath() + "/exterior/AR";
        }
        ensureDir(str);
        return new File(str);
    }

    /**
     * Makes the same video or AR choice as getExteriorDir, one level deeper in preview, and
     * creates it.
     */
    public final File getExteriorPreviewDir(long cameraId, String videoSubtype) {
        String str;
        if (Intrinsics.areEqual(videoSubtype, "video")) {
            str = getCameraDir(cameraId).getAbsolutePath() + "/exterior/video/preview";
        } else {
            str = getCameraDir(cameraId).getAbsolutePath() + "/exterior/AR/preview";
        }
        ensureDir(str);
        return new File(str);
    }

    public final File getExteriorVideoFile(long cameraId) {
        String exteriorVideoDirPath = getExteriorVideoDirPath(cameraId);
        return new File(exteriorVideoDirPath + "video.mp4");
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so the throwable passes through unchanged and callers
        // need no throws clause.
        throw (T) thrown;
    }
}
