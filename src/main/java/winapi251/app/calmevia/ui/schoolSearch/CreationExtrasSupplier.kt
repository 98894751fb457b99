/*
 * Supplies ViewModel creation extras, preferring the given producer's result and otherwise using
 * the activity's default extras.
 */
package winapi251.app.calmevia.ui.schoolSearch

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/** 명시적 Extras producer가 없으면 Activity 기본 Extras를 사용한다. */
class CreationExtrasSupplier(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    /**
     * Both sources are read again on every invocation.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
