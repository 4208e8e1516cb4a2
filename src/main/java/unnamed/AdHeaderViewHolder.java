/*
 * Holds the views of an ad's header row (a container plus an icon image, an ad label, a title, a
 * domain and a title container), all found by id in the given layout when the holder is built.
 * Subclasses build on it. The one behaviour here is showing or hiding the whole header container.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class AdHeaderViewHolder extends AdLayoutHolder {
    public final RelativeLayout headerContainer;
    public final TextView adIconView;
    public final ImageView iconImage;
    public final TextView titleView;
    public final TextView domainView;
    public final LinearLayout titleContainer;

    /**
     * findViewById returns null when the layout has no view with that id, so any of these fields
     * may be null for a layout without that part.
     */
    public AdHeaderViewHolder(RelativeLayout view) {
        super(view);
        this.iconImage = (ImageView) view.findViewById(AdViewIds.adx_ad_normal_header_iconimage);
        this.titleView = (TextView) view.findViewById(AdViewIds.adx_ad_normal_header_title);
        this.domainView = (TextView) view.findViewById(AdViewIds.adx_ad_normal_header_domain);
        this.headerContainer = (RelativeLayout) view.findViewById(AdViewIds.adx_ad_normal_header_container);
        this.titleContainer = (LinearLayout) view.findViewById(AdViewIds.adx_ad_normal_header_title_container);
        this.adIconView = (TextView) view.findViewById(AdViewIds.adx_ad_normal_header_adicon);
    }

    public final void setHeaderVisible(boolean visible) {
        // A hidden header takes no space.
        int visibility = View.VISIBLE;
        // When the layout has no header container, the call returns without doing anything.
        if (this.headerContainer == null) {
            return;
        }
        RelativeLayout relativeLayout = this.headerContainer;
        if (!visible) {
            visibility = View.GONE;
        }
        relativeLayout.setVisibility(visibility);
    }
}
