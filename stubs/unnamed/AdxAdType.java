// Stand-in for the Adx ad SDK that the app carries (its classes are missing, and no Adx ad server can be reached here): every load ends with NO_SUITABLE_AD.
package unnamed;

/** The kind of ad an Adx load asks for. */
public enum AdxAdType {
    NATIVE
}
