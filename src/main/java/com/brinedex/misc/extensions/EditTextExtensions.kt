package com.brinedex.misc.extensions

import android.os.Build
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.DrawableRes
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Calls back with the new text after every change.
fun EditText.addTextChangedCallback(callback: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            callback(s?.toString() ?: "")
        }
    })
}

// 129: text with the password variation, shown as dots.
fun setPasswordInput(editText: EditText) {
    editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
}

fun setEmailInput(editText: EditText) {
    editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
}

fun setTextAndMoveCursorToEnd(editText: EditText, text: String?) {
    editText.setText(text)
    editText.setSelection(editText.text.length)
}

fun EditText.disableSuggestions() {
    inputType = inputType or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
}

/**
 * The cursor drawable has a setter from API 29 only. Before that the private TextView field is
 * set; if that fails, the default cursor stays.
 */
fun EditText.setCursorDrawableRes(@DrawableRes resId: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        setTextCursorDrawable(resId)
    } else {
        try {
            val field = TextView::class.java.getDeclaredField("mCursorDrawableRes")
            field.isAccessible = true
            field.setInt(this, resId)
        } catch (e: Exception) {
        }
    }
}

/**
 * Every text change, as a channel. Only the latest text is kept when the reader is slower. The
 * watcher is removed when the channel is cancelled or closed.
 */
fun EditText.textChangesFlow(): ReceiveChannel<String> {
    val channel = Channel<String>(Channel.CONFLATED)
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            channel.trySend(s?.toString() ?: "")
        }
    }
    addTextChangedListener(watcher)
    channel.invokeOnClose { post { removeTextChangedListener(watcher) } }
    return channel
}

/**
 * Passes on a value only once no newer one has arrived for [waitMs]. Cancelling the returned
 * channel cancels this one too.
 */
@OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
fun <T> ReceiveChannel<T>.debounce(waitMs: Long): ReceiveChannel<T> = GlobalScope.produce(Dispatchers.Main) {
    var pending: Job? = null
    consumeEach { value ->
        pending?.cancel()
        pending = launch {
            delay(waitMs)
            send(value)
        }
    }
    pending?.join()
}
