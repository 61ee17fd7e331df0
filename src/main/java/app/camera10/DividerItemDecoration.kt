/*
 * Draws a drawable as a horizontal divider under each visible RecyclerView child. It spans the
 * parent's width inside its left and right padding, and its height is the drawable's intrinsic
 * height.
 */
package app.camera10

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.res.DrawableIds

class DividerItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
  private val divider: Drawable?

  override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    val left = parent.getPaddingLeft()
    val right = parent.getWidth() - parent.getPaddingRight()

    val childCount = parent.getChildCount()
    for (i in 0..<childCount) {
      val child = parent.getChildAt(i)

      val params = child.getLayoutParams() as RecyclerView.LayoutParams

      // If the drawable could not be loaded, nothing is drawn for any child.
      if (divider == null) break

      // The divider starts just below the child's bottom margin. With a bottom of 200, a margin of
      // 8 and an intrinsic height of 2, it covers 208 to 210.
      val top =
        child.getBottom() + params.bottomMargin
      val bottom = top + divider.getIntrinsicHeight()

      divider.setBounds(left, top, right, bottom)
      divider.draw(c)
    }
  }

  init {
    divider = ContextCompat.getDrawable(context, DrawableIds.a0)
  }
}
