/*
 * Content block that carries a list of predefined UI sections.
 */
package unnamed

class CardUISectionsModel(val cardUISections: List<PredefinedUISection>): ContentBlock
