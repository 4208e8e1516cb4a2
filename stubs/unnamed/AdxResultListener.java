// Stand-in for the Adx ad SDK that the app carries (its classes are missing, and no Adx ad server can be reached here): every load ends with NO_SUITABLE_AD.
package unnamed;

import androidx.annotation.Nullable;

/** Told the answer of an Adx request: the answer's text. */
public interface AdxResultListener {
    void onResult(@Nullable Object result);
}
