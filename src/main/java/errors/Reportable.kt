package errors

import winapi251.app.calmevia.firebase.CoroutineStackRecovery

/** Wraps a throwable caught in a coroutine so the report also carries the stack of the place that reports it. */
fun toReportable(e: Throwable): Throwable = CoroutineStackRecovery(e.message ?: e.javaClass.name, e)
