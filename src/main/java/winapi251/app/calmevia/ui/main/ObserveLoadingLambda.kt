package winapi251.app.calmevia.ui.main

import kotlinx.coroutines.flow.FlowCollector

// 구독 시작 시 첫 신호를 바로 내보냄
internal class ObserveLoadingLambda : suspend (FlowCollector<Unit>) -> Unit {
    /**
     * The immediate emit gives downstream operators a first value as soon as collection begins.
     */
    override suspend fun invoke(collector: FlowCollector<Unit>) {
        collector.emit(Unit)
    }
}
