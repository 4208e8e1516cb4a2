// Stand-in for the Adx ad SDK that the app carries (its classes are missing, and no Adx ad server can be reached here): every load ends with NO_SUITABLE_AD.
package unnamed;

import java.util.HashMap;

/** Targeting key-values sent with every Adx ad request. */
public final class AdxTargeting extends HashMap<String, String> {
}
