package almedex

import androidx.lifecycle.viewModelScope
import app.keywords.KeywordRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import viewmodel.ActivityViewModel
import winapi251.app.calmevia.ui.accentedAlmeDex.AccentedAlmeDexActivity

/**
 *  Keyword editor viewmodel
 *
 */
class AlmeDexViewModel : ActivityViewModel<AccentedAlmeDexActivity>() {

    /** String of current editor keyword input value */
    val keywordInput = MutableStateFlow("")

    /** Loads all keywords once when the view model is created */
    val initialLoad = viewModelScope.async { KeywordRepository.awaitKeywords() }


    /**
     *  Emits a keyword after it was added
     */
    val addedKeywords = MutableSharedFlow<String>()

    /**
     *  Emits a keyword after it was removed
     */
    val removedKeywords = MutableSharedFlow<String>()


    /**
     *  Attempts to add [keywordInput] to the keywords,
     *  emits it on [addedKeywords] on success and otherwise notifies the activity
     *
     */
    fun submitKeyword() = viewModelScope.launch {

        // The value is read once, so edits made while the coroutine runs do not change what gets
        // added.
        val keyword = keywordInput.value

        // Nothing to add for a blank input
        if (keyword.isBlank()) return@launch awaitActivity().shakeEditor()


        // Returns true only when the keyword was not yet stored; false means a duplicate.
        val added = KeywordRepository.addKeyword(keyword)

        // On success the input is cleared before the emit, so collectors see an empty field when
        // they react.
        if (added) {

            // Reset keyword input
            keywordInput.value = ""

            // Emits the added keyword
            addedKeywords.emit(keyword)

            // Stop execution
            return@launch
        }
        else awaitActivity().showMessage("이미 등록된 음식입니다.")


        // Waits before handing the duplicate keyword to the activity
        delay(1000)

        // Keyword was already added
        awaitActivity().scrollToKeyword(keyword)

    }


    /** Removes [keyword] from the keywords and emits it on [removedKeywords] */
    fun removeKeyword(keyword: String) = viewModelScope.launch {

        // Removes keyword from the repository
        KeywordRepository.removeKeyword(keyword)

        // Emits the removed keyword
        removedKeywords.emit(keyword)

    }


}
