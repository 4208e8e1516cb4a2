package unnamed

/**
 * The three-argument constructor leaves secondaryButton null and hasSecondary false.
 */
class ButtonConfig {
    val primaryButton: ButtonInfo?
    val secondaryButton: ButtonInfo?
    val hasSecondary: Boolean
    val buttons: ArrayList<ButtonEntry>
    val buttonsLandscape: List<List<ButtonEntry>>

    /**
     * Configuration of buttons.
     *
     * @param primaryButton primary button configuration.
     * @param buttons buttons in portrait mode.
     * @param buttonsLandscape buttons in landscape mode.
     */
    constructor(
        primaryButton: ButtonInfo?,
        buttons: ArrayList<ButtonEntry>,
        buttonsLandscape: List<List<ButtonEntry>>
    ) : this(primaryButton, null, false, buttons, buttonsLandscape)


    /**
     * Configuration of buttons.
     *
     * @param primaryButton primary button configuration.
     * @param secondaryButton secondary button configuration.
     * @param hasSecondary whether there may be a secondary button.
     * @param buttons buttons in portrait mode.
     * @param buttonsLandscape buttons in landscape mode.
     */
    constructor(primaryButton: ButtonInfo?,
                secondaryButton: ButtonInfo?,
                hasSecondary: Boolean,
                buttons: ArrayList<ButtonEntry>,
                buttonsLandscape: List<List<ButtonEntry>>
    ) {
        this.primaryButton = primaryButton
        this.secondaryButton = secondaryButton
        // hasSecondary is stored independently of secondaryButton, so true with a null secondary
        // is accepted.
        this.hasSecondary = hasSecondary
        // Lists are kept as passed, not copied, so later changes by the caller show through here.
        this.buttons = buttons
        this.buttonsLandscape = buttonsLandscape
    }
}
