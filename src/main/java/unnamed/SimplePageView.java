/*
 * Page view with page type 0 that detaches its views before the base disposal. The four flag
 * constants each take the next value from RequestCodes2, in declaration order, when the class
 * loads.
 */
package unnamed;

public final class SimplePageView extends PageViewBase {
    public static final int FLAG_ONE = RequestCodes2.nextRequestCode(null);
    public static final int FLAG_TWO = RequestCodes2.nextRequestCode(null);
    public static final int FLAG_THREE = RequestCodes2.nextRequestCode(null);
    public static final int FLAG_FOUR = RequestCodes2.nextRequestCode(null);

    protected SimplePageView() {
        super(null, null, null, null, 0, null);
    }

    @Override
    public final int getPageType() {
        return 0;
    }

    @Override
    public final void dispose() {
        detachViews();
        super.dispose();
    }
}
