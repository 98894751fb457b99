/*
 * Collects view id resources as compile-time constants, so bindings and screens look up views by
 * these names. Several names share one id, and a lookup through any of them finds the same view in
 * an inflated layout.
 */
package res

import winapi251.app.calmevia.R

/** The app's view ids under the names the bindings and screens use; a renamed id stands beside its real view. */
object ViewIds {
    const val progressBar = R.id.progressBar
    const val imageView = R.id.imageView
    /**
     * button_distric_filter resolves to the imageView id, so it finds the same view as imageView.
     */
    const val button_distric_filter = R.id.imageView
    const val listButton = R.id.listButton
    const val listEditText = R.id.listEditText
    const val contentLayout = R.id.contentLayout
    /**
     * settingsContainer is the contentLayout id.
     */
    const val settingsContainer = R.id.contentLayout
    const val title = R.id.title
    const val listView = R.id.listView
    const val firstText = R.id.firstText
    const val secondText = R.id.secondText
    const val labelText = R.id.labelText
    const val textView = R.id.textView
    const val bottomStart = R.id.bottomStart
    const val bottomEnd = R.id.bottomEnd
    const val topStart = R.id.topStart
    const val topEnd = R.id.topEnd
    const val firstButton = R.id.firstButton
    /**
     * cancel and cancelButton both resolve to firstButton, the same view in any layout that holds
     * it.
     */
    const val cancel = R.id.firstButton
    const val cancelButton = R.id.firstButton
    const val secondButton = R.id.secondButton
    /**
     * confirm and confirmButton both resolve to secondButton.
     */
    const val confirm = R.id.secondButton
    const val confirmButton = R.id.secondButton
    /**
     * secondaryView finds the view with id iconFifth.
     */
    const val secondaryView = R.id.iconFifth
    const val divider = R.id.divider
    const val recyclerDivider = R.id.recyclerDivider
    const val recyclerView = R.id.recyclerView
    const val footerDivider = R.id.footerDivider
    const val appBar = R.id.appBar
    const val button = R.id.button
    const val chipGroup = R.id.chipGroup
    const val editText = R.id.editText
    const val formDivider = R.id.formDivider
    const val scrollView = R.id.scrollView
    const val itemIconFirst = R.id.itemIconFirst
    const val itemIconSecond = R.id.itemIconSecond
    const val pagerDivider = R.id.pagerDivider
    const val iconFirst = R.id.iconFirst
    const val iconSecond = R.id.iconSecond
    const val iconThird = R.id.iconThird
    const val iconFourth = R.id.iconFourth
    const val pager = R.id.pager
    const val titleText = R.id.titleText
    const val banner = R.id.banner
    const val downloadProgress = R.id.downloadProgress
    const val firstImage = R.id.firstImage
    const val iconImage = R.id.iconImage
    const val rotatedIcon = R.id.rotatedIcon
    /**
     * rotatedBookmark finds the view with id mealButton, not a separate id of its own.
     */
    const val rotatedBookmark = R.id.mealButton
    const val rotatedPlay = R.id.rotatedPlay
    const val progressContainer = R.id.progressContainer
    const val middleArea = R.id.middleArea
    const val mirroredIcon = R.id.mirroredIcon
    const val contentArea = R.id.contentArea
    const val primaryList = R.id.primaryList
    const val colorfulTitle = R.id.colorfulTitle
    const val coloredText = R.id.coloredText
    const val colorfulTitleRadio = R.id.colorfulTitleRadio
    const val secondOption = R.id.secondOption
    const val textChoices = R.id.textChoices
    const val tintedIcon = R.id.tintedIcon
    const val pairFirstText = R.id.pairFirstText
    const val pairSecondText = R.id.pairSecondText
    const val seekBar = R.id.seekBar
    /**
     * seekGapSize is the seekBar id, so gap-size code and plain seekBar code address one view.
     */
    const val seekGapSize = R.id.seekBar
    const val secondSeekBar = R.id.secondSeekBar
    /**
     * seekTextSize is the secondSeekBar id.
     */
    const val seekTextSize = R.id.secondSeekBar
    const val calendarView = R.id.calendarView
    const val menuAdd = R.id.menuAdd
    const val menuDelete = R.id.menuDelete
    const val menuSearch = R.id.menuSearch
}
