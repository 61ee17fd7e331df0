/*
 * Runs the login screen. After dependency injection, onCreate wires the email and password fields
 * and the click targets. It also starts a looping video background and, in test mode, shows a
 * base-URL label that baseUrlListener keeps current. Pressing the action button or the keyboard's
 * Done action goes through login(), which builds an AuthModel from both fields, shows a progress
 * dialog and updates the screen from the LoginManager callback. passwordInputType, captured in
 * onCreate, is the state togglePasswordVisibility uses to swap the password field between hidden
 * and shown. Video playback follows onPause and onResume, and the listener registered in onCreate
 * is removed in onDestroy.
 */
package com.brinedex.ui.activities

import android.animation.ValueAnimator
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.settings.BaseUrlSetting
import dialogs.DialogManager
import app.error.CodedException
import app.flavor.AppEnvironment
import app.injection.ActivityModule
import app.input.IntentUtils
import app.input.KeyboardHelper
import app.mediaset2.BaseUrlChangeListener
import app.mediaset2.BaseUrlManager
import app.mediaset2.LoginManager
import app.mediaset2.ReportUploader
import app.navigation.ActivityNavigator
import app.camera10.ActivityNavigator as ActivityWrapper
import com.brinedex.PiranhaApplication
import com.brinedex.R
import com.brinedex.data.models.AuthModel
import app.ui.binding.ActivityLoginBinding
import com.brinedex.misc.extensions.addTextChangedCallback
import com.brinedex.misc.extensions.setEmailInput
import com.brinedex.misc.extensions.setPasswordInput
import com.brinedex.misc.extensions.setTextAndMoveCursorToEnd
import com.brinedex.ui.customcontrols.TextureVideoView
import javax.inject.Inject

class AuthActivity : ToolbarActivity<ActivityLoginBinding>() {

    @Inject lateinit var dialogHelper: DialogManager
    @Inject lateinit var keyboardUtil: KeyboardHelper
    @Inject lateinit var intentUtils: IntentUtils
    @Inject lateinit var authManager: LoginManager
    @Inject lateinit var activityNavigator: ActivityNavigator
    @Inject lateinit var wrapper: ActivityWrapper
    @Inject lateinit var testModeManager: BaseUrlManager
    @Inject lateinit var activityWrapper: ActivityWrapper
    @Inject lateinit var cloudStorageManager: ReportUploader

    /**
     * Input type the password field had from the layout, saved in onCreate before the field is
     * switched to hidden. togglePasswordVisibility restores it to reveal the password. It stays
     * zero until onCreate runs.
     */
    private var passwordInputType = 0

    override fun getBindingInflater(): (LayoutInflater) -> ActivityLoginBinding =
        ActivityLoginBinding::inflate

    override fun refreshViews() {
        super.refreshViews()
        // The version label is set only when isNonProductionBuild() returns false, both here and
        // in onCreate.
        if (!AppEnvironment.INSTANCE.isNonProductionBuild()) {
            setVersionLabel()
        }
        binding?.alEmailEditText?.setHint(R.string.email_hint)
        binding?.alPasswordEditText?.setHint(R.string.password_hint)
    }

