/*
 * Builds and shows modal dialogs over one Activity: message and error boxes, yes/no and
 * three-button confirmations, a password prompt, contact screens and one shared progress dialog.
 * Tracked dialogs sit in three fields: currentDialog for most confirmations, alertDialog for
 * message boxes and confirmDialog for the plain yes/no box. Each field has its own is-showing
 * check and dismiss method, so an open dialog in one field does not block a dialog in another.
 * Some dialogs are never stored and close themselves through a local reference in their button
 * listeners. Errors go through getErrorMessage into showThrowable, and before show each
 * AlertDialog copies the activity's hidden-system-UI state to its own window.
 */
package dialogs

import android.app.Activity
import android.app.ProgressDialog
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.base.BaseActivity
import app.ui.binding.DialogBinding
import app.ui.binding.DualButtonBinding
import app.ui.binding.LinearButtonBinding
import app.ui.binding.NeutralDialogBinding
import app.ui.binding.PasswordDialogBinding
import app.ui.binding.SummaryBinding
import app.ui.binding.TwoButtonBinding
import app.ui.binding.TwoButtonBinding2
import com.lokalise.sdk.LokaliseResources
import com.brinedex.misc.extensions.hideSystemUi
import com.brinedex.misc.extensions.isSystemUiHidden
import com.brinedex.misc.extensions.parseErrorResponse
import app.error.CodedException
import app.error.FailureException
import app.ui.fragments.BaseUrlSheet
import app.settings.BaseUrlSetting
import app.ui.fragments.ContactsSheet
import app.input.IntentUtils
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import app.logging.LogExporter
import app.error.CodedException as NetworkException
import app.res.ColorIds
import app.res.StringIds
import app.res.StyleIds
import app.mediaset2.ReportUploader

class DialogManager(private val activity: Activity) {

    /**
     * Slot shared by showMessage, showConfirmDialog, the single, two-button and password dialogs,
     * showYesNoWithCallbacks and showCustomDialog. isMainDialogShowing and dismissMainDialog read
     * only this field, so every button in those dialogs closes whatever this slot holds when it is
     * clicked.
     */
    private var currentDialog: AlertDialog? = null
    /**
     * Used only by showYesNoDialog and closed by dismissYesNoDialog. Another showYesNoDialog call
     * replaces the reference without checking whether the earlier dialog is still open.
     */
    private var confirmDialog: AlertDialog? = null
    /**
     * Slot for showMessageDialog and its wrappers. It is checked only by that method's guard and
     * by dismissMessageDialog.
     */
    private var alertDialog: AlertDialog? = null

    /**
     * Created once, when the manager is built, and reused by every showProgress call. Settings
     * from one call therefore carry into the next unless that call sets them again.
     */
    private val progressDialog = ProgressDialog(activity, StyleIds.progressDialogStyle)

    fun showCloudSyncConfirm(
        cloudStorageManager: ReportUploader,
        reportName: String? = null
    ) {
        // The dialog cannot be cancelled, so the user has to choose. If a main dialog is already
        // showing, showYesNoWithCallbacks returns without showing anything and the upload is never
        // offered.
        showYesNoWithCallbacks(
            title = getString(StringIds.cloudStorageTitle),
            message = getString(StringIds.cloudStorageMessage),
            yesText = getString(StringIds.yes),
            noText = getString(StringIds.no),
            cancelable = false,
            yesAction = {
                cloudStorageManager.sendReport(reportName) {
                    // Any failure that sendReport reports through this lambda is shown as an
                    // error, or goes down the session-expiry path, through showThrowable.
                    showThrowable(it)
                }
            },
            noAction = null,
            dismissAction = null
        )
    }

