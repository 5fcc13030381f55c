@file:JvmName("ViewExtensionsKt")

package pl.welrira.roger.ui.views

import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View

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
