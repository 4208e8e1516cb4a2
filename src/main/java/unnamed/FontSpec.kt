/*
 * Pairs a font family, used only during construction, with a stored weight.
 */
package unnamed

class FontSpec(family: String, val weight: Int) {

    companion object
}
