// Stand-in for mobile-ffmpeg (com.arthenica:mobile-ffmpeg-*) StreamInformation, which the registry does not serve.
package com.arthenica.mobileffmpeg;

import java.util.Map;

/**
 * Reads stream fields from a text map; unparsable numbers give null.
 */
public final class StreamInformation {
    private final Map<String, String> properties;

    StreamInformation(Map<String, String> properties) {
        this.properties = properties;
    }

    public Long getWidth() {
        return number(properties.get("width"));
    }

    public Long getHeight() {
        return number(properties.get("height"));
    }

    public String getSampleRate() {
        return properties.get("sample_rate");
    }

    private static Long number(String value) {
        try {
            return value == null ? null : Long.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
