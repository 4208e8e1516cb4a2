package unnamed;

/**
 * An HTTP answer: its status code and its body (null when it had none).
 */
public final class HttpResult {
    public final int code;
    public final String body;

    public HttpResult(int code, String body) {
        this.code = code;
        this.body = body;
    }
}
