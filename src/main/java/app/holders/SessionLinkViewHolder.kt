/*
 * Shows a support sentence whose middle part, the company support contact, is a tappable link
 * opened through the host activity's intent utils. The contact comes from the session manager,
 * with a string resource as the fallback when it is null. The context must be a BaseActivity.
 */
package app.holders

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.base.BaseActivity
import app.mediaset2.SessionManager
import app.res.IntegerIds
import app.res.StringIds
import app.ui.binding.SingleTextBinding
import com.brinedex.PiranhaApplication
import javax.inject.Inject

class SessionLinkViewHolder(
        context: Context,
        private val binding: SingleTextBinding
) : BaseHolder(context, binding.root) {

    @Inject
    lateinit var sessionAttributesManager: SessionManager

    /**
     * Read during construction from the activity component, before init injects the session
     * manager.
     */
    private var linkListener = (context as BaseActivity).baseActivityComponent.intentUtils

    init {
        (context.applicationContext as PiranhaApplication).appComponent.inject(this)
    }

    fun bindLinkText() {
        val startText = context2.getString(StringIds.supportLinkPrefix)
        val endText = context2.getString(StringIds.supportLinkSuffix)
        val companySupportContacts = sessionAttributesManager.getCompanySupportContacts().second
                ?: context2.getString(StringIds.defaultSupportContacts)
        val link = "$startText $companySupportContacts $endText"

        val ss = SpannableString(link)

        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                linkListener.openUrl(companySupportContacts)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(context2, IntegerIds.linkText)
            }
        }

        // The span covers only the contact: it starts after the prefix and its space and stops
        // before the space and suffix, e.g. a four-letter prefix gives start 5.
        ss.setSpan(clickableSpan,
                startText.length + 1,
                link.length - endText.length - 1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        with(binding.labelTextView) {
            // Without LinkMovementMethod the span is drawn but taps do not reach onClick.
            movementMethod = LinkMovementMethod.getInstance()
            setText(ss)
        }
    }
}
