package unnamed;

public final class ViewAutofillHelper {

    /**
     * Always passes 1, whatever the view's current setting.
     */
    public static void markImportantForAutofill(FrameTimeSource view) {
        view.setImportantForAutofill(1);
    }
}
