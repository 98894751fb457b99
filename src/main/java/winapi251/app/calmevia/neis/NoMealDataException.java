/*
 * Exception in the shared hierarchy built from a single required non-null message; no cause is
 * kept.
 */
package winapi251.app.calmevia.neis;

import kotlin.jvm.internal.Intrinsics;

import winapi251.app.calmevia.CalmeViaException;

public final class NoMealDataException extends CalmeViaException {
	public NoMealDataException(String message) {
		Intrinsics.checkNotNullParameter(message, "message");
		super(message);
	}
}
