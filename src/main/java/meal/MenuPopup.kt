package meal

import android.content.Context
import android.view.View
import androidx.appcompat.widget.PopupMenu
import winapi251.app.calmevia.R

/** A dish row's menu: add to or remove from the favourite foods (whichever fits), and look the food up. */
class MenuPopup(private val context: Context, private val isAccented: Boolean) {
    fun show(anchor: View, onSelect: (Int) -> Unit) {
        PopupMenu(context, anchor).apply {
            inflate(R.menu.meal_item)
            // An accented dish hides Add and any other hides Delete, so only the fitting action
            // shows.
            menu.findItem(if (isAccented) R.id.menuAdd else R.id.menuDelete).isVisible = false
            // Returns true: every click counts as handled, whatever its id.
            setOnMenuItemClickListener { onSelect(it.itemId); true }
        }.show()
    }
}
