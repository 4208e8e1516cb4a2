package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.news.social.widget.SharePopup;

import java.util.ArrayList;

/**
 * Fills the share sheet: the share channels in one horizontal list and the other actions (copy
 * link, download, report...) in a second one; a one-row sheet uses the compact rows. A tap hands
 * the target to the listener and hides the sheet.
 */
public final class ShareAdapter2 implements DialogBuilder2.DialogConfig.AttachListener {
    @NonNull
    public final Context context;
    @NonNull
    public final ArrayList channels;
    @NonNull
    public final ArrayList actions;
    @NonNull
    public final ShareListener listener;
    public final boolean oneRow;
    public final boolean landscape;

    public ShareAdapter2(@NonNull Context context, @NonNull ArrayList channels, @NonNull ArrayList actions,
            @NonNull ShareListener listener, boolean oneRow, boolean landscape) {
        this.context = context;
        this.channels = channels;
        this.actions = actions;
        this.listener = listener;
        this.oneRow = oneRow;
        this.landscape = landscape;
    }

    @Override
    public final void onAttached(@NonNull DialogBuilder2 sheet) {
        if (!(sheet instanceof SharePopup)) {
            return;
        }
        SharePopup popup = (SharePopup) sheet;
        popup.landscape = landscape;
        SharePopupListener tapListener = new SharePopupListener(popup, listener);
        popup.leftRecycler = fill(popup.findViewById(R.id.share_channel_list), channels, tapListener);
        popup.rightRecycler = fill(popup.findViewById(R.id.share_action_list), actions, tapListener);
    }

    @Override
    public final void onDetached(@NonNull DialogBuilder2 sheet) {
        if (sheet instanceof SharePopup) {
            SharePopup popup = (SharePopup) sheet;
            if (popup.leftRecycler != null) {
                popup.leftRecycler.setAdapter(null);
                popup.leftRecycler = null;
            }
            if (popup.rightRecycler != null) {
                popup.rightRecycler.setAdapter(null);
                popup.rightRecycler = null;
            }
        }
    }

    /** Shows the items in the list, or hides the list when there are none. */
    private RecyclerView fill(RecyclerView list, ArrayList items, SharePopupListener tapListener) {
        if (list == null) {
            return null;
        }
        if (items.isEmpty()) {
            list.setVisibility(RecyclerView.GONE);
            return null;
        }
        list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        list.addItemDecoration(new SharePopup.SpacingItemDecoration());
        list.setAdapter(new ShareAdapter(items, oneRow, tapListener));
        return list;
    }
}
