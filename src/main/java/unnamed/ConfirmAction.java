package unnamed;

import android.view.View;

/**
 * A click listener and result callback whose kind selects what it does with its target.
 * Kind 2 (VideoHistoryFragment): the action bar arrow acts as back.
 * Kind 4 (OfflineCategoryFragment): the cancel button stops the running offline download.
 * Kind 5 (Consumer2): the user allowed the action; the wrapped consumer gets true.
 * Kind 6 (CountryPopupAdapter): the clicked row's country (its tag) is chosen.
 * Kind 8 (TopicCardHolder): the close button takes the bound card out of its list.
 * Kind 9 (TabItem2): a tap on the tab cover reaches the tab's listener.
 */
public final class ConfirmAction implements View.OnClickListener, Consumer2 {
    public final Object target;
    public final int kind;

    public ConfirmAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2:
                ((VideoHistoryFragment) target).handleBack(false);
                break;
            case 4:
                DownloadManager2.getInstance().cancel();
                break;
            case 6: {
                CountryPopupAdapter adapter = (CountryPopupAdapter) target;
                Object country = view.getTag();
                if (country instanceof AuthorizedDomainsConfig) {
                    adapter.listener.onCountrySelected((AuthorizedDomainsConfig) country, true);
                }
                break;
            }
            case 8: {
                FeedItem2 item = ((TopicCardHolder) target).getItem();
                if (item != null) {
                    item.remove();
                }
                break;
            }
            case 9: {
                TabItem2.TabListener listener = ((TabItem2) target).listener;
                if (listener != null) {
                    listener.onAction();
                }
                break;
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void accept(Object value) {
        if (kind == 5) {
            ((Consumer2<Boolean>) target).accept(Boolean.TRUE);
        }
    }
}
