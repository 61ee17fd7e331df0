// Stand-in for Sceneform (com.google.ar.sceneform) rendering.FixedHeightViewSizer; not the library's code.
package com.google.ar.sceneform.rendering;

import android.view.View;

import com.google.ar.sceneform.math.Vector3;

public class FixedHeightViewSizer implements ViewSizer {
    private final float heightMeters;

    public FixedHeightViewSizer(float heightMeters) {
        if (heightMeters <= 0f) {
            throw new IllegalArgumentException("heightMeters must be greater than zero.");
        }
        this.heightMeters = heightMeters;
    }

    @Override
    public Vector3 getSize(View view) {
        int h = view.getMeasuredHeight();
        float aspect = h == 0 ? 1f : view.getMeasuredWidth() / (float) h;
        return new Vector3(heightMeters * aspect, heightMeters, 0f);
    }
}
