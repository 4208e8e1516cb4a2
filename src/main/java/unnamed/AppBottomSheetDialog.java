package unnamed;

/**
 * The bottom sheet that an InjectedBottomSheetDialog injects (its inject() casts itself to it).
 */
public interface AppBottomSheetDialog {
}