    /**
     * Turns a Throwable into user-facing text. For CodedException the lookup order is: a localized
     * string found by the response's translation key, then the message from the response body,
     * then a fallback built from the code. Every other type maps to one fixed string resource.
     */
    fun getErrorMessage(e:Throwable): String {
        return when (e) {
            is CodedException -> {
                // The response is parsed again in each fallback branch below rather than reusing
                // this result.
                val localization = e.parseErrorResponse()
                val transKey = localization?.error?.translationKey ?: ""
                // The library returns null when it has no entry for the key, and the code then
                // drops to the code-based branches.
                val fromDict = LokaliseResources(activity).getString(transKey)
                if (fromDict != null) {
                    fromDict
                } else if (e.code == 500) {
                    e.parseErrorResponse()?.error?.message
                        ?:"500, ${getString(StringIds.serverError)}"
                } else {
                    e.parseErrorResponse()?.error?.message
                        ?: "${e.code}, ${getString(StringIds.genericError)}"
                }
            }

            is FailureException -> {
                // A FailureException gets the same no-connection text as an UnknownHostException.
                getString(StringIds.noConnection)
            }

            is NetworkException ->
                getString(StringIds.networkError)

            is SocketTimeoutException ->
                getString(StringIds.timeoutError)

            is UnknownHostException ->
                getString(StringIds.noConnection)

            else ->
                getString(StringIds.genericError)
        }
    }

    /**
     * Shows a single-button message box. Nothing happens if a box from this method is already
     * open, so a second call made while one is visible is lost together with its okAction.
     */
    fun showMessageDialog(
        message: String?,
        title : String? = "",
        buttonText: String = getString(StringIds.dialogButton),
        cancelable: Boolean = false,
        okAction: (() -> Unit)? = null
    ) {
        // This guard checks only alertDialog. An open currentDialog or confirmDialog does not stop
        // the box from appearing.
        if (alertDialog?.isShowing == true) return

        val alertDialogBinding =
            DialogBinding.inflate(LayoutInflater.from(activity), null, false)
        AlertDialog.Builder(activity, StyleIds.alertDialogStyle).apply {
            setView(alertDialogBinding.root)
            // A null or empty title or message leaves that view's text as the layout defines it.
            // The default title of "" therefore falls into this case.
            title?.let {
                if (title.isNotEmpty()) {
                    alertDialogBinding.titleText.text = title
                }
            }
            message?.let {
                if (message.isNotEmpty()) {
                    alertDialogBinding.messageText.text = message
                }
            }
            setCancelable(cancelable)
            alertDialogBinding.actionButton.text = buttonText
            // okAction runs before the dismiss, so the action can still see that the box is
            // showing.
            alertDialogBinding.actionButton.setOnClickListener { okAction?.invoke(); dismissMessageDialog() }

            // The reference is stored before show, so dismissMessageDialog can close this exact
            // instance later.
            alertDialog = create()
            alertDialog?.let { applyWindowFlags(it) }
            alertDialog?.show()
        }
    }

    fun showError(message: String?, okAction: (() -> Unit)? = null) {
        showMessageDialog(message, getString(StringIds.errorTitle), okAction = okAction)
    }
    /**
     * Picks between two error paths. A session-expired error gets an OK button that calls
     * handleSessionExpired. Every other error gets a plain error box with no action.
     */
    fun showThrowable(e:Throwable) {
        val message = getErrorMessage(e)

        // This cast requires the manager's activity to be a BaseActivity.
        val sessionExpiredHandler = (activity as BaseActivity).baseActivityComponent
            .sessionExpiredHandler()

        if (sessionExpiredHandler.isSessionExpired(e)) {
            // This goes through showMessageDialog, so if a message box is already open the
            // session-expiry handler is not called.
            showErrorWithOk(message,getString(StringIds.errorTitle), getString(StringIds.ok)) {
                sessionExpiredHandler.handleSessionExpired()
            }
        }else{
            showError(message)
        }
    }

