package unnamed;

/**
 * The receiver of a composable content block (ComposeContentLambda runs its content on one).
 */
public interface ComposeContent {
}
