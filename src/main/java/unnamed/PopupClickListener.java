/*
 * Click handler that opens a filter list popup on a user profile page. It first checks the host's
 * state and turns the arrow glyph upward. On the first qualifying click it builds the
 * ListPopupWindow and its adapter and stores both on the host. It then anchors the popup to the
 * label and shows it. Item clicks and dismissal go to separate listeners built from the same host,
 * context, label and arrow.
 */
package unnamed;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import com.opera.android.custom_views.StylingImageView;
import com.opera.android.custom_views.StylingTextView;

import java.util.ArrayList;

public final class PopupClickListener implements View.OnClickListener {
    public final UserProfileFragment host;
    public final StylingImageView arrow;
    public final Context context;
    public final ArrayList items;
    public final StylingTextView label;

    public PopupClickListener(UserProfileFragment host, StylingImageView arrow, Context context, ArrayList items, StylingTextView label) {
        this.host = host;
        this.arrow = arrow;
        this.context = context;
        this.items = items;
        this.label = label;
    }

    @Override
    public final void onClick(View view) {
        // The popup opens only while the page is active and the articles tab is selected. Other clicks
        // are ignored.
        if(!this.host.isActive() || this.host.tabLayout.getSelectedTabPosition() != this.host.findArticlesTabIndex()) {
            return;
        }

        this.arrow.setImageResource(ResourceIds3.glyph_button_up_arrow);
        // The popup is created lazily on first use and reused afterwards.
        if(this.host.filterPopup == null) {
            // The popup and its adapter share this context, themed with the app bar overlay style.
            Context context = new ContextThemeWrapper(this.context, StyleIds.Social_AppBarOverlay);
            this.host.filterPopup = new ListPopupWindow(context);
            this.host.filterAdapter = new ArrayAdapter<>(
                    context,
                    LayoutIds.social_holder_popup_item,
                    ViewIds.social_popup_item,
                    this.items);
            this.host.filterPopup.setAdapter(this.host.filterAdapter);
            this.host.filterPopup.setModal(true);
            // The width comes from a dimension resource; the horizontal offset is read through the
            // clicked view's resources.
            this.host.filterPopup.setWidth(this.context.getResources().getDimensionPixelSize(DimenIds.social_popup_content_width));
            this.host.filterPopup.setHorizontalOffset(
                    view
                            .getResources()
                            .getDimensionPixelOffset(DimenIds.social_popup_adjust_horizontal_offset));
            this.host.filterPopup.setOnItemClickListener(new SearchGroupClickListener(this.host, this.context, this.label));
            // Both listeners are attached only when the popup is built, so later clicks keep the
            // listeners, items and label captured at that time.
            this.host.filterPopup.setOnDismissListener(new PopupDismissListener2(this.host, this.arrow));
        }

        // The anchor is set again on every click, before show().
        this.host.filterPopup.setAnchorView(this.label);
        this.host.filterPopup.show();
    }
}