    /**
     * Non-cancellable contact dialog showing a phone number, an email and a fixed helpdesk
     * address, each of which opens the matching intent when tapped. It is not stored in any field,
     * so the main-dialog checks do not see it.
     */
    fun showSupportContacts(
        supportContacts: Pair<String?, String?>,
        intentUtils: IntentUtils,
        logoutCallback: () -> Unit
    ) {
        val supportDialogBuilder = AlertDialog.Builder(activity, StyleIds.alertDialogStyle)
        val inflater = activity.layoutInflater

        supportDialogBuilder.setCancelable(false)
        val contactAndSupportDialogBinding =
            SummaryBinding.inflate(LayoutInflater.from(activity), null, false)
        supportDialogBuilder.setView(contactAndSupportDialogBinding.root)

        // A null entry in the pair falls back to the default phone or email string resource. The
        // values are resolved before any view text is set.
        val supportPhone = supportContacts.first
            ?: activity.resources.getString(StringIds.defaultSupportPhone)
        val supportEmail = supportContacts.second
            ?: activity.resources.getString(StringIds.defaultSupportEmail)

        // The detail view holds the phone number and the title view holds the email. The binding's
        // view names do not match their contents.
        contactAndSupportDialogBinding.detailView.text = supportPhone
        contactAndSupportDialogBinding.detailView.setOnClickListener {
            intentUtils.dialNumber(supportPhone)
        }

        contactAndSupportDialogBinding.titleView.text = supportEmail
        contactAndSupportDialogBinding.titleView.setOnClickListener {
            intentUtils.sendEmail(supportEmail)
        }

        contactAndSupportDialogBinding.totalView.text = "http://helpdesk.example/"
        contactAndSupportDialogBinding.totalView.setOnClickListener {
            intentUtils.openUrl("http://helpdesk.example/")
        }

        // The action button calls only logoutCallback. No dismiss is called here, so closing the
        // dialog is left to whatever that callback does.
        contactAndSupportDialogBinding.actionButton.setOnClickListener {
            logoutCallback.invoke()
        }

        val supportDialog = supportDialogBuilder.create()
        val window = activity.window

        // This does the same check as applyWindowFlags, written inline.
        if (isSystemUiHidden(window)) {
            supportDialog.window?.apply {
                hideSystemUi(this)
            }
        }
        supportDialog.show()
    }

    /**
     * Plain one-button message stored in currentDialog. It has no guard, so a second call replaces
     * the reference, and the earlier dialog can no longer be closed through dismissMainDialog.
     */
    fun showMessage(message: String,
                    okText: String = getString(StringIds.ok),
                    cancelable: Boolean = true,
                    okCallback: (() -> Unit)? = null
    ) {
        val messageDialogBinding =
            LinearButtonBinding.inflate(LayoutInflater.from(activity), null, false)
        val messageDialogBuilder = AlertDialog.Builder(activity, StyleIds.alertDialogStyle)
        messageDialogBuilder.setView(messageDialogBinding.root)

        messageDialogBinding.messageText.text = message
        messageDialogBuilder.setCancelable(cancelable)
        messageDialogBinding.actionButton.text = okText

        messageDialogBinding.actionButton.setOnClickListener {
            okCallback?.invoke()
            // okCallback runs first, then the main slot is closed. That slot holds this dialog
            // unless another main dialog was shown in the meantime.
            dismissMainDialog()
        }

        currentDialog = messageDialogBuilder.create()
        currentDialog?.let { applyWindowFlags(it) }
        currentDialog?.show()
    }

