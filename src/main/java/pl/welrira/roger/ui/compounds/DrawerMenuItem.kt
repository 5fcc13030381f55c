/*
 * A navigation drawer row that reads its icon, label and switch flag from XML attributes, inflates
 * its layout and wires up click handling. A row click runs the callback given to setListener, but
 * only while selected is false. When the switch is shown, its checked changes log an analytics
 * event for the satellite and traffic items. Those events are only sent if setAnalytics has been
 * given a non-null instance before the change.
 */
package pl.welrira.roger.ui.compounds

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import pl.tellezo.android.utils.TypefaceFactory
import pl.welrira.roger.analytics.FirebaseEvent
import pl.welrira.roger.analytics.FirebaseExternalAnalytics
import pl.welrira.roger.ui.views.withTypedArray
import pl.welrira.rysiek.R

class DrawerMenuItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {

    lateinit var imageView: ImageView
    var icon: Drawable? = null
    lateinit var textView: TextView
    lateinit var itemName: String
    lateinit var switchCompat: SwitchCompat
    var switchVisible: Boolean = false
    private var listener: (() -> Unit)? = null
    internal var selected: Boolean = false
    private var analytics: FirebaseExternalAnalytics? = null

    init {
        // The view can only be built from XML; creating it in code with no attributes throws
        // IllegalArgumentException here.
        requireNotNull(attrs) { "AttributeSet cannot be null" }
        withTypedArray(attrs, R.styleable.DrawerMenuItem) {
            icon = it.getDrawable(R.styleable.DrawerMenuItem_drawer_menu_item_drawable)
            it.getString(R.styleable.DrawerMenuItem_drawer_menu_item_label)?.let { itemName = it }
            switchVisible = it.getBoolean(R.styleable.DrawerMenuItem_drawer_menu_item_show_switch, false)
        }
        LayoutInflater.from(context).inflate(R.layout.compound_drawer_button, this, true)
        textView = findViewById<TextView>(R.id.compound_drawer_button_text)!!
        val typeface = TypefaceFactory.get(context, context.getString(R.string.font_roboto_medium))
        textView.text = itemName
        textView.typeface = typeface
        switchCompat = findViewById<SwitchCompat>(R.id.compound_drawer_button_switch)!!
        if (switchVisible) {
            switchCompat.visibility = View.VISIBLE
            // A tap on the switch runs the item's action, which sets the switch through
            // setSwitchState; the touch is consumed so the switch does not also toggle itself.
            switchCompat.setOnTouchListener { _, motionEvent ->
                if (motionEvent.action == MotionEvent.ACTION_UP) {
                    performClick()
                }
                true
            }
            // The label is compared with localized strings, so only the satellite and traffic
            // items log anything. Setting the value through setSwitchState also reaches this
            // listener when the value changes, so programmatic updates are logged as well.
            switchCompat.setOnCheckedChangeListener { _: CompoundButton, checked: Boolean ->
                when (itemName) {
                    context.getString(R.string.menu_satellite) -> {
                        analytics?.logEvent(FirebaseEvent.onSliderMenuClicked("satellite", checked))
                    }
                    context.getString(R.string.menu_traffic) -> {
                        analytics?.logEvent(FirebaseEvent.onSliderMenuClicked("traffic", checked))
                    }
                }
            }
        } else {
            switchCompat.visibility = View.GONE
        }
        imageView = findViewById<ImageView>(R.id.compound_drawer_button_image)!!
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        imageView.setImageDrawable(icon)
        setOnClickListener {
            // While selected is true, both row clicks and switch taps are ignored. Tapping an
            // already active item does not rerun its action.
            if (!selected) {
                listener?.invoke()
            }
        }
    }

    fun setAnalytics(firebaseAnalytics: FirebaseExternalAnalytics?) {
        this.analytics = firebaseAnalytics
    }

    fun setListener(callback: () -> Unit) {
        listener = callback
    }

    fun getSwitchState(): Boolean = switchCompat.isChecked

    /**
     * CompoundButton only notifies the checked-change listener when the value actually differs.
     * Setting the same state twice logs one event.
     */
    fun setSwitchState(checked: Boolean) {
        switchCompat.isChecked = checked
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
