package x0;

/** Only tells the supervisor's handler callback constructor apart; never made. */
final class HandlerCallbackMarker {
    /**
     * Private, so null is the only value that can be passed.
     */
    private HandlerCallbackMarker() {}
}
