/*
 * Gives subclasses toolbar handling through a BaseActivity host, plus three managers read from the
 * application's component in onAttach. attachToolbar must run before setToolbarTitle, which reads
 * the lateinit toolbar.
 */
package app.ui.fragments

import android.content.Context
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.locale.LanguageManager
import app.mediaset2.AnalyticsTracker
import app.mediaset2.RemoteConfigManager
import app.res.ResourceIds
import app.util.KeyboardUtils
import com.brinedex.PiranhaApplication
import app.base.BaseActivity

open class ToolbarFragment : Fragment(), KeyboardHost {
    lateinit var toolbar: Toolbar
    private var host: BaseActivity? = null
    lateinit var analyticsManager: AnalyticsTracker
    lateinit var remoteConfigManager: RemoteConfigManager
    lateinit var languageManager: LanguageManager

    override fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(requireActivity().window.decorView.findViewById(android.R.id.content))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Assumes the application context is a PiranhaApplication; any other type makes the cast
        // throw.
        analyticsManager = (context.applicationContext as PiranhaApplication).appComponent.analyticsManager()
        remoteConfigManager = (context.applicationContext as PiranhaApplication).appComponent.remoteConfigManager()
        languageManager = (context.applicationContext as PiranhaApplication).appComponent.languageManager()
    }

    fun attachToolbar(toolbar: Toolbar) {
        this.toolbar = toolbar
        setupToolbar(toolbar, false)
    }

    fun setupToolbar(toolbar: Toolbar?, showBack: Boolean) {
        val activity = activity
        // Recomputed on each call; when the activity is absent or is not a BaseActivity, the call
        // does nothing.
        host = if (activity is BaseActivity) activity else null
        host?.setupToolbar(toolbar, showBack)
    }

    fun setToolbarTitle(title: Int) {
        val textView = toolbar.findViewById<TextView>(ResourceIds.toolBarTitle)
        // -1 clears the title, and any other value is looked up as a string resource. A toolbar
        // without that title view is left unchanged.
        if (title == -1) {
            textView?.text = ""
        } else {
            textView?.text = getString(title)
        }
    }
}
