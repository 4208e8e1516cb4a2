package unnamed;

/**
 * Asks the pin introduction to save the reader's choice, as its save button does.
 */
public final class PinInstructionEvent {
}
