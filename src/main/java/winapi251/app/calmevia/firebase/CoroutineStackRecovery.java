/*
 * Exception in the shared hierarchy that requires both a non-null message and a non-null wrapped
 * cause.
 */
package winapi251.app.calmevia.firebase;

import kotlin.jvm.internal.Intrinsics;

import winapi251.app.calmevia.CalmeViaException;

public final class CoroutineStackRecovery extends CalmeViaException {
	public CoroutineStackRecovery(String message, Throwable cause) {
		Intrinsics.checkNotNullParameter(message, "message");
		Intrinsics.checkNotNullParameter(cause, "cause");
		super(message, cause);
	}
}
