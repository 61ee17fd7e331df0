/*
 * Static setters place a MediaFileManager and a LoggerUtils into an ExteriorCamera360Activity's
 * public fields; each call overwrites its field, and the two calls are independent.
 */
package app.base;

import app.input.MediaFileManager;
import app.input.LoggerUtils;

import com.brinedex.ui.activities.ExteriorCamera360Activity;

public abstract class ExteriorCamera360ActivityInjector {
    public static void setFileUtils(ExteriorCamera360Activity exteriorCamera360Activity, MediaFileManager mediaFileManager) {
        exteriorCamera360Activity.fileUtils = mediaFileManager;
    }

    public static void setLoggerUtils(ExteriorCamera360Activity exteriorCamera360Activity, LoggerUtils loggerUtils) {
        exteriorCamera360Activity.loggerUtils = loggerUtils;
    }
}
