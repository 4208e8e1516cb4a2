/*
 * Tab adapter whose every page spans the full pager width (width fraction 1.0).
 */
package unnamed;

public final class FixedPageWidthAdapter extends TabAdapter {
    @Override
    public final float getPageWidth(int position) {
        return 1.0f;
    }

    public FixedPageWidthAdapter(ViewHolderFactory7 item_types) {
        super(item_types);
    }
}
