package unnamed;

/**
 * The component that InjectedBottomSheetDialog's generatedComponent() gives; its bottom sheets take nothing from it.
 */
public interface DialogComponent {
}
