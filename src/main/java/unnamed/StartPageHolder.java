/*
 * Start-page viewport item whose view type is a single code taken from
 * RequestCodes2.nextRequestCode when the class loads, so every instance reports the same type.
 */
package unnamed;

import com.opera.android.startpage.framework.ViewportItem;

public final class StartPageHolder extends ViewportItem {
    public static final int layoutType = RequestCodes2.nextRequestCode(null);

    @Override
    public final int getViewType() {
        return layoutType;
    }
}
