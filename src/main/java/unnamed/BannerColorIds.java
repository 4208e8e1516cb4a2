package unnamed;

/**
 * Resource ids (array) that callers name through this class; each equals the generated R id of the same name.
 */
public final class BannerColorIds {
    public static int banner_image_dimmer_colors = R.array.banner_image_dimmer_colors;
}
