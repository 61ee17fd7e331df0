/*
 * VideoView that measures itself from the video's own size: reflection reads VideoView's private
 * mMediaPlayer and feeds its width and height to getDefaultSize, and any failure falls back to the
 * stock measurement.
 */
package com.brinedex.ui.components

import android.content.Context
import android.media.MediaPlayer
import android.util.AttributeSet
import android.widget.VideoView

class CustomVideoView(context: Context, attrs: AttributeSet?) : VideoView(context, attrs) {
    protected override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        try {
            val mMediaPlayer = VideoView::class.java.getDeclaredField("mMediaPlayer")
            mMediaPlayer.setAccessible(true)
            // A null field makes this cast throw, which the catch below turns into the default
            // measurement.
            val mp = mMediaPlayer.get(this) as MediaPlayer
            // getDefaultSize uses the video size only for an UNSPECIFIED spec; AT_MOST and EXACTLY
            // take the spec size.
            setMeasuredDimension(
                getDefaultSize(mp.videoWidth, widthMeasureSpec),
                getDefaultSize(mp.videoHeight, heightMeasureSpec)
            )
        } catch (e: Exception) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
