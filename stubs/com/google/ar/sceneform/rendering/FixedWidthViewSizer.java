// Stand-in for Sceneform (com.google.ar.sceneform) rendering.FixedWidthViewSizer; not the library's code.
package com.google.ar.sceneform.rendering;

import android.view.View;

import com.google.ar.sceneform.math.Vector3;

public class FixedWidthViewSizer implements ViewSizer {
    private final float widthMeters;

    public FixedWidthViewSizer(float widthMeters) {
        if (widthMeters <= 0f) {
            throw new IllegalArgumentException("widthMeters must be greater than zero.");
        }
        this.widthMeters = widthMeters;
    }

    @Override
    public Vector3 getSize(View view) {
        int w = view.getMeasuredWidth();
        float aspect = w == 0 ? 1f : view.getMeasuredHeight() / (float) w;
        return new Vector3(widthMeters, widthMeters * aspect, 0f);
    }
}
