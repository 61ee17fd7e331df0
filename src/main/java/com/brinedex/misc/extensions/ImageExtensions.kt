package com.brinedex.misc.extensions

import android.app.Activity
import android.graphics.drawable.Drawable
import android.graphics.drawable.PictureDrawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

/**
 * Image loading into ImageViews through Glide. The listener variants report the outcome as a
 * ResourceResult once the load has finished, successfully or not.
 */
fun ImageView.loadRequest(url: String) {
    Glide.with(this).load(url).into(this)
}

fun ImageView.loadWithPlaceholder(url: String?) {
    Glide.with(this).load(url).placeholder(drawable).into(this)
}

fun ImageView.loadWithListener(url: String?, listener: ((ResourceResult) -> Unit)?) {
    Glide.with(this).load(url).withResult(listener).into(this)
}

/**
 * Caches by the URL without its query, so a link whose signature or token changes still hits the
 * cached image.
 */
fun ImageView.loadWithCacheKey(url: String, listener: ((ResourceResult) -> Unit)?) {
    val glideUrl = object : GlideUrl(url) {
        override fun getCacheKey(): String = url.substringBefore('?')
    }
    Glide.with(this).load(glideUrl).withResult(listener).into(this)
}

fun ImageView.loadWithCacheKeyAndPlaceholder(url: String, host: Activity) {
    val glideUrl = object : GlideUrl(url) {
        override fun getCacheKey(): String = url.substringBefore('?')
    }
    Glide.with(host).load(glideUrl).placeholder(drawable).into(this)
}

fun ImageView.loadWithOptions(url: String, options: RequestOptions, listener: ((ResourceResult) -> Unit)?) {
    Glide.with(this).load(url).apply(options).withResult(listener).into(this)
}

/**
 * Cartridge and ghost images are shown with ScaleType.MATRIX, the matrix from ImageMatrixUtils
 * scaling the image to [height]. So the image is decoded at its original size, untransformed, for
 * that matrix to apply.
 */
fun ImageView.loadWithHeight(url: String, height: Int) {
    originalSize(Glide.with(this).load(url)).into(this)
}

fun ImageView.loadWithoutAnimation(url: String, height: Int, listener: ((ResourceResult) -> Unit)?) {
    originalSize(Glide.with(this).load(url)).dontAnimate().withResult(listener).into(this)
}

private fun <T : Drawable> originalSize(request: RequestBuilder<T>): RequestBuilder<T> =
    request.override(Target.SIZE_ORIGINAL).dontTransform()

// SVG files decode through the PictureDecoder registered in GlideConfiguration.
fun ImageView.loadSvg(url: String?, listener: ((ResourceResult) -> Unit)?) {
    Glide.with(this).`as`(PictureDrawable::class.java).load(url).withResult(listener).into(this)
}

private fun <T : Drawable> RequestBuilder<T>.withResult(listener: ((ResourceResult) -> Unit)?): RequestBuilder<T> {
    if (listener == null) return this
    return listener(object : RequestListener<T> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<T>, isFirstResource: Boolean): Boolean {
            listener(ResourceResult.Error(e))
            return false
        }

        override fun onResourceReady(resource: T, model: Any, target: Target<T>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            listener(ResourceResult.Success(resource))
            return false
        }
    })
}
