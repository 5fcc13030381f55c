/*
 * Screen where the user enters an email to request password recovery. On creation it registers
 * itself as presenter on the injected RecoverPasswordHandler, and a button click shows progress
 * and passes the email text to that handler. The handler answers through onSuccess or either
 * onError overload, each of which hides progress first. Success shows a dialog tagged DIALOG_SENT,
 * and dismissing that dialog finishes the activity with the custom transition.
 */
package pl.welrira.roger.ui.activities

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.widget.Button
import android.widget.TextView

import org.koin.android.ext.android.inject

import pl.tellezo.android.utils.widget.dialogs.BetterDialogFragment
import pl.tellezo.android.utils.widget.dialogs.DialogUtils
import pl.welrira.roger.analytics.AnalyticsTracking
import pl.welrira.roger.net.registration.ActivityNetworkHandler
import pl.welrira.roger.net.registration.RecoverPasswordHandler
import pl.welrira.roger.ui.presenters.net.RecoverPasswordPresenter
import pl.welrira.roger.ui.views.EditTextV3
import pl.welrira.rysiek.R

class RemindRegistrationDataActivity : BaseActivity(), RecoverPasswordPresenter {

    private val recoverPasswordHandler: RecoverPasswordHandler by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_remind_registration_data)
        AnalyticsTracking.getInstance().sendScreenEvent(
                AnalyticsTracking.compilePath("activity_remind_password"))
        // Must be set before any click, since the handler's results come back only through this
        // presenter's onSuccess and onError.
        recoverPasswordHandler.presenterActivity = this

        val typeFace =
            Typeface.createFromAsset(assets, getString(R.string.font_roboto_regular))
        val emailEditText = findViewById<EditTextV3>(R.id.registration_email_edit_text)
        val passwordRemindButton =
            findViewById<Button>(R.id.activity_remind_registration_data_next_btn)
        var showGooglePrivacyPolicy: TextView =
            findViewById(R.id.activity_remind_registration_data_text)
        showGooglePrivacyPolicy.typeface = typeFace
        passwordRemindButton.setOnClickListener {
            showProgress()
            recoverPasswordHandler.handleRequest(emailEditText.value.toString())
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Uses the same enter/leave animation pair as the finish after the sent dialog is
        // dismissed.
        overridePendingTransition(R.anim.enter, R.anim.leave)
    }

    override fun onSuccess() {
        dismissProgress()
        showDialog(DIALOG_SENT, null)
    }

    override fun onError(errorMessage: String) {
        dismissProgress()
        showErrorDialog(errorMessage)
    }

    override fun onError(errorMessageId: Int) {
        dismissProgress()
        showErrorDialog(errorMessageId)
    }

    override fun onDialogDismiss(dialog: BetterDialogFragment, tag: String) {
        super.onDialogDismiss(dialog, tag)
        // Only the sent dialog closes the screen; error dialogs are dismissed and the user stays
        // to retry.
        if (DIALOG_SENT == tag) {
            finish()
            overridePendingTransition(R.anim.enter, R.anim.leave)
        }
    }

    override fun createDialog(tag: String, args: Bundle?): BetterDialogFragment {

        // The match here ignores case, while onDialogDismiss compares exactly; both read the same
        // constant, so they agree.
        return if (DIALOG_SENT.equals(tag, true)) {
            DialogUtils.createErrorDialog(
                    getString(R.string.dialog_rquest_is_sent),
                    getString(android.R.string.ok))
        } else {
            // Every other tag goes to BaseActivity, and the non-null assertion throws if it
            // returns null for that tag.
            super.createDialog(tag, args)!!
        }
    }

    companion object {

        private const val DIALOG_SENT = "dialog_sent"

        /**
         * JvmStatic lets Java callers call createIntent on the class without going through
         * Companion.
         */
        @JvmStatic
        fun createIntent(context: Context?): Intent {
            return Intent(context, RemindRegistrationDataActivity::class.java)
        }
    }
}