    /**
     * Confirmation with up to three buttons, shown only when no main dialog is open.
     */
    fun showConfirmDialog(
        title: String,
        okButtonText: String,
        cancelButtonText: String,
        neutralButtonText: String,
        cancelable: Boolean = true,
        okCallback: (() -> Unit)? = null,
        cancelCallback: (() -> Unit)? = null,
        neutralCallback: (() -> Unit)? = null
    ) {
        // If a main dialog is already showing, the call returns without doing anything, and none
        // of the callbacks will ever run.
        if (!isNoDialogShowing()) return
        val neutralDialogBinding =
            NeutralDialogBinding.inflate(LayoutInflater.from(activity), null, false)
        val confirmDialogBuilder = AlertDialog.Builder(activity, StyleIds.alertDialogStyle)

        confirmDialogBuilder.setView(neutralDialogBinding.root)
        neutralDialogBinding.titleText.text = title
        confirmDialogBuilder.setCancelable(cancelable)

        // When both cancelButtonText and neutralButtonText are empty, only the negative button is
        // filled in, and it carries the OK text and okCallback. The positive and neutral buttons
        // keep their layout visibility. Example: ("Done", "", "") gives one button labelled "Done"
        // that runs okCallback.
        if (cancelButtonText.isEmpty() && neutralButtonText.isEmpty()) {
            neutralDialogBinding.negativeButton.text = okButtonText
            neutralDialogBinding.negativeButton.setOnClickListener { okCallback?.invoke(); dismissMainDialog() }
        } else {
            neutralDialogBinding.positiveButton.text = okButtonText
            neutralDialogBinding.positiveButton.setOnClickListener { okCallback?.invoke(); dismissMainDialog() }

            neutralDialogBinding.negativeButton.text = cancelButtonText
            neutralDialogBinding.negativeButton.setOnClickListener { cancelCallback?.invoke(); dismissMainDialog() }

            neutralDialogBinding.neutralButton.text = neutralButtonText
            neutralDialogBinding.neutralButton.setOnClickListener { neutralCallback?.invoke(); dismissMainDialog() }
            // Only this branch makes the positive and neutral buttons visible.
            neutralDialogBinding.positiveButton.visibility = View.VISIBLE
            neutralDialogBinding.neutralButton.visibility = View.VISIBLE
        }

        currentDialog = confirmDialogBuilder.create()
        currentDialog?.let { applyWindowFlags(it) }
        currentDialog?.show()
    }

    /**
     * Cancellable dialog with one yes-labelled button that only closes it. The title and message
     * come from the layout.
     */
    fun showSingleButtonDialog() {
        if (!isNoDialogShowing()) return
        val singleButtonDialogBuilder = AlertDialog.Builder(activity, StyleIds.alertDialogStyle)
        val confirmDialogBinding =
            DialogBinding.inflate(LayoutInflater.from(activity), null, false)
        singleButtonDialogBuilder.setView(confirmDialogBinding.root)
        singleButtonDialogBuilder.setCancelable(true)
        confirmDialogBinding.actionButton.text = getString(StringIds.yes)
        confirmDialogBinding.actionButton.setOnClickListener { dismissMainDialog() }

        currentDialog = singleButtonDialogBuilder.create()
        currentDialog?.let { applyWindowFlags(it) }
        currentDialog?.show()
    }

    /**
     * Non-cancellable two-button dialog. The view named negative runs positiveButtonCallback and
     * then closes the dialog. The view named positive only closes it.
     */
    fun showTwoButtonDialog(positiveButtonCallback: () -> Unit) {
        if (!isNoDialogShowing()) return
        val twoButtonDialogBuilder = AlertDialog.Builder(activity, StyleIds.alertDialogStyle)
        val twoButtonDialogBinding =
            TwoButtonBinding2.inflate(LayoutInflater.from(activity), null, false)
        twoButtonDialogBuilder.setView(twoButtonDialogBinding.root)
        twoButtonDialogBuilder.setCancelable(false)

        twoButtonDialogBinding.negative.setOnClickListener {
            positiveButtonCallback()
            dismissMainDialog()
        }
        twoButtonDialogBinding.positive.setOnClickListener {
            dismissMainDialog()
        }

        currentDialog = twoButtonDialogBuilder.create()
        currentDialog?.let { applyWindowFlags(it) }
        currentDialog?.show()
    }


