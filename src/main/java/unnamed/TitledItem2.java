/*
 * A card item keyed by a string, whose single view type is taken from RequestCodes2 once, at class
 * load.
 */
package unnamed;

public final class TitledItem2 extends CardItem {

    public static final int viewType = RequestCodes2.nextRequestCode(null);

    public TitledItem2(String key) {
        super(key);
    }

    @Override
    public final int getViewType() {
        return viewType;
    }

}
