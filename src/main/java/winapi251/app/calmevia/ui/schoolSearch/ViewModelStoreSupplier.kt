/*
 * Returns the activity's ViewModel store through a function, reading it on each call instead of
 * holding it.
 */
package winapi251.app.calmevia.ui.schoolSearch

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/** Activity의 ViewModel 저장소 접근을 위임한다. */
class ViewModelStoreSupplier(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
