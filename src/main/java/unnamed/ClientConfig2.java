package unnamed;

/**
 * How an Adx web page treats its clicks: with clickMode 1 a link opens without a recent touch;
 * otherwise only within two seconds of the user's last touch.
 */
public final class ClientConfig2 {
    public final int clickMode;

    public ClientConfig2(int clickMode) {
        this.clickMode = clickMode;
    }
}
