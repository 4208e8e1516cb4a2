package unnamed;

/**
 * The content shown beside a progress bar.
 */
public final class ProgressContent {
}
