/*
 * Exports the app's logs by running a task on TaskRunner. The task collects FileLogger's log
 * files, writes a text tree of the products folder into the file-tree file, appends that file to
 * the list, and passes the list to the callback.
 */
package app.logging;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;

import app.input.MediaFileManager;

import app.mediaset2.TaskRunner;

import kotlin.io.FilesKt;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.List;
import javax.inject.Inject;

public final class LogExporter {
    private final FileLogger fileLogger;
    private final MediaFileManager fileUtils;
    private final TaskRunner asyncManager;

    @Inject
    public LogExporter(FileLogger fileLogger, MediaFileManager fileUtils, TaskRunner asyncManager) {
        Intrinsics.checkNotNullParameter(fileLogger, "fileLogger");
        Intrinsics.checkNotNullParameter(fileUtils, "fileUtils");
        Intrinsics.checkNotNullParameter(asyncManager, "asyncManager");
        this.fileLogger = fileLogger;
        this.fileUtils = fileUtils;
        this.asyncManager = asyncManager;
    }

    public final void exportLogs(Function1 callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.asyncManager.execute(() -> writeExportFile(this, callback));
    }

    /**
     * Adds one line per entry and recurses into subdirectories, raising indent by one each level.
     * At indent 1 the prefix is just "|-->", so a root child "a" prints "|-->a" and its child "b"
     * prints "--|-->b".
     */
    private final void appendTree(File file, StringBuilder sb, int indent) {
        File[] files = file.listFiles();
        // Throws if listFiles returns null, which happens when the folder cannot be read.
        Intrinsics.checkNotNullExpressionValue(files, "listFiles(...)");
        for (File file2 : files) {
            sb.append(StringsKt.repeat("--", indent - 1) + "|-->" + file2.getName() + "\n");
            if (file2.isDirectory()) {
               Intrinsics.checkNotNull(file2);
                appendTree(file2, sb, indent + 1);
            }
        }
    }

    /**
     * Returns "Empty folder" only when the products root does not exist. A root that exists but
     * has no entries yields an empty string.
     */
    private final String buildTreeText() {
        StringBuilder sb = new StringBuilder("");
        File productsDir = new File(fileUtils.getProductsRoot());
        String returnValue;
        if (productsDir.exists()) {
            appendTree(productsDir, sb, 1);
            String sb2 = sb.toString();
            Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
            returnValue = sb2;
        } else {
            returnValue = "Empty folder";
        }
        return returnValue;
    }

    /**
     * The tree file is deleted and recreated, so its content is replaced rather than appended. If
     * there is no tree file or an IOException occurs, the callback still receives the log files,
     * just without the tree file.
     */
    private static final void writeExportFile(LogExporter this$0, Function1 $callback) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($callback, "$callback");
        List files = CollectionsKt.toMutableList((Collection) this$0.fileLogger.listLogFiles());
        File treeFile = this$0.fileUtils.getFileTreeFile();
        if (treeFile != null) {
            try {
                if (treeFile.exists()) {
                    treeFile.delete();
                }
                treeFile.createNewFile();
                FilesKt.appendText(treeFile, this$0.buildTreeText(), kotlin.text.Charsets.UTF_8);
                files.add(treeFile);
            } catch (IOException e) {
                e.printStackTrace();
                Unit unit = Unit.INSTANCE;
            }
        }
        $callback.invoke(files);
    }


}
