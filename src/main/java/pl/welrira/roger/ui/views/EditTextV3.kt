/*
 * Compound input field that inflates a layout holding a Material text input, its wrapping layout
 * and an icon, then configures all three once from the EditTextV3 styleable attributes during
 * construction. Afterwards callers read or replace the text through value, reach the inner
 * EditText through editText, and change the hint with setHint. Enabling or disabling this view
 * also enables or disables the inner input.
 */
package pl.welrira.roger.ui.views

import android.content.Context
import android.text.InputType
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import pl.welrira.rysiek.R

class EditTextV3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private lateinit var input: TextInputEditText
    private lateinit var textInputLayout: TextInputLayout
    private lateinit var imageView: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.edit_text_v3, this, true)
        // The inflated layout must contain these three ids; if one is missing, the !! throws
        // during construction.
        input = this.findViewById<TextInputEditText>(R.id.edit_text_v3_input)!!
        textInputLayout = this.findViewById<TextInputLayout>(R.id.edit_text_v3_input_layout)!!
        imageView = this.findViewById<ImageView>(R.id.edit_text_v3_image)!!
        // withTypedArray recycles the attribute array once this block returns.
        this.withTypedArray(attrs, R.styleable.EditTextV3) { a ->
            setHint(a.getNonNullStringOrResourceId(R.styleable.EditTextV3_editTextV3Hint, ""))
            value = a.getNullableStringOrResourceId(R.styleable.EditTextV3_editTextV3Value, null)
            imageView.image(a.getResourceId(R.styleable.EditTextV3_editTextV3Image, -1))
            // This runs the overridden setEnabled, so the inner input receives the same flag. It
            // works only because input is assigned above.
            isEnabled = a.getBoolean(R.styleable.EditTextV3_editTextV3Enabled, true)
            imageView.visible = a.getBoolean(R.styleable.EditTextV3_editTextV3ImageVisible, true)
            input.allCaps = a.getBoolean(R.styleable.EditTextV3_editTextV3AllCaps, false)
            textInputLayout.isCounterEnabled = a.getBoolean(R.styleable.EditTextV3_editTextV3CounterEnabled, false)
            textInputLayout.counterMaxLength = a.getInt(R.styleable.EditTextV3_editTextV3CounterMaxLength, 0)
            // When the attribute is not set, this reads 0, and the layout's own input type stays.
            val id = a.getInt(R.styleable.EditTextV3_android_inputType, 0)
            // Any type carrying the password variation bit, such as textPassword, is rebuilt as
            // text-class password input with masking and a visibility toggle.
            if ((id and InputType.TYPE_TEXT_VARIATION_PASSWORD) != 0) {
                setupPasswordType()
            } else if (id != 0) {
                // setRawInputType changes the type without replacing the key listener or the
                // transformation method.
                input.setRawInputType(id)
            }
        }
    }

    /** Masks the input as a password and shows the visibility toggle. */
    private fun setupPasswordType() {
        input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        input.transformationMethod = PasswordTransformationMethod()
        textInputLayout.setPasswordVisibilityToggleEnabled(true)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        input.isEnabled = enabled
    }

    val editText: EditText?
        get() = input

    var value: String?
        get() = input.text.toString()
        set(text) {
            input.setText(text)
        }

    fun setHint(hint: String?) {
        // A null or empty hint leaves the current one untouched, and no hint is set in the layout
        // editor preview.
        if (!TextUtils.isEmpty(hint) && !isInEditMode) {
            textInputLayout.hint = hint
        }
    }

}
