// Stand-in for the Adx ad SDK that the app carries (its classes are missing, and no Adx ad server can be reached here): every load ends with NO_SUITABLE_AD.
package unnamed;

/**
 * The creative kinds the Adx server names for a loaded native ad. This stand-in loads no ad, so it
 * names none.
 */
public enum AdxCreateType {
}
