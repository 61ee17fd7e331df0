/*
 * Builds a diagnostic report and uploads it to cloud storage. sendReport first checks
 * connectivity, then writes a text file holding the app version, device model, API level, the
 * cached session or the caller's text, and the remote config snapshot, at the logger's
 * additional-info path. It then asks the log exporter for report files, turns each into a Uri with
 * the converter chosen by API level, and starts an upload under android/<name>/<segment>. The name
 * joins the session email, or the caller's text, with a timestamp. Once the uploads are started,
 * the written info file is deleted.
 */
package app.mediaset2;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import app.error.FailureException;
import app.flavor.AppEnvironment;
import app.input.MediaFileManager;
import app.input.NetworkUtils;
import app.logging.FileLogger;
import app.logging.LogExporter;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.brinedex.data.models.SessionAttributesModel;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import javax.inject.Inject;

public final class ReportUploader {
    private final Context context;
    private final LogExporter reportManager;
    private final RemoteConfigManager remoteConfigManager;
    private final SessionManager sessionAttributesManager;
    private final FileLogger fileLogger;
    private final FirebaseStorage storage;
    private final StorageReference rootRef;
    private final StorageReference androidRef;
    private final MediaFileManager fileUtils;
    private final NetworkUtils networkUtils;
    private final SimpleDateFormat dateFormat;
    private final Function1<File, Uri> fileToUriConverter;

    @Inject
    public ReportUploader(Context context,
                          LogExporter reportManager,
                          RemoteConfigManager remoteConfigManager,
                          SessionManager sessionAttributesManager,
                          FileLogger fileLogger,
                          MediaFileManager fileUtils,
                          NetworkUtils networkUtils) {
        this.context = context;
        this.reportManager = reportManager;
        this.remoteConfigManager = remoteConfigManager;
        this.sessionAttributesManager = sessionAttributesManager;
        this.fileLogger = fileLogger;
        this.fileUtils = fileUtils;
        this.networkUtils = networkUtils;
        FirebaseStorage firebaseStorage = FirebaseStorage.getInstance();
        this.storage = firebaseStorage;
        StorageReference storageReference = storage.getReference();
        this.rootRef = storageReference;
        // Every report is stored below the android folder at the storage root.
        StorageReference androidReference = rootRef.child("android");
        this.androidRef = androidReference;
        // The pattern has second precision, so two reports with the same email in the same second
        // map to the same storage path.
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss");
        // From API 24 on, files are shared through FileProvider content URIs
        this.fileToUriConverter = Build.VERSION.SDK_INT >= 24 ? new ProviderUriConverter() : FileUriConverter.INSTANCE;
    }

    /**
     * The result is the absolute path of the written file. writeText replaces any earlier content,
     * and a write failure throws out of sendReport before any export or upload.
     */
    private final String writeReportInfo(SessionAttributesModel sessionAttributesModel, String simpleReport) {
        RemoteConfigManager.RemoteConfigSnapshot configParams = this.remoteConfigManager.getConfigParams();
        AppEnvironment appEnvironment = AppEnvironment.INSTANCE;
        String deviceInfo = "AppVersion: " + appEnvironment.getVersionName() + "(" + appEnvironment.getVersionCode()
                + ") \nDeviceIdentifier: " + Build.MODEL + " \nOS: API version " + Build.VERSION.SDK_INT;
        // A null path is replaced by an empty string instead of skipping the write.
        String additionalInfoPath = this.fileLogger.getAdditionalInfoPath();
        File file = new File(additionalInfoPath == null ? "" : additionalInfoPath);
        // The session is written when known, otherwise the plain report text
        String content = deviceInfo + "\n\n"
                + String.valueOf(sessionAttributesModel == null ? (Object) simpleReport : (Object) sessionAttributesModel)
                + "\n\n" + configParams;
        // The file is written in UTF-8 with device info, then the session or text, then the config
        // snapshot, separated by blank lines.
        kotlin.io.FilesKt.writeText(file, content, kotlin.text.Charsets.UTF_8);
        String absolutePath = file.getAbsolutePath();
        return absolutePath;
    }

