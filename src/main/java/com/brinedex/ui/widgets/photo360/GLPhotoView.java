/*
 * Touch handling on the UI thread writes yaw, pitch and fov into the renderer. setImage stores the
 * bitmap under the renderer's lock and marks it dirty. The GL thread uploads a dirty bitmap and
 * draws at the start of the next frame. Because the render mode is when-dirty, every one of these
 * changes is followed by requestRender, or nothing is redrawn. The sphere mesh is built once when
 * the renderer is constructed and reused for every context.
 */
package com.brinedex.ui.widgets.photo360;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Shows an equirectangular 360 photo on the inside of a sphere. Dragging turns the view, pinching
 * zooms. The bitmap is kept so the texture can be uploaded again when the GL context is recreated.
 */
public class GLPhotoView extends GLSurfaceView {

    /**
     * The field of view is limited to 30 to 100 degrees. A 100 px drag turns the view by 15
     * degrees.
     */
    private static final float MIN_FOV = 30f;
    private static final float MAX_FOV = 100f;
    private static final float DEGREES_PER_PIXEL = 0.15f;

    private final SphereRenderer renderer = new SphereRenderer();
    private final ScaleGestureDetector scaleDetector;
    /**
     * These hold the last touch position, so each move rotates by the delta since the previous
     * event.
     */
    private float lastX;
    private float lastY;

    public GLPhotoView(Context context) {
        this(context, null);
    }

