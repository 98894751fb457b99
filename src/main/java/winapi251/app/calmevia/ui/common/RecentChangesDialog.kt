package winapi251.app.calmevia.ui.common

import kotlinx.coroutines.yield
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import device.DeviceInfo
import app.databinding.TextBinding
import dialog.BaseDialog
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 변경 사항 대화상자
 */
class RecentChangesDialog : BaseDialog("변경 사항 대화상자") {

    /**
     * 코루틴-콜백 연계를 위한 뷰모델 객체
     */
    private val viewModel: CallbackViewModel by lazy { createViewModel(this) }

    /**
     * 코루틴과 콜백을 연계하기 위한 뷰모델
     */
    private class CallbackViewModel : ViewModel() {
        lateinit var callback: Continuation<Unit>

        /**
         * Resumes the coroutine from showRecentChanges once the dialog's ViewModelStore is
         * cleared; a configuration change does not trigger this.
         */
        override fun onCleared() {
            super.onCleared()
            callback.resume(Unit)
        }
    }

    /**
     * 뷰모델 팩토리 (기본 생성자로 생성)
     */
    private class ViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return modelClass.newInstance()
        }
    }

    /**
     * 뷰모델 생성
     */
    private fun createViewModel(dialog: RecentChangesDialog): CallbackViewModel {
        val factory = ViewModelFactory()
        val provider = ViewModelProvider(dialog, factory)
        // Scoped to this dialog, so the same model, holding the same continuation, is returned
        // after the view is recreated.
        return provider.get(CallbackViewModel::class.java)
    }

    /**
     * 대화상자 출력 및 대기
     */
    suspend fun showRecentChanges(fragmentManager: FragmentManager) = suspendCoroutine<Unit> {
        show(fragmentManager, RecentChangesDialog::class.java.simpleName)
        // Must be assigned before the dialog is destroyed, since onCleared reads this lateinit
        // field.
        viewModel.callback = it
    }.let { yield() }

    /**
     * 대화상자 내용 구성
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = TextBinding.inflate(inflater, container, false)
        val appInfo = DeviceInfo.current()
        val version = appInfo.appVersion
        // Builds the heading from the app version, for example version 2.1 gives "v2.1 변경 사항".
        val title = "v${version} 변경 사항"
        val textView = binding.textView
        textView.text = title
        return binding.root
    }
}
