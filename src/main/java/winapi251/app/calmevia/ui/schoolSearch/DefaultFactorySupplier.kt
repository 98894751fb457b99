/*
 * Returns the activity's default ViewModel factory through a function, reading the property each
 * time it is invoked.
 */
package winapi251.app.calmevia.ui.schoolSearch

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/** Activity의 기본 ViewModel Factory 접근을 위임한다. */
class DefaultFactorySupplier(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
