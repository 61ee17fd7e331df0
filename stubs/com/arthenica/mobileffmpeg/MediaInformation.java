// Stand-in for mobile-ffmpeg (com.arthenica:mobile-ffmpeg-*) MediaInformation, which the registry does not serve.
package com.arthenica.mobileffmpeg;

import java.util.List;

public final class MediaInformation {
    private final List<StreamInformation> streams;
    private final String duration;

    MediaInformation(List<StreamInformation> streams, String duration) {
        this.streams = streams;
        this.duration = duration;
    }

    public List<StreamInformation> getStreams() {
        return streams;
    }

    /** Duration in seconds, as text (for example "12.345000"). */
    public String getDuration() {
        return duration;
    }
}
