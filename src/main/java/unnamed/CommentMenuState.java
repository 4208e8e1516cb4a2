package unnamed;

/**
 * The comment menus' shared count, read as a menu is created (ObjectConverter.onMenuCreated); only the field
 * that the first commit reads is known of it.
 */
public final class CommentMenuState {
    public static int count;
}
