// Stand-in for Firebase Auth's GetTokenResult.
package unnamed;

import java.util.Map;

/**
 * A token got for the user or the app: the token, the claims read from it, or the error that the request ended
 * with; kind tells which request made it.
 */
public final class TokenResult {
    public final int kind;
    public String token;
    public Map<String, Object> claims;
    public Exception error;

    public TokenResult(int kind) {
        this.kind = kind;
    }

    public String getToken() {
        return token;
    }

    public Exception getError() {
        return error;
    }
}
