package unnamed;

/**
 * An item source whose items are set in advance (ActionAdapter's builder hands one on as it is).
 */
public interface PresetItemSource extends ItemListSource {
}
