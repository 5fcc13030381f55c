@file:JvmName("ViewExtensionsKt")

package pl.welrira.roger.ui.views

import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * Obtains the styled attributes, runs block on them and recycles them.
 */
fun <T> View.withTypedArray(attrs: AttributeSet, attributes: IntArray, block: (attrs: TypedArray) -> T): T {
  val attrsArray = this.context.obtainStyledAttributes(attrs, attributes)
  // If block throws, the array is not recycled.
  val result = block(attrsArray)
  attrsArray.recycle()
  return result
}

/**
 * Reads a "string|reference" attribute: the text of a referenced string resource, or the literal text; default when
 * the attribute is not set.
 */
fun TypedArray.getNullableStringOrResourceId(index: Int, default: String?): String? {
  val resId = getResourceId(index, 0)
  return if (resId != 0) resources.getString(resId) else getString(index) ?: default
}

fun TypedArray.getNonNullStringOrResourceId(index: Int, default: String): String =
  getNullableStringOrResourceId(index, default) ?: default

/**
 * Shows the drawable resource, or nothing for -1.
 */
fun ImageView.image(resId: Int) {
  if (resId == -1) setImageDrawable(null) else setImageResource(resId)
}

/**
 * Visible, or gone.
 */
var View.visible: Boolean
  get() = visibility == View.VISIBLE
  set(value) {
    visibility = if (value) View.VISIBLE else View.GONE
  }

var TextView.allCaps: Boolean
  get() = isAllCaps
  set(value) {
    isAllCaps = value
  }
