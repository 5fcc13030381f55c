/*
 * Shows a non-cancelable explanation dialog for one runtime permission and reports the user's
 * choice back to the hosting activity. newInstance resolves every string resource into plain text
 * in the argument Bundle, and onCreateDialog rebuilds the whole dialog from that Bundle, so a
 * recreated fragment shows the same content. onAttach keeps the host only when it implements
 * IBaseActivity. Presses go to that host's permissionActionListener together with the permission
 * and the optional context. When the neutral flag is set and the permission is still refused, the
 * positive button opens the app's system settings page instead.
 */
package pl.welrira.roger.ui.activities.permission

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment

class PermissionHelperDialog : DialogFragment() {
    companion object {
        fun newInstance(
            obligatoryArguments: ObligatoryArguments,
            positiveButton: Int? = null,
            asNeutral: Boolean = false,
            negativeButton: Int? = null,
            permissionContext: PermissionContext? = null
        ): PermissionHelperDialog {
            val fragment = PermissionHelperDialog()

            val arguments = Bundle()
            arguments.putString("extra.permission", obligatoryArguments.permission)
            // Title and message are resolved here so the dialog never needs the Resources again.
            // The Bundle holds only strings.
            arguments.putString("extra.title", obligatoryArguments.resources.getString(obligatoryArguments.title))
            arguments.putString("extra.message", obligatoryArguments.resources.getString(obligatoryArguments.message))

            // A null button id stores no key, and onCreateDialog then adds no such button to the
            // dialog.
            if (positiveButton != null) {
                arguments.putString("extra.positive_button",
                    obligatoryArguments.resources.getString(
                        positiveButton
                    )
                )
            }

            // Read by the positive button: the neutral dialog leads to the app's settings.
            arguments.putBoolean("extra.as_neutral_button", asNeutral)

            if (negativeButton != null) {
                arguments.putString("extra.negative_button",
                    obligatoryArguments.resources.getString(
                        negativeButton
                    )
                )
            }

            if (permissionContext != null) {
                // Stored as a Parcelable wrapper so it survives in the arguments. It is read back
                // in onCreateDialog and passed to both listener callbacks.
                arguments.putParcelable(
                    "extra.permission_context",
                    FunctionalPermissionContext(permissionContext)
                )
            }

            fragment.arguments = arguments

            return fragment
        }

        data class ObligatoryArguments(
            internal val resources: Resources,
            internal val permission: String,
            @StringRes internal val title: Int,
            @StringRes internal val message: Int
        )
    }

    /**
     * Stays null when the host is not an IBaseActivity. In that case presses report nothing, and a
     * neutral dialog always treats the permission as not granted.
     */
    private var activity: IBaseActivity? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is IBaseActivity) {
            activity = context
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val arguments = requireArguments()

        // The arguments must come from newInstance, otherwise this throws.
        val permission = arguments.getString("extra.permission")!!
        // From API 33 the typed lookup is used. Older versions use the untyped call with a safe
        // cast, which yields null when the key is absent or holds another type.
        val permissionContext: FunctionalPermissionContext? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable("extra.permission_context", FunctionalPermissionContext::class.java)
        }
        else {
            @Suppress("DEPRECATION")
            arguments.getParcelable<Parcelable>("extra.permission_context") as? FunctionalPermissionContext
        }

        // Together with isCancelable in onCreateView, this means the dialog can only be closed
        // through its buttons.
        val builder = AlertDialog.Builder(requireActivity())
            .setCancelable(false)

        arguments.getString("extra.title")?.let { title ->
            builder.setTitle(title)
        }

        arguments.getString("extra.message")?.let { message ->
            builder.setMessage(message)
        }

        // The text is wrapped in a font tag and parsed as HTML, so a label such as "Allow" renders
        // black. Markup characters inside the label would be interpreted.
        arguments.getString("extra.positive_button")?.let { text ->
            builder.setPositiveButton(
                HtmlCompat.fromHtml("<font color='#000000'>$text</font>", HtmlCompat.FROM_HTML_MODE_LEGACY)
            ) { _, _ ->
                val granted = activity != null &&
                    ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED

                // The rationale dialog, or a granted permission, reports the press; the neutral
                // dialog of a still refused permission sends the user to settings instead.
                if (granted || !arguments.getBoolean("extra.as_neutral_button")) {
                    activity?.permissionActionListener?.onHelperDialogPositiveCLicked(permission, permissionContext)
                } else {
                    // The permission can then only be granted in the application's system settings
                    startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", requireContext().packageName, null)
                        )
                    )
                }
            }
        }

        // The negative button always just reports to the listener and has no settings path.
        arguments.getString("extra.negative_button")?.let { text ->
            builder.setNegativeButton(
                HtmlCompat.fromHtml("<font color='#000000'>$text</font>", HtmlCompat.FROM_HTML_MODE_LEGACY)
            ) { _, _ ->
                activity?.permissionActionListener?.onHelperDialogNegativeCLicked(permission, permissionContext)
            }
        }

        return builder.create()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Sets the fragment-level flag that governs back presses and outside touches for the
        // dialog.
        isCancelable = false

        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
