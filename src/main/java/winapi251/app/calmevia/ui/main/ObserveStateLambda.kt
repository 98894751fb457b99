package winapi251.app.calmevia.ui.main

import kotlinx.coroutines.flow.FlowCollector

// 구독 시작 시 첫 신호를 바로 내보냄
internal class ObserveStateLambda : suspend (FlowCollector<Unit>) -> Unit {
    /**
     * Emitting once at once lets combined flows start without waiting for a real change.
     */
    override suspend fun invoke(collector: FlowCollector<Unit>) {
        collector.emit(Unit)
    }
}
