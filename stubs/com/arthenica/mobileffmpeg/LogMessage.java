// Stand-in for mobile-ffmpeg (com.arthenica:mobile-ffmpeg-*) LogMessage, which the registry does not serve.
package com.arthenica.mobileffmpeg;

public final class LogMessage {
    private final long executionId;
    private final String text;

    public LogMessage(long executionId, String text) {
        this.executionId = executionId;
        this.text = text;
    }

    public long getExecutionId() {
        return executionId;
    }

    public String getText() {
        return text;
    }
}
