/*
 * Exposes the dialog animation style resource as a constant for dialogs.
 */
package res

import winapi251.app.calmevia.R

object DialogStyles {
    const val animation = R.style.DialogAnimation
}
