package winapi251.app.calmevia.ui.main

/**
 * 전달받은 문구와 버튼 동작을 배너에 적용
 */
internal class BannerLeftButtonCollector(
    private val fragment: DailyMealFragment,
) : suspend (Pair<String, () -> Unit>) -> Unit {

    /**
     * Only the banner's setLeftButton differs from BannerRightButtonCollector; the action is wrapped so the
     * banner never sees the original lambda.
     */
    override suspend fun invoke(value: Pair<String, () -> Unit>) {
        val (text, action) = value
        // fragment.binding is read as each value arrives, so the fragment's view must exist then.
        // Each value replaces the previous left button.
        fragment.binding.banner.setLeftButton(text) {
            action()
        }
    }
}