    override fun onCreate(bundle: Bundle?) {
        (application as PiranhaApplication).appComponent.plus(ActivityModule(this)).inject(this)
        super.onCreate(bundle)
        // With no binding, the screen is left unwired.
        val binding = binding ?: return

        binding.actionButton.setOnClickListener(this::handleLoginClick)
        binding.overlayFrame.setOnClickListener(this::handlePasswordToggleClick)
        binding.durationText.setOnClickListener(this::handleRestorePasswordClick)

        // The email field is prefilled with whatever authManager.getRefreshToken() returns, and
        // the cursor is placed at its end.
        setTextAndMoveCursorToEnd(binding.alEmailEditText, authManager.getRefreshToken())
        setEmailInput(binding.alEmailEditText)

        // The typeface is saved before the field becomes a password input and put back afterwards,
        // so it survives whatever the input-type change does to it.
        val typeface = binding.alPasswordEditText.typeface
        passwordInputType = binding.alPasswordEditText.inputType
        setPasswordInput(binding.alPasswordEditText)
        binding.alPasswordEditText.typeface = typeface

        if (!AppEnvironment.INSTANCE.isNonProductionBuild()) {
            setVersionLabel()
        }

        setupFields()
        setupVideoBackground()

        binding.pauseImage.setOnClickListener(this::handleSiteClick)
        binding.logoImage.setOnClickListener(this::handleSupportClick)

        // Only in test mode does the base-URL label appear and the listener get registered; the
        // listener then keeps the label in step with later changes.
        if (testModeManager.isTestModeEnabled()) {
            testModeManager.addListener(baseUrlListener)
            binding.timeText.text = testModeManager.getBaseUrl()
            binding.timeText.visibility = View.VISIBLE
            binding.timeText.setOnClickListener(this::handleBaseUrlClick)
        }

        // setupFields can prefill the password before PasswordWatcher is attached, so the reveal
        // control is shown here for any text already present.
        if (binding.alPasswordEditText.text.length > 0) {
            binding.overlayFrame.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        // Removal runs whether or not the listener was added in onCreate.
        testModeManager.removeListener(baseUrlListener)
        super.onDestroy()
    }

    override fun onPause() {
        binding?.videoView?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding?.videoView?.resume()
        analyticsManager.trackScreen("LoginScreen")
    }

    private fun handleFocusChange(view: View, hasFocus: Boolean) {
        // When a field loses focus, the soft keyboard is hidden from that field's window.
        if (!hasFocus) {
            hideKeyboard(view)
        }
    }

    private fun handleSupportClick(view: View) {
        intentUtils.openUrl("http://vendor.example")
    }

    private fun handleSiteClick(view: View) {
        intentUtils.openUrl("http://vendor.example")
    }

    private fun hideKeyboard(view: View) {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun handleBaseUrlClick(view: View) {
        testModeManager.openTestMode(activityWrapper)
    }

    private fun handleRestorePasswordClick(view: View) {
        val restoreUrl = getRestorePasswordUrl()
        intentUtils.openUrl(restoreUrl)
    }

    private fun getRestorePasswordUrl(): String {
        return "https://portal.vendor.example/restore-password"
    }

    private fun handleLoginClick(view: View) {
        login()
    }

    private fun handlePasswordToggleClick(view: View) {
        togglePasswordVisibility()
    }

    private fun login() {

        val binding = binding ?: return
        // footerRow serves only as the view whose window the keyboard is hidden from.
        keyboardUtil.hideKeyboard(binding.footerRow)

        val authModel = AuthModel(getEmailText(), getPasswordText())

        dialogHelper.showProgress()
        // The callback's first argument is ignored, and a null error means success. Success starts
        // the main screen and hides the controls row and the send-log link. Failure shows the
        // controls row with the text from getErrorMessage, and offers the send-log link unless the
        // error is a CodedException.
        authManager.login(authModel) { _, e ->
            binding.let { binding ->
                dialogHelper.dismissProgress()
                if (e == null) {
                    activityNavigator.startMain(wrapper)
                    binding.controlsRow.visibility = View.INVISIBLE
                    binding.alSendLogText.visibility = View.GONE
                } else {
                    binding.controlsRow.visibility = View.VISIBLE
                    binding.subtitleText.text = dialogHelper.getErrorMessage(e)
                    binding.alSendLogText.visibility = when (e) {
                        is CodedException -> View.GONE
                        else -> View.VISIBLE
                    }
                }
            }
        }
    }

    private fun getEmailText(): String {
        return binding?.alEmailEditText?.text.toString()
    }

    private fun getPasswordText(): String {
        return binding?.alPasswordEditText?.text.toString()
    }

    private fun setVersionLabel() {
        val prefix = getString(R.string.version_label_prefix)
        val version = " v5.2"
        // The span runs from just past the prefix and its following space up to three characters
        // before the end of the combined text. For example, a 7-character prefix gives a combined
        // length of 12, so the colour covers index 8 up to 9.
        val endIndex = "$prefix$version".length - 3
        val spannable = SpannableString("$prefix$version")

        val color =
            if (AppEnvironment.INSTANCE.isNonProductionBuild()) R.color.fontColorError
            else R.color.fontTertiaryAction
        // Colour starts right after the prefix and the separating space
        spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, color)), prefix.length + 1, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding?.titleText?.text = spannable
    }

