/*
 * Shows an about dialog whose two icons open websites, and lets a coroutine suspend until the
 * dialog is finished with. showAboutInfo shows the dialog and stores its continuation in a
 * ViewModel scoped to this dialog. The ViewModel's onCleared resumes that continuation, and the
 * coroutine then yields once before returning. onCreateView builds the content and wires the icon
 * clicks.
 */
package winapi251.app.calmevia.ui.common

import kotlinx.coroutines.yield
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.databinding.IconTextBinding
import dialog.BaseDialog
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 앱 정보 대화상자
 */
class AboutAppDialog : BaseDialog("앱 정보 대화상자") {

    /**
     * 코루틴-콜백 연계를 위한 뷰모델 객체
     */
    private val viewModel: CallbackViewModel by lazy { createViewModel(this) }

    /**
     * 코루틴과 콜백을 연계하기 위한 뷰모델
     */
    private class CallbackViewModel : ViewModel() {
        /**
         * Holds the continuation of showAboutInfo, which assigns it right after show.
         */
        lateinit var callback: Continuation<Unit>

        override fun onCleared() {
            super.onCleared()
            // Runs when the dialog's ViewModelStore is cleared, not on a configuration change, so
            // the waiting caller resumes only once the dialog is really gone.
            callback.resume(Unit)
        }
    }

    /**
     * 뷰모델 팩토리 (기본 생성자로 생성)
     */
    private class ViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Works because CallbackViewModel has an implicit no-argument constructor.
            return modelClass.newInstance()
        }
    }

    /**
     * 뷰모델 생성
     */
    private fun createViewModel(dialog: AboutAppDialog): CallbackViewModel {
        val factory = ViewModelFactory()
        // Scoping to the dialog ties the ViewModel's lifetime, and so the resume, to this
        // fragment.
        val provider = ViewModelProvider(dialog, factory)
        return provider.get(CallbackViewModel::class.java)
    }

    /**
     * 교육부 웹사이트 열기
     */
    private fun openMoeSite(view: View) {
        val uri = Uri.parse("https://www.moe.go.kr/")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // ACTION_VIEW hands the https URI to whichever app handles it, usually a browser; the
        // unused view parameter only matches the click listener signature.
        startActivity(intent)
    }

    /**
     * KERIS 웹사이트 열기
     */
    private fun openKerisSite(view: View) {
        val uri = Uri.parse("https://www.keris.or.kr")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(intent)
    }

    /**
     * 대화상자 출력 및 대기
     */
    suspend fun showAboutInfo(fragmentManager: FragmentManager) = suspendCoroutine<Unit> {
        show(fragmentManager, AboutAppDialog::class.java.simpleName)
        viewModel.callback = it
    }.let { yield() }

    /**
     * 대화상자 내용 구성 및 핸들러 설정
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passes false for attachToRoot because the dialog attaches the returned root itself.
        val binding = IconTextBinding.inflate(inflater, container, false)
        val moeIcon = binding.iconFirst
        moeIcon.setOnClickListener(::openMoeSite)
        val kerisIcon = binding.iconSecond
        kerisIcon.setOnClickListener(::openKerisSite)
        return binding.root
    }
}
