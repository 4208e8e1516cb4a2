/*
 * Wraps a card's predefined UI sections as a content block.
 */
package unnamed

class CardSections(
    val cardUISections: List<PredefinedUISection>
) : ContentBlock
