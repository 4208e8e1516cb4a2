// Stand-in for Firebase Auth's token claims parser.
package unnamed;

import android.util.Base64;

import com.google.android.gms.internal.firebase_auth_api.zzzh;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Reads the claims of a JWT: the JSON object in its second, base64url part. */
public final class TokenClaimsParser {
    public static Map<String, Object> parseClaims(String token) throws zzzh {
        String[] parts = token == null ? new String[0] : token.split("\\.", -1);
        if (parts.length < 2) {
            throw new zzzh("Invalid token: it has no claims part");
        }
        try {
            byte[] json = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            JSONObject object = new JSONObject(new String(json, StandardCharsets.UTF_8));
            Map<String, Object> claims = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                claims.put(key, object.get(key));
            }
            return claims;
        } catch (IllegalArgumentException | JSONException e) {
            throw new zzzh("Invalid token: its claims can't be read", e);
        }
    }
}
