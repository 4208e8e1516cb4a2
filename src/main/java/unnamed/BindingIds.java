package unnamed;

/**
 * Resource ids (id) that callers name through this class; each equals the generated R id of the same name.
 */
public final class BindingIds {
    public static int flag = R.id.flag;
    public static int name = 0x7f09045e;
    public static int notificationStar = R.id.notificationStar;
}
