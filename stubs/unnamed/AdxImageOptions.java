// Stand-in for the Adx ad SDK that the app carries (its classes are missing, and no Adx ad server can be reached here): every load ends with NO_SUITABLE_AD.
package unnamed;

/** How the images of a native ad are fetched: DEFAULT lets the SDK pick sizes. */
public enum AdxImageOptions {
    DEFAULT
}
