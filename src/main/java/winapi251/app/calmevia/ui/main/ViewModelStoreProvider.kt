/*
 * Looks up the owner on every call and returns that owner's ViewModelStore, so the owner is
 * resolved only when the store is needed.
 */
package winapi251.app.calmevia.ui.main

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 소유자 제공 함수로부터 ViewModelStore 를 가져옴
 */
class ViewModelStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
