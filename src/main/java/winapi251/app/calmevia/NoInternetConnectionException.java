/*
 * Exception carrying a fixed Korean message for a missing internet connection.
 */
package winapi251.app.calmevia;

public final class NoInternetConnectionException extends CalmeViaException {
	public NoInternetConnectionException() {
		super("인터넷에 연결되지 않음");
	}
}
