package unnamed;

/** A post detail page's media part that shows the author's follow state; refreshed when that state changes. */
public interface MediaController {
    void refresh();
}
