// Stand-in for mobile-ffmpeg (com.arthenica:mobile-ffmpeg-*) StatisticsCallback, which the registry does not serve.
package com.arthenica.mobileffmpeg;

public interface StatisticsCallback {
    void apply(Statistics statistics);
}
