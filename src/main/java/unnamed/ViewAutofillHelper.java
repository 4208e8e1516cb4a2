/*
 * Marks a view as important for autofill; 1 is View.IMPORTANT_FOR_AUTOFILL_YES.
 */
package unnamed;

public final class ViewAutofillHelper {

    public static void markImportantForAutofill(android.view.View view) {
        view.setImportantForAutofill(1);
    }
}
