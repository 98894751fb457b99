package component

import androidx.fragment.app.FragmentActivity
import contract.ContextProvider
import winapi251.app.calmevia.ui.schoolSearch.RegionFilterDialog

/** Shows the district filter over [provider]'s screen and returns when it closes; the choice lands in CycleState. */
suspend fun showDistrictFilter(provider: ContextProvider) {
    // The cast requires the provider to be a FragmentActivity; any other provider throws
    // ClassCastException.
    RegionFilterDialog().awaitDialogResult((provider as FragmentActivity).supportFragmentManager)
}
