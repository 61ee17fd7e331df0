/*
 * Writes timestamped text entries into per-topic files inside a logs folder under the app's
 * external cache directory, and lists and prunes those files. The constructor fixes every file
 * path once, with the current week or day in the file name, and then deletes files past the age
 * limit. Each log method builds a header of time, version string, device model and API level, adds
 * its text, and hands the entry to appendToFile. When external storage was not mounted at
 * construction, that path stays null and the matching log method returns without writing.
 * LogExporter reads listLogFiles to gather the files it exports.
 */
package app.logging;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import app.flavor.AppEnvironment;
import app.input.MediaFileManager;
import app.res.StringIds;
import kotlin.io.FilesKt;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class FileLogger {
    public static final Companion Companion = new Companion(null);
    private final Context context;
    private final String additionalInfoPath;
    /**
     * The path fields are only assigned in the constructor. Because the date is formatted there, a
     * long-lived instance keeps writing to the file named for the day or week it was created, even
     * after that day or week has passed.
     */
    private String weekLogPath;
    private String appLogPath;
    private String thetaLogPath;
    /**
     * Fixed label, then the version name, then the version code in parentheses; for example, name
     * 3.1 and code 45 give a string ending in "3.1 (45)".
     */
    private String versionString;
    private String mediasetLogPath;
    private String exterior360VideoLogPath;
    private String exteriorArLogPath;
    private String videoManagersLogPath;
    private String photoCameraLogPath;
    /**
     * Week-based year followed by the unpadded week of the year, so week 5 ends the file name in
     * "5" and week 12 ends it in "12". The week rules come from the default locale.
     */
    private static final SimpleDateFormat weekFormat = new SimpleDateFormat("YYYYw");
    /**
     * Daily suffix for the per-topic files, so each topic starts a new file on each day the logger
     * is created.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");

    public static final class Companion {
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        private Companion() {
        }
    }

    /**
     * Every logsDirectory call checks the storage state again and ensures the folder exists, so
     * each path is null only if storage was unmounted at that moment. deleteOldFiles runs last, so
     * every construction also prunes the folder.
     */
    @Inject
    public FileLogger(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        String logsDirectory = logsDirectory();
        this.weekLogPath = logsDirectory != null ? logsDirectory + "/" + weekFormat.format(new Date()) : null;
        String logsDirectory2 = logsDirectory();
        this.appLogPath = logsDirectory2 != null ? logsDirectory2 + "/" + AppEnvironment.INSTANCE.getApplicationId() + "." + dateFormat.format(new Date()) : null;
        String logsDirectory3 = logsDirectory();
        this.thetaLogPath = logsDirectory3 != null ? logsDirectory3 + "/ThetaLog." + dateFormat.format(new Date()) : null;
        AppEnvironment appEnvironment = AppEnvironment.INSTANCE;
        this.versionString = "Piranha " + appEnvironment.getVersionName() + " (" + appEnvironment.getVersionCode() + ")";
        String logsDirectory4 = logsDirectory();
        this.mediasetLogPath = logsDirectory4 != null ? logsDirectory4 + "/Mediaset360." + dateFormat.format(new Date()) : null;
        String logsDirectory5 = logsDirectory();
        this.exterior360VideoLogPath = logsDirectory5 != null ? logsDirectory5 + "/Exterior360Video." + dateFormat.format(new Date()) : null;
        String logsDirectory6 = logsDirectory();
        this.exteriorArLogPath = logsDirectory6 != null ? logsDirectory6 + "/ExteriorAr." + dateFormat.format(new Date()) : null;
        String logsDirectory7 = logsDirectory();
        this.videoManagersLogPath = logsDirectory7 != null ? logsDirectory7 + "/VideoManagers." + dateFormat.format(new Date()) : null;
        String logsDirectory8 = logsDirectory();
        this.photoCameraLogPath = logsDirectory8 != null ? logsDirectory8 + "/PhotoCameraLog." + dateFormat.format(new Date()) : null;
        String logsDirectory9 = logsDirectory();
        this.additionalInfoPath = logsDirectory9 != null ? logsDirectory9 + "/additional_info.txt" : null;
        deleteOldFiles();
    }

    /**
     * This class never writes to this file. Because it sits in the logs folder, listLogFiles
     * returns it and deleteOldFiles can remove it once it is old enough.
     */
    public final String getAdditionalInfoPath() {
        return this.additionalInfoPath;
    }

    /**
     * Returns only the non-directory entries at the top level of the logs folder, without
     * recursing. The list is empty when storage is not mounted or the folder is missing.
     */
    public final List listLogFiles() {
        ArrayList logFiles = new ArrayList();
        String logsDirectory = logsDirectory();
        if (logsDirectory == null) {
            return logFiles;
        }
        File directory = new File(logsDirectory);
        if (directory.exists() && directory.isDirectory()) {
            File[] listFiles = directory.listFiles();
            // Throws NullPointerException if listFiles returns null, for example when the folder
            // cannot be read.
            Intrinsics.checkNotNullExpressionValue(listFiles, "listFiles(...)");
            for (File file : listFiles) {
                if (!file.isDirectory()) {
                    Intrinsics.checkNotNull(file);
                    logFiles.add(file);
                }
            }
        }
        return logFiles;
    }

    // Removes log files older than 14 days
    private final void deleteOldFiles() {
        long now = new Date().getTime();
        for (File file : (List<File>) listLogFiles()) {
            if (now - file.lastModified() > 1209600000) {
                file.delete();
            }
        }
    }

    /**
     * Returns null unless the external storage state equals "mounted". Otherwise it creates the
     * folder if needed before returning the path, so callers can write into it straight away.
     */
    private final String logsDirectory() {
        String logsPath;
        String logsPath2 = context.getExternalCacheDir() + "/logs";
        if (!Intrinsics.areEqual(Environment.getExternalStorageState(), "mounted")) {
            logsPath = null;
        } else {
            MediaFileManager.directoryHelper.ensureDirectory(logsPath2);
            logsPath = logsPath2;
        }
        return logsPath;
    }

    /**
     * Writes to the weekly file with no class-name field. The header prints the Date directly
     * rather than using timestamp().
     */
    public final void logGeneral(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        if (this.weekLogPath == null) {
            return;
        }
        File file = new File(this.weekLogPath);
        Date now = new Date();
        StringBuilder sb = new StringBuilder();
        sb.append(now);
        sb.append(" ");
        sb.append(this.versionString);
        sb.append(" (Model: ");
        sb.append(Build.MODEL);
        sb.append(") (API Version: ");
        sb.append(Build.VERSION.SDK_INT);
        sb.append("): ");
        sb.append(text);
        sb.append("\n\n");
        appendToFile(file, sb.toString());
    }

    /**
     * If Date.toString throws AssertionError, formats the current instant with the same pattern in
     * the system zone. Any other exception yields an empty string, so the entry then begins with a
     * space.
     */
    private final String timestamp() {
        try {
            String dateString = new Date().toString();
            Intrinsics.checkNotNull(dateString);
            return dateString;
        } catch (AssertionError e) {

            String s = DateTimeFormatter.ofPattern("EEE MMM dd HH:mm:ss zzz yyyy").withZone(ZoneId.systemDefault()).format(Instant.now());
            Intrinsics.checkNotNull(s);
            return s;
        } catch (Exception e2) {
            return "";
        }
    }

    /**
     * The text is chosen in this order: message if it is non-empty, else logMessageType, else the
     * default resource string. For example, ("orders", 404, "", null) ends with "orders: 404 "
     * followed by the default text. A null code is printed as "null".
     */
    public final void logEndpoint(String endPoint, Integer code, String message, String logMessageType) {
        Intrinsics.checkNotNullParameter(endPoint, "endPoint");
        if (this.appLogPath == null) {
            return;
        }
        File file = new File(this.appLogPath);
        if (message == null || message.length() == 0) {
            if (logMessageType == null) {
                String string = this.context.getString(StringIds.default_log_message);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                logMessageType = string;
            }
            message = logMessageType;
        }
        String sb = timestamp() +
                " " +
                this.versionString +
                " (Model: " +
                Build.MODEL +
                ") (API Version: " +
                Build.VERSION.SDK_INT +
                "): " +
                endPoint +
                ": " +
                code +
                " " +
                message +
                "\n\n";
        appendToFile(file, sb);
    }

    /**
     * Bit 4 of the mask forces message to null and bit 8 forces logMessageType to null. The
     * endpoint and code always pass through unchanged, and the final argument is not read.
     */
    public static void logEndpoint$default(FileLogger fileLogger, String str, Integer num, String str2, String str3, int i, Object obj) {
        if ((i & 4) != 0) {
            str2 = null;
        }
        if ((i & 8) != 0) {
            str3 = null;
        }
        fileLogger.logEndpoint(str, num, str2, str3);
    }

    /**
     * The per-topic log methods share one entry format: header, then "className: text", then a
     * blank line separating entries. They differ only in the target file.
     */
    public final void logTheta(String className, String text) {
        Intrinsics.checkNotNullParameter(className, "className");
        Intrinsics.checkNotNullParameter(text, "text");
        if (this.thetaLogPath == null) {
            return;
        }
        File file = new File(this.thetaLogPath);
        Date now = new Date();
        StringBuilder sb = new StringBuilder();
        sb.append(now);
        sb.append(" ");
        sb.append(this.versionString);
        sb.append(" (Model: ");
        sb.append(Build.MODEL);
        sb.append(") (API Version: ");
        sb.append(Build.VERSION.SDK_INT);
        sb.append("): ");
        sb.append(className);
        sb.append(": ");
        sb.append(text);
        sb.append("\n\n");
        appendToFile(file, sb.toString());
    }

    public final void logMediaset(String className, String text) {
        Intrinsics.checkNotNullParameter(className, "className");
        Intrinsics.checkNotNullParameter(text, "text");
        if (this.mediasetLogPath == null) {
            return;
        }
        File file = new File(this.mediasetLogPath);
        Date now = new Date();
        StringBuilder sb = new StringBuilder();
        sb.append(now);
        sb.append(" ");
        sb.append(this.versionString);
        sb.append(" (Model: ");
        sb.append(Build.MODEL);
        sb.append(") (API Version: ");
        sb.append(Build.VERSION.SDK_INT);
        sb.append("): ");
        sb.append(className);
        sb.append(": ");
        sb.append(text);
        sb.append("\n\n");
        appendToFile(file, sb.toString());
    }

    /**
     * Creates the file and appends inline instead of calling appendToFile, with the same handling:
     * an IOException is printed and the entry is dropped.
     */
    public final void logPhotoCamera(String className, String text) {
        Intrinsics.checkNotNullParameter(className, "className");
        Intrinsics.checkNotNullParameter(text, "text");
        if (this.photoCameraLogPath == null) {
            return;
        }
        File file = new File(this.photoCameraLogPath);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            Date now = new Date();
            StringBuilder sb = new StringBuilder();
            sb.append(now);
            sb.append(" ");
            sb.append(this.versionString);
            sb.append(" (Model: ");
            sb.append(Build.MODEL);
            sb.append(") (API Version: ");
            sb.append(Build.VERSION.SDK_INT);
            sb.append("): ");
            sb.append(className);
            sb.append(": ");
            sb.append(text);
            sb.append("\n\n");
            FilesKt.appendText(file, sb.toString(), kotlin.text.Charsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void logExterior360Video(String className, String text) {
        Intrinsics.checkNotNullParameter(className, "className");
        Intrinsics.checkNotNullParameter(text, "text");
        if (this.exterior360VideoLogPath == null) {
            return;
        }
        File file = new File(this.exterior360VideoLogPath);
        Date now = new Date();
        StringBuilder sb = new StringBuilder();
        sb.append(now);
        sb.append(" ");
        sb.append(this.versionString);
        sb.append(" (Model: ");
        sb.append(Build.MODEL);
        sb.append(") (API Version: ");
        sb.append(Build.VERSION.SDK_INT);
        sb.append("): ");
        sb.append(className);
        sb.append(": ");
        sb.append(text);
        sb.append("\n\n");
        appendToFile(file, sb.toString());
    }

    public final void logExteriorAr(String className, String text) {
        Intrinsics.checkNotNullParameter(className, "className");
        Intrinsics.checkNotNullParameter(text, "text");
        if (this.exteriorArLogPath == null) {
            return;
        }
        File file = new File(this.exteriorArLogPath);
        Date now = new Date();
        StringBuilder sb = new StringBuilder();
        sb.append(now);
        sb.append(" ");
        sb.append(this.versionString);
        sb.append(" (Model: ");
        sb.append(Build.MODEL);
        sb.append(") (API Version: ");
        sb.append(Build.VERSION.SDK_INT);
        sb.append("): ");
        sb.append(className);
        sb.append(": ");
        sb.append(text);
        sb.append("\n\n");
        appendToFile(file, sb.toString());
    }

    public final void logVideoManagers(String className, String text) {
        Intrinsics.checkNotNullParameter(className, "className");
        Intrinsics.checkNotNullParameter(text, "text");
        if (this.videoManagersLogPath == null) {
            return;
        }
        File file = new File(this.videoManagersLogPath);
        Date now = new Date();
        StringBuilder sb = new StringBuilder();
        sb.append(now);
        sb.append(" ");
        sb.append(this.versionString);
        sb.append(" (Model: ");
        sb.append(Build.MODEL);
        sb.append(") (API Version: ");
        sb.append(Build.VERSION.SDK_INT);
        sb.append("): ");
        sb.append(className);
        sb.append(": ");
        sb.append(text);
        sb.append("\n\n");
        appendToFile(file, sb.toString());
    }

    /**
     * Creates the file if it is missing, then appends the text as UTF-8. Only IOException is
     * caught and printed, so a failed write loses the entry without notifying the caller, while
     * other exceptions still propagate.
     */
    private final void appendToFile(File file, String text) {
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            FilesKt.appendText(file, text, kotlin.text.Charsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
