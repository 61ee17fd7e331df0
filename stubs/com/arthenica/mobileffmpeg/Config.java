// Stand-in for mobile-ffmpeg (com.arthenica:mobile-ffmpeg-*) Config, which the registry does not serve.
package com.arthenica.mobileffmpeg;

public final class Config {
    public static final String TAG = "mobile-ffmpeg";
    public static final int RETURN_CODE_SUCCESS = 0;
    public static final int RETURN_CODE_CANCEL = 255;

    private static volatile LogCallback logCallback;
    private static volatile StatisticsCallback statisticsCallback;
    private static volatile String lastCommandOutput = "";

    private Config() {
    }

    public static void enableLogCallback(LogCallback callback) {
        logCallback = callback;
    }

    public static void enableStatisticsCallback(StatisticsCallback callback) {
        statisticsCallback = callback;
    }

    public static String getLastCommandOutput() {
        return lastCommandOutput;
    }

    /**
     * Ignores logPriority and prints to standard output, whereas mobile-ffmpeg writes the output
     * to the Android log at that priority.
     */
    public static void printLastCommandOutput(int logPriority) {
        System.out.println(TAG + ": " + lastCommandOutput);
    }

    static void setLastCommandOutput(String output) {
        lastCommandOutput = output;
    }

    static LogCallback logCallback() {
        return logCallback;
    }

    static StatisticsCallback statisticsCallback() {
        return statisticsCallback;
    }
}
