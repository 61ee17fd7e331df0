package com.brinedex.misc.extensions

import android.animation.Animator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DividerItemDecoration
import app.adapters.StringSpinnerAdapter
import app.error.CodedException
import com.brinedex.data.models.error.ErrorResponseModel
import java.io.File
import okhttp3.ResponseBody

/**
 * Kotlin views of the Java extension classes in this package (ContextExtensionsKt,
 * StringExtensionsKt, ...). Kotlin cannot call a Java static as an extension, so each of these
 * delegates to the Java function, which Java callers keep using directly.
 */

// One-shot: the listener is removed after the first end (or cancel).
fun Animator.doOnEnd(f: () -> Unit) = AnimatorExtensionsKt.doOnEnd(this, f)

fun Context.dpToPx(dp: Float): Float = ContextExtensionsKt.dpToPx(this, dp)

fun Context.dpToPxInt(dp: Int): Int = ContextExtensionsKt.dpToPxInt(this, dp)

fun getColor(context: Context, @ColorRes id: Int): Int = ContextExtensionsKt.getColor(context, id)

fun getScreenHeight(context: Context): Int = ContextExtensionsKt.getScreenHeight(context)

fun Context.getStatusBarHeight(): Int = ContextExtensionsKt.getStatusBarHeight(this)

fun Context.getNavigationBarHeight(): Int = ContextExtensionsKt.getNavigationBarHeight(this)

fun Context.inflateView(@LayoutRes layoutId: Int, parent: ViewGroup?): View =
    ContextExtensionsKt.inflateView(this, layoutId, parent)

fun String.parseIntList(): List<Int> = StringExtensionsKt.parseIntList(this)

fun parseImageName(path: String?): Pair<String, String> = StringExtensionsKt.parseImageName(path)

fun ResponseBody.writeBodyToFile(file: File, onProgress: ((Int) -> Unit)? = null): Boolean =
    ResponseBodyExtensionsKt.writeBodyToFile(this, file, onProgress)

fun CodedException.parseErrorResponse(): ErrorResponseModel? = NetworkExceptionExtensionKt.parseErrorResponse(this)

fun DividerItemDecoration.applyDivider(context: Context?): DividerItemDecoration =
    RecyclerViewExtensionsKt.applyDivider(this, context)

fun Toolbar.setupSpinner(items: List<String>, listener: StringSpinnerAdapter.SelectionListener) =
    ToolbarExtensionsKt.setupSpinner(this, items, listener)

fun Throwable.getStackTraceText(): String = ThrowableExtensionsKt.getStackTraceText(this)
