package unnamed;

/** How the ad server wants its tracking urls pinged; code is the server's "pingType" value. */
public enum PingType {
    DEFAULT(1);

    public final int code;

    PingType(int code) {
        this.code = code;
    }
}