    private fun setupFields() {
        val binding = binding
        // Shared by both fields: the Done action starts login and is reported as handled. Any
        // other action returns false, so the default handling still runs.
        val onEditorAction: (v: TextView, actionId: Int, event: KeyEvent) -> Boolean = { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    login()
                    true
                }
                else -> {
                    false
                }
            }
        }
        if (binding != null) {
            // Prefilled credentials for test mode
            if (testModeManager.isTestModeEnabled()) {
                binding.alEmailEditText.setText("test.user@mail.example")
                binding.alPasswordEditText.setText("PASSWORD_PLACEHOLDER")
            }
            binding.alPasswordEditText.setOnEditorActionListener(onEditorAction)
            binding.alEmailEditText.setOnEditorActionListener(onEditorAction)
            // Tapping the footer row hides the keyboard.
            binding.footerRow.setOnClickListener { keyboardUtil.hideKeyboard(binding.footerRow) }

            // PasswordWatcher shows the reveal control only while the password is non-empty.
            binding.alPasswordEditText.addTextChangedCallback(PasswordWatcher(binding))

            binding.alPasswordEditText.onFocusChangeListener = focusListener
            binding.alEmailEditText.onFocusChangeListener = focusListener

            // The send-log link passes the current email text, together with the ReportUploader,
            // to the cloud sync confirmation.
            binding.alSendLogText.setOnClickListener {
                val userEmail = getEmailText()
                dialogHelper.showCloudSyncConfirm(cloudStorageManager, userEmail)
            }
        }
    }

    /**
     * Created at construction, like baseUrlListener, so both exist before onCreate uses them.
     */
    private val focusListener = View.OnFocusChangeListener { v, hasFocus ->
        handleFocusChange(v, hasFocus)
    }

    /**
     * Keeps the binding it was built with. On each password change it makes overlayFrame visible
     * for non-empty text and invisible otherwise, so the control keeps its layout space.
     */
    private class PasswordWatcher(private val binding: ActivityLoginBinding) : (String) -> Unit {
        override fun invoke(password: String) {
            toggleClearButton(password)
        }

        private fun toggleClearButton(password: String) {
            binding.overlayFrame.visibility = if (password.isNotEmpty()) View.VISIBLE else View.INVISIBLE
        }
    }

    private fun setupVideoBackground() {
        binding?.let { binding ->
            binding.videoView.scaleType = TextureVideoView.ScaleType.CENTER_CROP
            // The background video is a raw resource addressed by package name and resource id,
            // cropped to fill the view and looped.
            binding.videoView.setVideoUri(this, Uri.parse("android.resource://$packageName/${R.raw.bg}"))
            binding.videoView.isLooping = true
            // dividerView fades from fully opaque to transparent over 600 ms, speeding up toward
            // the end.
            val animation = ValueAnimator.ofFloat(1f, 0f)
            animation.duration = 600
            animation.addUpdateListener { animator ->
                binding.dividerView.alpha = animator.animatedValue as Float
            }
            animation.interpolator = AccelerateInterpolator()
            animation.start()
        }
    }

    private fun togglePasswordVisibility() {
        // Switches between the hidden type and the type saved in passwordInputType, updating
        // muteImage to match. After the switch the typeface is restored and the cursor moved to
        // the end, so the text keeps its look and the caret sits after the last character.
        binding?.let { binding ->
            val typeface = binding.alPasswordEditText.typeface
            // 129 = TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD (password hidden)
            if (binding.alPasswordEditText.inputType == 129) {
                binding.alPasswordEditText.inputType = passwordInputType
                binding.muteImage.setImageResource(R.drawable.ic_password_visible)
            } else {
                setPasswordInput(binding.alPasswordEditText)
                binding.muteImage.setImageResource(R.drawable.ic_password_hidden)
            }

            binding.alPasswordEditText.typeface = typeface
            val length = binding.alPasswordEditText.text.length
            binding.alPasswordEditText.setSelection(length)
        }
    }

    private val baseUrlListener = object : BaseUrlChangeListener {
        override fun onBaseUrlChanged(baseUrlSetting: BaseUrlSetting) {
            // Called on each base URL change while registered; shows the new URL in timeText.
            binding?.timeText?.text = baseUrlSetting.getUrl()
        }
    }
}
