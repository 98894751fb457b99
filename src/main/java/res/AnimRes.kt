/*
 * Exposes the shake animation resource under a short constant name.
 */
package res

import winapi251.app.calmevia.R

object AnimRes {
    const val shake = R.anim.shake
}
