package x0;

/** Only tells the supervisor's handler callback constructor apart; never made. */
final class K_2 {
    private K_2() {}
}
