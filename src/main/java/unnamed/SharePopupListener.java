/*
 * Consumer that hands each received article to the share listener and then hides the popup.
 */
package unnamed;

import com.opera.android.news.social.widget.SharePopup;

public final class SharePopupListener implements Consumer2 {
    public final SharePopup popup;
    public final ShareListener listener;

    public SharePopupListener(SharePopup sharePopup, ShareListener shareListener) {
        this.popup = sharePopup;
        this.listener = shareListener;
    }

    @Override
    public final void accept(Object value) {
        // value must be an ArticleInfo; anything else throws ClassCastException.
        ArticleInfo articleInfo = (ArticleInfo) value;
        int defaultFlag = SharePopup.DEFAULT_FLAG;
        SharePopup popup = this.popup;
        // The share handler runs before hide, so the popup is still shown while it works.
        this.listener.handleShare(articleInfo);
        popup.hide();
    }
}
