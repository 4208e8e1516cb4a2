package unnamed;

/**
 * Holds the view that a load state shows or hides.
 */
public final class VisibilityHost {
    public android.view.View view;
}