    /**
     * Prompts for a password. The entered text is read when the positive button is clicked, so a
     * cancel or back press never calls the callback.
     */
    fun showPasswordDialog(positiveButtonCallback: (String) -> Unit) {
        if (!isNoDialogShowing()) return

        val passwordDialogBuilder = AlertDialog.Builder(activity, StyleIds.alertDialogStyle)
        val passwordDialogBinding =
            PasswordDialogBinding.inflate(LayoutInflater.from(activity), null, false)
        passwordDialogBuilder.setView(passwordDialogBinding.root)
        val passwordEditText = passwordDialogBinding.enpdvEditText
        passwordDialogBuilder.setCancelable(true)
        passwordDialogBinding.positiveButton.text = getString(StringIds.ok)
        passwordDialogBinding.cancelButton.text = getString(StringIds.cancel)
        passwordDialogBinding.positiveButton.setOnClickListener { positiveButtonCallback(passwordEditText.text.toString()); dismissMainDialog() }
        passwordDialogBinding.cancelButton.setOnClickListener { dismissMainDialog() }

        currentDialog = passwordDialogBuilder.create()
        currentDialog?.let { applyWindowFlags(it) }
        currentDialog?.show()
    }

    /**
     * Wi-Fi authentication with the camera failed; the button runs retryAction.
     */
    fun showAuthErrorDialog(retryAction: () -> Unit) {
        // This uses showMessageDialog, so if another message box is already open, the retry dialog
        // does not appear and retryAction is not called.
        showMessageDialog(getString(StringIds.connectionFailed), getString(StringIds.errorTitle), okAction = retryAction)
    }

    //region Yes/No Dialog
    fun showYesNoDialog(
        yesCallback: () -> Unit
    ) {
        // Fixed-text yes/no prompt held in confirmDialog rather than currentDialog. It can
        // therefore appear on top of a main dialog and is closed only through dismissYesNoDialog.
        val confirmDialogBinding =
            DualButtonBinding.inflate(LayoutInflater.from(activity), null, false)
        val confirmDialogBuilder = AlertDialog.Builder(activity, StyleIds.alertDialogStyle)

        confirmDialogBuilder.setView(confirmDialogBinding.root)
        confirmDialogBuilder.setCancelable(false)

        // The padding and text size are both read from dimension resources, and the padding is
        // truncated to whole pixels. COMPLEX_UNIT_PX keeps the size in the pixel units that
        // getDimension returns.
        val textMargin = (activity.resources.getDimension(ColorIds.dialogTextPadding)).toInt()

        confirmDialogBinding.firstLabel.setPadding(0, textMargin, 0, textMargin)
        confirmDialogBinding.firstLabel.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            activity.resources.getDimension(ColorIds.dialogTextSize)
        )
        confirmDialogBinding.firstLabel.text = getString(StringIds.yesNoDialogMessage)

        confirmDialogBinding.firstButton.text = getString(StringIds.yes)
        confirmDialogBinding.secondButton.text = getString(StringIds.no)

        confirmDialogBinding.firstButton.setOnClickListener { yesCallback(); dismissYesNoDialog() }
        confirmDialogBinding.secondButton.setOnClickListener { dismissYesNoDialog() }

