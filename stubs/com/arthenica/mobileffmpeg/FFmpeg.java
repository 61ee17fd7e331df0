// Stand-in for mobile-ffmpeg (com.arthenica:mobile-ffmpeg-*) FFmpeg, which the registry does not serve.
// It runs the host's `ffmpeg` program (Debian package ffmpeg) and returns its exit code.
package com.arthenica.mobileffmpeg;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FFmpeg {
    public static final int RETURN_CODE_SUCCESS = Config.RETURN_CODE_SUCCESS;
    public static final int RETURN_CODE_CANCEL = Config.RETURN_CODE_CANCEL;

    private static final AtomicLong EXECUTION_IDS = new AtomicLong(3000);
    private static final Pattern FRAME = Pattern.compile("frame=\\s*(\\d+)");
    private static final Pattern FPS = Pattern.compile("fps=\\s*([\\d.]+)");
    private static final Pattern QUALITY = Pattern.compile("q=\\s*(-?[\\d.]+)");
    private static final Pattern SIZE = Pattern.compile("size=\\s*(\\d+)\\s*[kK]i?B");
    private static final Pattern TIME = Pattern.compile("time=\\s*(\\d+):(\\d+):([\\d.]+)");
    private static final Pattern BITRATE = Pattern.compile("bitrate=\\s*([\\d.]+)\\s*kbits/s");
    private static final Pattern SPEED = Pattern.compile("speed=\\s*([\\d.]+)x");

    private static volatile Process running;
    private static volatile boolean cancelled;

    private FFmpeg() {
    }

    /** Runs `ffmpeg` with the given arguments; 0 on success, 255 when cancelled. */
    public static int execute(String[] arguments) {
        long executionId = EXECUTION_IDS.incrementAndGet();
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.addAll(Arrays.asList(arguments));
        StringBuilder output = new StringBuilder();
        cancelled = false;
        int exitCode;
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            running = process;
            process.getOutputStream().close();
            try (Reader reader = new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8)) {
                StringBuilder line = new StringBuilder();
                int c;
                while ((c = reader.read()) != -1) {
                    if (c == '\n' || c == '\r') {
                        emit(executionId, line.toString(), output);
                        line.setLength(0);
                    } else {
                        line.append((char) c);
                    }
                }
                emit(executionId, line.toString(), output);
            }
            exitCode = process.waitFor();
        } catch (IOException e) {
            output.append("ffmpeg could not be run: ").append(e.getMessage()).append('\n');
            exitCode = 1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            exitCode = RETURN_CODE_CANCEL;
        } finally {
            running = null;
        }
        Config.setLastCommandOutput(output.toString());
        return cancelled ? RETURN_CODE_CANCEL : exitCode;
    }

    public static void cancel() {
        cancelled = true;
        Process process = running;
        if (process != null) {
            process.destroy();
        }
    }

    private static void emit(long executionId, String line, StringBuilder output) {
        if (line.isEmpty()) {
            return;
        }
        output.append(line).append('\n');
        LogCallback logCallback = Config.logCallback();
        if (logCallback != null) {
            logCallback.apply(new LogMessage(executionId, line));
        }
        StatisticsCallback statisticsCallback = Config.statisticsCallback();
        Matcher time = TIME.matcher(line);
        // Statistics reach the callback only for output lines holding both frame= and time=, so
        // audio-only progress lines, which print no frame=, never produce any, whereas
        // mobile-ffmpeg reports statistics from inside ffmpeg for every progress report. Any field
        // the line lacks comes out as 0.
        if (statisticsCallback != null && line.contains("frame=") && time.find()) {
            int millis = (int) Math.round((Integer.parseInt(time.group(1)) * 3600
                    + Integer.parseInt(time.group(2)) * 60 + Double.parseDouble(time.group(3))) * 1000);
            statisticsCallback.apply(new Statistics(executionId, (int) number(FRAME, line), (float) number(FPS, line),
                    (float) number(QUALITY, line), (long) number(SIZE, line), millis, number(BITRATE, line),
                    number(SPEED, line)));
        }
    }

    private static double number(Pattern pattern, String line) {
        Matcher matcher = pattern.matcher(line);
        return matcher.find() ? Double.parseDouble(matcher.group(1)) : 0;
    }
}
