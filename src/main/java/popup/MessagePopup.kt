/*
 * Builds a focusable popup whose content is a white vertical panel with the message text above a
 * right-aligned row of buttons, and shows it below an anchor view. Buttons are added after
 * construction, and each click runs its handler and then closes the popup.
 */
package popup

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

/** A small popup with a message and up to two buttons; each button's width is given in dp. */
class MessagePopup(context: Context, message: String) : PopupWindow(context) {
    private val buttons = LinearLayout(context).apply { gravity = Gravity.END }

    init {
        contentView = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 24, 32, 8)
            setBackgroundColor(Color.WHITE)
            addView(TextView(context).apply { text = message })
            addView(buttons)
        }
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        isFocusable = true
    }

    fun setPositiveButton(text: String, widthDp: Int, onClick: (View) -> Unit) = addButton(text, widthDp, onClick)

    fun setNegativeButton(text: String, widthDp: Int, onClick: (View) -> Unit) = addButton(text, widthDp, onClick)

    private fun addButton(text: String, widthDp: Int, onClick: (View) -> Unit) {
        val button = Button(buttons.context).apply {
            this.text = text
            // Converts dp to pixels: 80 dp at density 2.0 gives a minimum width of 160 px.
            minWidth = (widthDp * resources.displayMetrics.density).toInt()
            setOnClickListener { onClick(it); dismiss() }
        }
        // Inserting at index 0 puts each new button before the earlier ones, so calling
        // setPositiveButton and then setNegativeButton shows the negative button to the left of
        // the positive one.
        buttons.addView(button, 0)
    }
}

object PopupPresenter {
    fun show(popup: MessagePopup, anchor: View) = popup.showAsDropDown(anchor)
}
