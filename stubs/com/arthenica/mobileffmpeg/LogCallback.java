// Stand-in for mobile-ffmpeg (com.arthenica:mobile-ffmpeg-*) LogCallback, which the registry does not serve.
package com.arthenica.mobileffmpeg;

public interface LogCallback {
    void apply(LogMessage message);
}
