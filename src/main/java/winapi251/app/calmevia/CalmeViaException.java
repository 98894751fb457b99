/*
 * Abstract checked base for the app's own errors: every constructor rejects a null message, and
 * the two-argument form also a null cause.
 */
package winapi251.app.calmevia;

import kotlin.jvm.internal.Intrinsics;

public abstract class CalmeViaException extends Exception {
	public CalmeViaException(String message) {
		Intrinsics.checkNotNullParameter(message, "message");
		super(message);
	}

	public CalmeViaException(String message, Throwable cause) {
		Intrinsics.checkNotNullParameter(message, "message");
		Intrinsics.checkNotNullParameter(cause, "cause");
		super(message, cause);
	}
}