    public GLPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The shaders below need an OpenGL ES 2.0 context.
        setEGLContextClientVersion(2);
        setRenderer(renderer);
        // Frames are drawn only after requestRender, not continuously.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Dividing by the factor makes spreading the fingers zoom in. Example: fov 75 with
                // factor 1.25 gives 60, and the result is clamped to 30 to 100.
                renderer.fov = clamp(renderer.fov / detector.getScaleFactor(), MIN_FOV, MAX_FOV);
                requestRender();
                return true;
            }
        });
    }

    /**
     * Replaces the shown photo. The texture is uploaded on the GL thread at the next frame.
     */
    public void setImage(Bitmap bitmap) {
        // setBitmap is synchronized with the GL thread, so this may be called off the UI thread,
        // as GLJpegView's reader thread does.
        renderer.setBitmap(bitmap);
        requestRender();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so isInProgress is current before the drag is
        // handled.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // No turning during a pinch or with several fingers. The last position is still
                // updated below, so the view does not jump when the pinch ends.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    // Dragging right pulls the picture right, so the view turns left.
                    renderer.yaw -= (event.getX() - lastX) * DEGREES_PER_PIXEL;
                    // Pitch is capped at 85 degrees so the view never tips over a pole. Example: a
                    // 100 px downward drag lowers pitch by 15.
                    renderer.pitch = clamp(renderer.pitch - (event.getY() - lastY) * DEGREES_PER_PIXEL, -85f, 85f);
                    requestRender();
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            default:
                // Claiming every event keeps the rest of the gesture coming to this view.
                return true;
        }
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    private static final class SphereRenderer implements GLSurfaceView.Renderer {
        /**
         * This gives 33x65 = 2145 vertices, well inside the short index range, and 32*64*6 = 12288
         * indices.
         */
        private static final int STACKS = 32;
        private static final int SLICES = 64;

        private static final String VERTEX_SHADER =
                "uniform mat4 uMvp;\n"
                        + "attribute vec4 aPosition;\n"
                        + "attribute vec2 aTexCoord;\n"
                        + "varying vec2 vTexCoord;\n"
                        + "void main() {\n"
                        + "  gl_Position = uMvp * aPosition;\n"
                        + "  vTexCoord = aTexCoord;\n"
                        + "}\n";

        private static final String FRAGMENT_SHADER =
                "precision mediump float;\n"
                        + "uniform sampler2D uTexture;\n"
                        + "varying vec2 vTexCoord;\n"
                        + "void main() {\n"
                        + "  gl_FragColor = texture2D(uTexture, vTexCoord);\n"
                        + "}\n";

        // Written on the UI thread, read on the GL thread.
        volatile float yaw = 180f;
        /**
         * Pitch 0 looks at the horizon. The starting yaw of 180 turns the view from the texture
         * seam (u=0) to the photo's centre (u=0.5), which lies on +z.
         */
        volatile float pitch;
        volatile float fov = 75f;

        /**
         * The buffers are direct and in native order because GL reads client-side arrays from
         * native memory.
         */
        private final FloatBuffer positions;
        private final FloatBuffer texCoords;
        private final ShortBuffer indices;
        private final int indexCount;
        private final float[] projection = new float[16];
        private final float[] view = new float[16];
        private final float[] mvp = new float[16];

        /**
         * bitmap and textureDirty are guarded by this renderer's monitor. program, textureId and
         * aspect are touched only on the GL thread.
         */
        private Bitmap bitmap;
        private boolean textureDirty;
        private int program;
        private int textureId;
        private float aspect = 1f;

        SphereRenderer() {
            float[] pos = new float[(STACKS + 1) * (SLICES + 1) * 3];
            float[] tex = new float[(STACKS + 1) * (SLICES + 1) * 2];
            int p = 0;
            int t = 0;
            for (int i = 0; i <= STACKS; i++) {
                // theta runs from the top pole (y=1) at row 0 to the bottom pole at the last row.
                double theta = Math.PI * i / STACKS;
                for (int j = 0; j <= SLICES; j++) {
                    double phi = 2 * Math.PI * j / SLICES;
                    // These points lie on the unit sphere. The camera stays at its centre, so the
                    // near plane of 0.1 and far plane of 10 contain it. GL's default of no face
                    // culling lets the inside faces draw whatever their winding.
                    pos[p++] = (float) (Math.sin(theta) * Math.sin(phi));
                    pos[p++] = (float) Math.cos(theta);
                    pos[p++] = (float) (-Math.sin(theta) * Math.cos(phi));
                    // u follows longitude and v follows latitude. Bitmap row 0 is uploaded at v=0,
                    // so the top of the photo maps to the top pole.
                    tex[t++] = (float) j / SLICES;
                    tex[t++] = (float) i / STACKS;
                }
            }
            short[] idx = new short[STACKS * SLICES * 6];
            int k = 0;
            for (int i = 0; i < STACKS; i++) {
                for (int j = 0; j < SLICES; j++) {
                    // a is the vertex at row i, column j, and b is the same column one row down.
                    // The row stride is SLICES+1 because the seam column is repeated so u can
                    // reach 1.
                    short a = (short) (i * (SLICES + 1) + j);
                    short b = (short) (a + SLICES + 1);
                    idx[k++] = a;
                    idx[k++] = b;
                    idx[k++] = (short) (a + 1);
                    idx[k++] = b;
                    idx[k++] = (short) (b + 1);
                    idx[k++] = (short) (a + 1);
                }
            }
            indexCount = idx.length;
            positions = floatBuffer(pos);
            texCoords = floatBuffer(tex);
            // Each index takes 2 bytes.
            indices = ByteBuffer.allocateDirect(idx.length * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
            indices.put(idx).position(0);
        }

        /**
         * The lock makes the bitmap and the flag change together relative to onDrawFrame.
         */
        synchronized void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            this.textureDirty = true;
        }

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            GLES20.glClearColor(0f, 0f, 0f, 1f);
            // A new context has none of the old objects, so the program and texture are created
            // anew each time.
            program = GLES20.glCreateProgram();
            GLES20.glAttachShader(program, compile(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
            GLES20.glAttachShader(program, compile(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
            GLES20.glLinkProgram(program);
            int[] ids = new int[1];
            GLES20.glGenTextures(1, ids, 0);
            textureId = ids[0];
            synchronized (this) {
                // A new context has no texture: upload the kept bitmap again.
                textureDirty = bitmap != null;
            }
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            GLES20.glViewport(0, 0, width, height);
            // A zero height keeps the aspect at 1 instead of dividing by zero.
            aspect = height == 0 ? 1f : (float) width / height;
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            synchronized (this) {
                if (textureDirty && bitmap != null) {
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
                    // These are set before the upload. GLES 2.0 treats a texture whose min filter
                    // needs mipmaps it lacks as incomplete, and it needs clamp-to-edge for
                    // non-power-of-two sizes.
                    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
                    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
                    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
                    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
                    GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
                    textureDirty = false;
                }
                // Until a bitmap arrives, only the black clear colour shows.
                if (bitmap == null) {
                    return;
                }
            }
            Matrix.perspectiveM(projection, 0, fov, aspect, 0.1f, 10f);
            Matrix.setIdentityM(view, 0);
            // rotateM post-multiplies, so vertices are turned by yaw first and then by pitch.
            // Pitch therefore tilts around the current heading.
            Matrix.rotateM(view, 0, pitch, 1f, 0f, 0f);
            Matrix.rotateM(view, 0, yaw, 0f, 1f, 0f);
            // projection * view is enough; the sphere has no model transform.
            Matrix.multiplyMM(mvp, 0, projection, 0, view, 0);

            GLES20.glUseProgram(program);
            GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMvp"), 1, false, mvp, 0);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uTexture"), 0);
            int position = GLES20.glGetAttribLocation(program, "aPosition");
            int texCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
            GLES20.glEnableVertexAttribArray(position);
            // A stride of 0 means tightly packed values, read from buffer position 0.
            GLES20.glVertexAttribPointer(position, 3, GLES20.GL_FLOAT, false, 0, positions);
            GLES20.glEnableVertexAttribArray(texCoord);
            GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 0, texCoords);
            GLES20.glDrawElements(GLES20.GL_TRIANGLES, indexCount, GLES20.GL_UNSIGNED_SHORT, indices);
            GLES20.glDisableVertexAttribArray(position);
            GLES20.glDisableVertexAttribArray(texCoord);
        }

        private static int compile(int type, String source) {
            int shader = GLES20.glCreateShader(type);
            GLES20.glShaderSource(shader, source);
            GLES20.glCompileShader(shader);
            return shader;
        }

        private static FloatBuffer floatBuffer(float[] values) {
            // 4 bytes per float. Resetting the position to 0 makes GL read from the start.
            FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
            buffer.put(values).position(0);
            return buffer;
        }
    }
}
