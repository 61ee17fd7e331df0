// Stand-in for the camera image ARCore hands out (android.media.Image, YUV_420_888): a mid-grey image of the given size; not the library's code.
package com.google.ar.core;

import android.graphics.ImageFormat;
import android.media.Image;
import android.util.Size;

import java.nio.ByteBuffer;
import java.util.Arrays;

class BlankCameraImage extends Image {
    private final Size size;
    private final Plane[] planes;

    BlankCameraImage(Size size) {
        this.size = size;
        int luma = size.getWidth() * size.getHeight();
        planes = new Plane[]{new BlankPlane(luma, 1, size.getWidth()),
                new BlankPlane(luma / 4, 1, size.getWidth() / 2), new BlankPlane(luma / 4, 1, size.getWidth() / 2)};
    }

    @Override
    public int getFormat() {
        return ImageFormat.YUV_420_888;
    }

    @Override
    public int getWidth() {
        return size.getWidth();
    }

    @Override
    public int getHeight() {
        return size.getHeight();
    }

    @Override
    public long getTimestamp() {
        // Always zero, where a real camera image carries its capture time.
        return 0L;
    }

    @Override
    public int getTransform() {
        return 0;
    }

    @Override
    public int getScalingMode() {
        return 0;
    }

    @Override
    public Plane[] getPlanes() {
        return planes;
    }

    /**
     * Closing does nothing here, so the planes stay readable, unlike a real Image, which becomes
     * unusable once closed.
     */
    @Override
    public void close() {
    }

    private static final class BlankPlane extends Plane {
        private final ByteBuffer buffer;
        private final int pixelStride;
        private final int rowStride;

        BlankPlane(int length, int pixelStride, int rowStride) {
            byte[] bytes = new byte[length];
            Arrays.fill(bytes, (byte) 128);
            this.buffer = ByteBuffer.wrap(bytes);
            this.pixelStride = pixelStride;
            this.rowStride = rowStride;
        }

        @Override
        public int getRowStride() {
            return rowStride;
        }

        @Override
        public int getPixelStride() {
            return pixelStride;
        }

        @Override
        public ByteBuffer getBuffer() {
            return buffer;
        }
    }
}
