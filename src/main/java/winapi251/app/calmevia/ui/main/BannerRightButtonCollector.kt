package winapi251.app.calmevia.ui.main

/**
 * 전달받은 문구와 버튼 동작을 배너에 적용
 */
internal class BannerRightButtonCollector(
    private val fragment: DailyMealFragment,
) : suspend (Pair<String, () -> Unit>) -> Unit {

    /**
     * Same shape as BannerLeftButtonCollector, but the banner's setRightButton is used instead of setLeftButton.
     */
    override suspend fun invoke(value: Pair<String, () -> Unit>) {
        val (text, action) = value
        // fragment.binding is read as each value arrives, so collect only while the fragment's
        // view exists.
        fragment.binding.banner.setRightButton(text) {
            action()
        }
    }
}
