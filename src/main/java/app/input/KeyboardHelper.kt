/*
 * Shows and hides the soft keyboard for a given view through the input method service; a null view
 * does nothing.
 */
package app.input

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import javax.inject.Inject

class KeyboardHelper @Inject constructor(private val context: Context) {

    private val inputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    fun hideKeyboard(view: View?) {
        view?.let {
            if (inputMethodManager.isActive)
                inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    fun showKeyboardDelayed(view: View?){
        // The focus request and the keyboard request run 300 ms later on the view's message queue,
        // not at once.
        view?.postDelayed({
            view.requestFocus()
            inputMethodManager.showSoftInput(view, 0)
        }, 300)
    }
}
