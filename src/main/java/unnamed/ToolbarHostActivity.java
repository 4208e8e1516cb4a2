package unnamed;

/**
 * An activity that hosts the news category toolbar of a feeds page: the toolbar keeps it as its
 * pending request target (NewsCategoryBar.pendingRequest).
 */
public interface ToolbarHostActivity {
}
