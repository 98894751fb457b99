package winapi251.app.calmevia.ui.main

import androidx.fragment.app.Fragment

/**
 * ViewModel 소유자로 쓸 프래그먼트를 제공
 */
class FragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {
    /**
     * Always returns the same fragment given at construction, so the ViewModel owner never
     * changes.
     */
    override fun invoke(): Fragment = fragment
}
