// Stand-in for mobile-ffmpeg (com.arthenica:mobile-ffmpeg-*) FFprobe, which the registry does not serve.
// It runs the host's `ffprobe` program (Debian package ffmpeg) and reads its key=value output.
package com.arthenica.mobileffmpeg;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FFprobe {
    private FFprobe() {
    }

    /** Probes the file; null when ffprobe is missing, fails, or finds no streams. */
    public static MediaInformation getMediaInformation(String path) {
        // Asks ffprobe only for the duration and each stream's index, codec_type, width, height
        // and sample_rate, so far less stream detail is available than from mobile-ffmpeg, which
        // reads the full ffprobe report.
        ProcessBuilder builder = new ProcessBuilder("ffprobe", "-v", "error",
                "-show_entries", "format=duration:stream=index,codec_type,width,height,sample_rate",
                "-of", "default", path).redirectErrorStream(true);
        List<StreamInformation> streams = new ArrayList<>();
        String duration = null;
        StringBuilder output = new StringBuilder();
        try {
            Process process = builder.start();
            process.getOutputStream().close();
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                Map<String, String> section = null;
                String line;
                while ((line = reader.readLine()) != null) {
                    output.append(line).append('\n');
                    if (line.equals("[STREAM]") || line.equals("[FORMAT]")) {
                        section = new HashMap<>();
                    } else if (line.equals("[/STREAM]") && section != null) {
                        streams.add(new StreamInformation(section));
                        section = null;
                    } else if (line.equals("[/FORMAT]") && section != null) {
                        duration = section.get("duration");
                        section = null;
                    } else if (section != null && line.indexOf('=') > 0) {
                        int eq = line.indexOf('=');
                        section.put(line.substring(0, eq), line.substring(eq + 1));
                    }
                }
            }
            int exitCode = process.waitFor();
            Config.setLastCommandOutput(output.toString());
            if (exitCode != 0 || streams.isEmpty()) {
                return null;
            }
        } catch (IOException e) {
            Config.setLastCommandOutput("ffprobe could not be run: " + e.getMessage());
            return null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
        return new MediaInformation(streams, duration);
    }
}
