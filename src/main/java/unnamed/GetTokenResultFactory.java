/*
 * Wraps a raw token string in a TokenResult together with its parsed claims. If the claims cannot
 * be parsed, the error is logged and an empty map is used instead, so the result always carries a
 * non-null claims map.
 */
package unnamed;

import com.google.android.gms.common.logging.Logger;
import com.google.android.gms.internal.firebase_auth_api.zzzh;

import java.util.HashMap;
import java.util.Map;

public final class GetTokenResultFactory {
    public static final Logger logger = new Logger("GetTokenResultFactory");

    public static TokenResult fromToken(String token) {
        Map<String, Object> map;
        try {
            map = TokenClaimsParser.parseClaims(token);
        } catch (zzzh e2) {
            logger.e("Error parsing token claims", e2);
            map = new HashMap<>();
        }
        TokenResult result = new TokenResult(0);
        result.token = token;
        result.claims = map;
        return result;
    }
}
