package winapi251.app.calmevia.ui.main

/**
 * 전달받은 문구와 버튼 동작을 배너에 적용
 */
internal class MealRefreshCoroutine(
    private val fragment: DailyMealFragment,
) : suspend (Pair<String, () -> Unit>) -> Unit {

    /**
     * Same shape as MealDisplayCoroutine, but the banner's q call is used instead of p.
     */
    override suspend fun invoke(value: Pair<String, () -> Unit>) {
        val (text, action) = value
        fragment.binding.banner.setRightButton(text) {
            action()
        }
    }
}