        confirmDialog = confirmDialogBuilder.create()
        confirmDialog?.let { applyWindowFlags(it) }
        confirmDialog?.show()
    }

    fun dismissYesNoDialog() {

        if (confirmDialog?.isShowing == true) {
            confirmDialog?.dismiss()
        }
    }

    private fun isNoDialogShowing(): Boolean {
        // Looks only at currentDialog. A null slot counts as nothing showing.
        return !(currentDialog?.isShowing == true)

    }
    //endregion

    //region Dismiss Dialogs

    fun isMainDialogShowing(): Boolean {
        return currentDialog?.isShowing ?: false
    }

    fun dismissMainDialog() {
        if (isMainDialogShowing()) {
            currentDialog?.dismiss()
        }
    }

    fun dismissProgress() {
        // This is called even when the progress dialog is not showing.
        progressDialog.dismiss()
    }

    fun dismissMessageDialog() {
        if (alertDialog?.isShowing == true) {
            alertDialog?.dismiss()
        }
    }

    /**
     * General yes/no dialog held in currentDialog. Whenever the dialog closes, dismissAction runs
     * through the dismiss listener, after the button's own action. Example: a tap on yes runs
     * yesAction, then dismissMainDialog, then dismissAction.
     */
    fun showYesNoWithCallbacks(
                               title: String? = null,
                               message: String,
                               yesText: String = getString(StringIds.yes),
                               noText: String = getString(StringIds.no),
                               cancelable: Boolean = true,
                               yesAction: (() -> Unit)? = null,
                               noAction: (() -> Unit)? = null,
                               dismissAction: (() -> Unit)? = null
    ) {
        val yesNoDialogBinding =
            DualButtonBinding.inflate(LayoutInflater.from(activity), null, false)
        // The binding is inflated before this guard, so a call made while a main dialog is open
        // still inflates the layout and then throws it away.
        if (isMainDialogShowing()) return
        val confirmDialogBuilder = AlertDialog.Builder(activity, StyleIds.alertDialogStyle)

        confirmDialogBuilder.setView(yesNoDialogBinding.root)

        // With a title, the title appears in secondLabel and the message keeps the layout's
        // styling. Without one, the message label gets the padding and text size used by the other
        // untitled yes/no dialogs.
        if (title != null && title.isNotEmpty()) {
            yesNoDialogBinding.secondLabel.visibility = View.VISIBLE
            yesNoDialogBinding.secondLabel.text = title
        } else {
            val textMargin = (activity.resources.getDimension(ColorIds.dialogTextPadding)).toInt()

            yesNoDialogBinding.firstLabel.setPadding(0, textMargin, 0, textMargin)
            yesNoDialogBinding.firstLabel.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                activity.resources.getDimension(ColorIds.dialogTextSize)
            )
        }
        yesNoDialogBinding.firstLabel.text = message
        confirmDialogBuilder.setCancelable(cancelable)

        yesNoDialogBinding.firstButton.text = yesText
        yesNoDialogBinding.firstButton.setOnClickListener { yesAction?.invoke(); dismissMainDialog() }
        yesNoDialogBinding.secondButton.text = noText
        yesNoDialogBinding.secondButton.setOnClickListener { noAction?.invoke(); dismissMainDialog() }

        // The listener is set on the builder before create, so every dialog built from it gets the
        // listener. That includes a back-press cancel when cancelable is true.
        confirmDialogBuilder.setOnDismissListener { dismissAction?.invoke() }

        currentDialog = confirmDialogBuilder.create()
        currentDialog?.let { applyWindowFlags(it) }
        currentDialog?.show()
    }
    //endregion

    fun showBaseUrlDialog(callBack: (BaseUrlSetting) -> Unit) {
        // Returns early while the activity is finishing, which avoids trying to show a sheet for
        // an activity that is going away.
        if (activity.isFinishing) return
        // Use the activity's FragmentManager
        val dialogFragment = BaseUrlSheet(callBack)
        // This local name shadows the property, and the cast requires the activity to be a
        // FragmentActivity.
        val activity = activity as FragmentActivity
        dialogFragment.show(activity.supportFragmentManager, "BaseUrlDialogFragment")

    }

    fun showContactDialog(
        supportContacts: Pair<String?, String?>,
        intentUtils: IntentUtils,
        reportManager: LogExporter
    ) {
        // Same finishing check as showBaseUrlDialog. The phone and email fall back to the same
        // defaults that showSupportContacts uses.
        if (activity.isFinishing) return
        // Use the activity's FragmentManager

        val supportPhone = supportContacts.first
            ?: activity.resources.getString(StringIds.defaultSupportPhone)
        val supportEmail = supportContacts.second
            ?: activity.resources.getString(StringIds.defaultSupportEmail)

        val dialogFragment =
            ContactsSheet.newInstance(arrayOf(supportPhone, supportEmail), intentUtils, reportManager)
        val activity = activity as FragmentActivity
        dialogFragment.show(activity.supportFragmentManager, "ContactAndSupportDialogFragment")
    }


    //region Error Dialogs
    fun showErrorWithOk(message: String?, title:String?, okButtonText: String, okAction: (() -> Unit)? = null) {
        showMessageDialog(message, title, okButtonText, okAction = okAction)
    }

    /**
     * Non-cancellable one-button message with no callback. It goes through showMessage, so it
     * replaces whatever currentDialog held.
     */
    fun showDefaultError(
    ) {
        showMessage(getString(StringIds.defaultError), getString(StringIds.ok), false, null)
    }


    /**
     * Cancellable yes/no confirmation in which only yes calls positiveButtonCallback. It is
     * skipped if a main dialog is showing.
     */
    fun showOkDialog(
        positiveButtonCallback: () -> Unit
    ) {
        showYesNoWithCallbacks(
            title = null,
            message = getString(StringIds.confirmMessage),
            yesText = getString(StringIds.yes),
            noText = getString(StringIds.no),
            cancelable = true,
            yesAction = { positiveButtonCallback() },
            noAction = null,
            dismissAction = null
        )
    }
    /**
     * Non-cancellable yes/no dialog that is not stored in any field, so it ignores the main-dialog
     * guard and can stack on top of other dialogs.
     */
    fun showDialogWithCallbacks(
        positiveCallback: (() -> Unit)? = null,
        negativeCallback: (() -> Unit)? = null,
        dismissCallback: (() -> Unit)? = null
    ) {
        val yesNoDialogBinding =
            DualButtonBinding.inflate(LayoutInflater.from(activity), null, false)

        val confirmDialogBuilder = AlertDialog.Builder(activity, StyleIds.alertDialogStyle)
        confirmDialogBuilder.setView(yesNoDialogBinding.root)
        val textMargin = (activity.resources.getDimension(ColorIds.dialogTextPadding)).toInt()

        yesNoDialogBinding.firstLabel.setPadding(0, textMargin, 0, textMargin)
        yesNoDialogBinding.firstLabel.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            activity.resources.getDimension(ColorIds.dialogTextSize)
        )
        yesNoDialogBinding.firstLabel.text = getString(StringIds.callbacksDialogMessage)
        confirmDialogBuilder.setCancelable(false)

        yesNoDialogBinding.firstButton.text = getString(StringIds.yes)
        yesNoDialogBinding.secondButton.text = getString(StringIds.no)


        // dismissCallback runs after either button's callback, because both buttons end by calling
        // dismiss.
        confirmDialogBuilder.setOnDismissListener {
            dismissCallback?.invoke()
        }
        // The dialog is created before the click listeners are set because each listener closes it
        // through this local reference.
        val dialog = confirmDialogBuilder.create()
        yesNoDialogBinding.firstButton.setOnClickListener { positiveCallback?.invoke(); dialog.dismiss() }
        yesNoDialogBinding.secondButton.setOnClickListener { negativeCallback?.invoke(); dialog.dismiss() }
        applyWindowFlags(dialog)
        dialog.show()
    }
    //endregion

    //region Vin Code Dialog
    fun showVinDialog(
        vinCode: String,
        vinCallback: ((String, Boolean) -> Unit)?,
        okCallback: (() -> Unit)?
    ) {
        // The VIN becomes the title label. Yes reports the VIN with false, and no runs okCallback.
        // The dialog cannot be cancelled, so only the buttons close it.
        showYesNoWithCallbacks(
            title = vinCode,
            message = getString(StringIds.vinDialogMessage),
            yesText =  getString(StringIds.vinDialogYes),
            noText =  getString(StringIds.vinDialogNo),
            cancelable = false,
            yesAction = { vinCallback?.invoke( vinCode, false) },
            noAction = okCallback,
            dismissAction = null
        )
    }
    //endregion

    fun showCustomDialog(
        dialogView: View,
        cancelable: Boolean = true,
        okCallback: (() -> Unit)? = null
    ) {
        // Shows a caller-supplied view in currentDialog, unless a main dialog is already open.
        if (currentDialog?.isShowing == true) return
        val customDialogBuilder = AlertDialog.Builder(activity, StyleIds.customDialogStyle)
        customDialogBuilder.setCancelable(cancelable)
        customDialogBuilder.setView(dialogView)
        // okCallback runs only on a cancel, meaning a back press or an outside touch when
        // cancelable is true. Closing the dialog through dismissMainDialog does not call it.
        customDialogBuilder.setOnCancelListener { okCallback?.invoke() }
        currentDialog = customDialogBuilder.create()
        currentDialog?.let { applyWindowFlags(it) }
        currentDialog?.show()
    }

    private fun applyWindowFlags(
        dialog: AlertDialog
    ) {
        // The dialog window copies the activity's system-UI state only when that UI is reported
        // hidden. Otherwise the dialog window is left as built.
        val parentWindow = activity.window
        if (isSystemUiHidden(parentWindow)) {
            dialog.window?.apply {
                hideSystemUi(this)
            }
        }
    }

    private fun getString(resId: Int): String = activity.getString(resId)

    /**
     * Non-cancellable OK/Cancel dialog with a visible title, not stored in any field. Each button
     * runs its callback and then closes this instance.
     */
    fun showOkCancelDialog(okCallback: () -> Unit, cancelCallback: () -> Unit) {
        val yesNoDialogBinding =
            DualButtonBinding.inflate(LayoutInflater.from(activity), null, false)
        val confirmDialogBuilder = AlertDialog.Builder(activity, StyleIds.alertDialogStyle)


        confirmDialogBuilder.setView(yesNoDialogBinding.root)
        confirmDialogBuilder.setCancelable(false)

        yesNoDialogBinding.secondLabel.text = getString(StringIds.okCancelTitle)
        yesNoDialogBinding.secondLabel.visibility = View.VISIBLE
        yesNoDialogBinding.firstLabel.text = getString(StringIds.okCancelMessage)

        yesNoDialogBinding.firstButton.text = getString(StringIds.ok)
        yesNoDialogBinding.secondButton.text = getString(StringIds.cancel)

        val dialog = confirmDialogBuilder.create()
        yesNoDialogBinding.firstButton.setOnClickListener { okCallback(); dialog.dismiss() }
        yesNoDialogBinding.secondButton.setOnClickListener { cancelCallback(); dialog.dismiss() }
        applyWindowFlags(dialog)
        dialog.show()
    }

    fun showSubmitParkDialog(submitListener:() -> Unit,parkListener:() -> Unit){
        // Local copy of the field. The new dialog below is kept in its own local and never stored,
        // so later main-dialog checks will not see it.
        val currentDialog = currentDialog
        if (currentDialog?.isShowing == true) return
        val twoButtonBinding = TwoButtonBinding.inflate(LayoutInflater.from(activity),null,false)
        val customDialogBuilder = AlertDialog.Builder(activity, StyleIds.alertDialogStyle)
        customDialogBuilder.setView(twoButtonBinding.root)
        customDialogBuilder.setCancelable(false)
        val alertDialog = customDialogBuilder.create()
        // The right button submits and the left button parks. Each one closes the dialog after its
        // listener returns.
        twoButtonBinding.rightButton.setOnClickListener {
            submitListener()
            alertDialog.dismiss()
        }
        twoButtonBinding.leftButton.setOnClickListener {
            parkListener()
            alertDialog.dismiss()
        }
        applyWindowFlags(alertDialog)
        alertDialog.show()
    }

    /**
     * Reconfigures the shared progress dialog on every call. The message, cancel behaviour and
     * cancel listener replace whatever an earlier call set.
     */
    fun showProgress(
        messageRes: Int = StringIds.loading,
        cancelable: Boolean = true,
        outsideInputBlocker: Boolean = false,
        onCancel: (() -> Unit)? = null,
    ) {
        progressDialog.apply {
            setMessage(getString(messageRes))
            setCancelable(cancelable)
            // The listener is set every time, so onCancel from an earlier call cannot fire when
            // this call passes null.
            setOnCancelListener { onCancel?.invoke() }
        }

        // When outsideInputBlocker is true, FLAG_NOT_FOCUSABLE is set so the progress window does
        // not take input focus. The else branch clears the flag, so a flag set by an earlier call
        // does not stay on the reused dialog.
        if (outsideInputBlocker) {
            progressDialog.window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
        } else {
            progressDialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        }

        progressDialog.show()
    }

    companion object
}
