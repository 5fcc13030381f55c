/*
 * Routes a view's touch events to one of four targets chosen by variant. The DragStartHelper case
 * returns the helper's own result. The panel and menu item cases always return false, so the touch
 * is not consumed. The VRView case consumes the touch only when it reschedules auto-hide.
 */
package unnamed

import android.view.MotionEvent
import android.view.View
import androidx.core.view.DragStartHelper
import pl.welrira.roger.ui.activities.navigation.panels.ReportPanel
import pl.welrira.roger.ui.compounds.DrawerMenuItem
import pl.welrira.roger.videorecorder.VRView

public class TouchListener(public val target: Any, public val variant: Int) : View.OnTouchListener {
    public override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (this.variant) {
            0 -> {
                return (this.target as DragStartHelper).onTouch(v, event)
            }
            1 -> {
                val panel = this.target as ReportPanel
                // Only a panel whose state byte equals 1 is asked to hide.
                if (panel.state == 1.toByte()) {
                    panel.requestHide()
                }
                return false
            }
            2 -> {
                val item = this.target as DrawerMenuItem
                // This listener only ever sets selection, so touching an already selected item
                // changes nothing.
                if (!item.selected) {
                    item.selected = true
                }
                return false
            }
            else -> {
                val view = this.target as VRView
                // Once the buttons' alpha is 1.0 or more, the touch passes through without rescheduling
                // auto-hide.
                var handled = false
                // a touch while the controls are not fully shown is consumed
                if (!(view.startRecordButton.alpha >= 1.0f)) {
                    view.scheduleAutoHide()
                    handled = true
                }
                return handled
            }
        }
    }
}