    public final void sendReport(String simpleReport, final Function1<? super Throwable, Unit> failureCallback) {
        // When offline, the callback gets a FailureException and nothing is written or exported.
        // failureCallback is used only here, so export and upload failures never reach it.
        if (!this.networkUtils.isConnected()) {
            failureCallback.invoke(new FailureException());
            return;
        }
        final SessionAttributesModel cachedSession = this.sessionAttributesManager.getCachedSession();
        String email;
        // The email is assigned inside the condition. It is used when both the session and its
        // email are non-null; otherwise the caller's text takes its place in the report name.
        if (cachedSession == null || (email = cachedSession.getEmail()) == null) {
            email = simpleReport;
        }
        String reportName = email + "_" + this.dateFormat.format(new Date());
        // The info file is written before the logs are exported, and its path is captured so the
        // export callback can delete it afterwards.
        final String reportPath = writeReportInfo(cachedSession, simpleReport);
        final StorageReference reportRef = this.androidRef.child(reportName);
        final class ReportFilesCallback extends Lambda<Unit> implements Function1<List<? extends File>, Unit> {

            ReportFilesCallback() {
                super(1);
            }

            public final void uploadFiles(List<? extends File> reportFiles) {
                // Every file is converted first, into a list whose capacity equals the input size,
                // and then uploaded in the same order.
                List<Uri> uris = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(reportFiles, 10));
                for (File file : reportFiles) {
                    uris.add(fileToUriConverter.invoke(file));
                }

                for (Uri uri : uris) {
                    String lastPathSegment = uri.getLastPathSegment();
                    // Uris with no last segment, or whose last segment contains file_tree
                    // (case-sensitive), are not uploaded.
                    if (lastPathSegment != null && !kotlin.text.StringsKt.contains(lastPathSegment, "file_tree", false)) {
                        StorageReference fileRef = reportRef.child(lastPathSegment);
                        // putFile only starts the upload. The returned task is not kept, so
                        // completion and failure are not observed.
                        fileRef.putFile(uri);
                    }
                }

                // The info file is deleted right after the uploads start, not after they finish.
                fileUtils.deleteFile(reportPath);
            }

            @Override
            public Unit invoke(List<? extends File> reportFiles) {
                uploadFiles(reportFiles);
                return Unit.INSTANCE;
            }
        }

        // Upload and cleanup happen only when the exporter invokes this callback; if it never
        // does, the info file stays on disk.
        this.reportManager.exportLogs(new ReportFilesCallback());
    }

    /**
     * This converter is used below API 24 and yields a file-scheme Uri, whose last segment is the
     * file name.
     */
    private static final class FileUriConverter extends Lambda<Uri> implements Function1<java.io.File, Uri> {
        public static final FileUriConverter INSTANCE = new FileUriConverter();

        public final Uri toUri(java.io.File it) {
            Uri uri = Uri.fromFile(it);
            return uri;
        }

        FileUriConverter() {
            super(1);
        }

        @Override
        public Uri invoke(java.io.File it) {
            return toUri(it);
        }
    }

    private final class ProviderUriConverter extends Lambda<Uri> implements Function1<java.io.File, Uri> {

        ProviderUriConverter() {
            super(1);
        }

        public final Uri toUri(java.io.File it) {
            // The authority is the package name plus .fileprovider, and it must match a
            // FileProvider declared in the manifest; otherwise getUriForFile throws
            // IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(ReportUploader.this.context, ReportUploader.this.context.getApplicationContext().getPackageName() + ".fileprovider", it);
            return uri;
        }

        @Override
        public Uri invoke(java.io.File it) {
            return toUri(it);
        }
    }

}
