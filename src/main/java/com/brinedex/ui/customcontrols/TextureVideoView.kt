/*
 * Both setVideoUri and the surface callback call open, and it returns early until a uri and a
 * surface are both held, so whichever arrives last creates the player. Each open first releases
 * the previous player. prepared is set only by the prepared callback and cleared by release, so
 * pause and resume skip a player still preparing. When the surface is destroyed, the player and
 * surface are dropped; the kept uri lets a new surface start playback again.
 */
package com.brinedex.ui.customcontrols

import android.content.Context
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView

/**
 * Plays a video, muted, on a TextureView, so it can sit behind other views (the sign-in screen's
 * background). Playback starts once both the surface and the video are ready.
 */
class TextureVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextureView(context, attrs), TextureView.SurfaceTextureListener {

    enum class ScaleType { FIT_XY, CENTER_CROP }

    var scaleType = ScaleType.FIT_XY

    /**
     * open also copies this value, so a value set before a player exists still applies.
     */
    var isLooping = false
        set(value) {
            field = value
            player?.isLooping = value
        }

    private var context: Context? = null
    private var uri: Uri? = null
    private var surface: Surface? = null
    private var player: MediaPlayer? = null
    private var prepared = false

    init {
        surfaceTextureListener = this
    }

    fun setVideoUri(context: Context, uri: Uri) {
        this.context = context
        this.uri = uri
        open()
    }

    fun pause() {
        if (prepared) player?.pause()
    }

    fun resume() {
        if (prepared) player?.start()
    }

    private fun open() {
        val surface = surface ?: return
        val uri = uri ?: return
        release()
        val player = MediaPlayer()
        this.player = player
        try {
            // The context from setVideoUri is preferred; the view's own context is the fallback.
            player.setDataSource(context ?: getContext(), uri)
            player.setSurface(surface)
            player.setVolume(0f, 0f)
            player.isLooping = isLooping
            player.setOnPreparedListener {
                prepared = true
                applyScale(it.videoWidth, it.videoHeight)
                it.start()
            }
            player.prepareAsync()
        } catch (e: Exception) {
            // A missing or unreadable video leaves the view empty.
            release()
        }
    }

    private fun applyScale(videoWidth: Int, videoHeight: Int) {
        // FIT_XY sets no matrix, since a TextureView already stretches the frame to fill the view.
        // Zero sizes, such as video sizes before preparation, leave the transform as it is.
        if (scaleType != ScaleType.CENTER_CROP || videoWidth == 0 || videoHeight == 0 || width == 0 || height == 0) return
        val viewWidth = width.toFloat()
        val viewHeight = height.toFloat()
        // Scale so the video covers the view, then centre it; the overflow is cut off.
        val scale = maxOf(viewWidth / videoWidth, viewHeight / videoHeight)
        // The matrix acts on the stretched frame, so each factor is the covering size over the
        // view size. Example: a 1080x1920 view and a 1920x1080 video give scale=1.778, sx=3.16 and
        // sy=1.
        val sx = videoWidth * scale / viewWidth
        val sy = videoHeight * scale / viewHeight
        val matrix = Matrix()
        matrix.setScale(sx, sy, viewWidth / 2, viewHeight / 2)
        setTransform(matrix)
    }

    private fun release() {
        prepared = false
        player?.release()
        player = null
    }

    override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
        surface = Surface(texture)
        open()
    }

    override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {
        player?.let { applyScale(it.videoWidth, it.videoHeight) }
    }

    override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
        release()
        surface?.release()
        surface = null
        // Returning true leaves releasing the SurfaceTexture to the TextureView.
        return true
    }

    override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {}
}
