/*
 * Startpage item with a title and a picture. Its view type is one code, taken from RequestCodes2
 * when the class loads.
 */
package unnamed;

public final class ChannelItem extends NamedStartpageItem {
    public static final int ITEM_TYPE = RequestCodes2.nextRequestCode(null);

    @Override
    public final int getViewType() {
        return ITEM_TYPE;
    }

    public ChannelItem(String title, String picture) {
        super(title, picture);
    }
}
