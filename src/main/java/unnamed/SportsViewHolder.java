/*
 * Binds a sports card in a start-page feed. The constructor looks up the header, text area,
 * settings icon, refresh icon and spinner once. Each bind links the SportsItem back to this
 * holder, wires the click handlers and sets the title. The spinner follows the item's loaded flag
 * on bind and when the holder becomes visible, and it stops whenever the holder is detached or its
 * page is deselected. A refresh tap runs the SportsClickAction given at construction, a settings
 * tap opens news options, and a text tap opens an external page chosen by sport type.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.opera.android.EventDispatcher2;
import com.opera.android.browser.Browser;
import com.opera.android.browser.BrowserNavigation;
import com.opera.android.custom_views.SpinnerContainer;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.startpage.framework.ItemViewHolder;

public final class SportsViewHolder extends ItemViewHolder {

    public final LinearLayout textContainer;
    public final TextView typeHeader;
    public final StylingImageView settingsIcon;
    public final StylingImageView refreshIcon;
    public final SpinnerContainer refreshSpinner;
    public final SportsClickAction clickListener;

    public SportsViewHolder(View itemView, final SportsClickAction clickListener) {
        super(itemView);
        this.clickListener = clickListener;
        textContainer = itemView.findViewById(ViewIds.sportTextContainter);
        typeHeader = itemView.findViewById(ViewIds.sportTypeHeader);
        settingsIcon = itemView.findViewById(ViewIds.sportSettings);
        refreshIcon = itemView.findViewById(ViewIds.refreshIcon);
        refreshSpinner = itemView.findViewById(ViewIds.refreshSpinner);
    }

    public final void startRefreshSpinner() {
        refreshSpinner.startSpinning();
    }

    public final void stopRefreshSpinner() {
        refreshSpinner.stopSpinning();
    }

    @Override
    public final void onBound(@NonNull FeedItem2 feedItem) {
        super.onBound(feedItem);
        final SportsItem sportsItem = (SportsItem) feedItem;
        // Gives the item a back reference to this holder. It is overwritten on every bind, so it
        // points at the holder bound most recently.
        sportsItem.viewHolder = this;

        if (sportsItem.loaded) {
            stopRefreshSpinner();
        } else {
            startRefreshSpinner();
        }

        SportsLinkClickListener linkListener = new SportsLinkClickListener(sportsItem);
        // Reads the constructor's clickListener, which may be null; a refresh tap then does
        // nothing.
        View.OnClickListener refreshClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.run();
                }
            }
        };

        refreshIcon.setOnClickListener(refreshClickListener);
        NewsOptionsClickListener newsOptionsClickListener = new NewsOptionsClickListener();
        settingsIcon.setOnClickListener(newsOptionsClickListener);
        textContainer.setOnClickListener(linkListener);
        StringResolver.setText(typeHeader, sportsItem.title);
    }

    @Override
    public final void onAttachedAndPageSelected() {
        super.onAttachedAndPageSelected();
        // The instanceof check also covers a null item, in which case no spinner starts.
        if (getItem() instanceof SportsItem && !((SportsItem) getItem()).loaded) {
            startRefreshSpinner();
        }
    }

    @Override
    public final void onDetachedOrPageDeselected() {
        super.onDetachedOrPageDeselected();
        refreshSpinner.stopSpinning();
    }

    // Drops the top and bottom values before passing them on.
    @Override
    public final void applyMargins(int left, int top, int right, int bottom) {
        super.applyMargins(left, 0, right, 0);
    }

    public static final class SportsLinkClickListener implements View.OnClickListener {
        public final SportsItem item;

        public SportsLinkClickListener(SportsItem item) {
            this.item = item;
        }

        @Override
        public final void onClick(View v) {
            // Any sport type other than cricket, including null, opens the football page.
            String url = item.sportType == SportType.CRICKET
                    ? "http://www.sportskeeda.com/cricket"
                    : "http://www.sportskeeda.com/football";
            EventDispatcher2.post(new BrowserNavigation(url, Browser.UrlOrigin.NewsExternal));
        }
    }
}
