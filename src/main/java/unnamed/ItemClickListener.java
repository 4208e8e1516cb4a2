/*
 * One click listener class serves several row types: action picks how holder and host are cast and
 * which named action the host receives. Most cases forward the holder, the clicked view and the
 * item to an ActionTargetListener with a fixed action string. Case 1 runs a download status switch
 * with network checks, and case 3 reports a match's home team.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.opera.android.App;
import com.opera.android.apexfootball.model.Match;

public final class ItemClickListener implements View.OnClickListener {
    public final int action;

    /**
     * Typed as Object because the cast depends on action; a mismatched pair throws
     * ClassCastException on click.
     */
    public final Object holder;

    public final Object host;

    public ItemClickListener(int action, Object holder, Object host) {
        this.action = action;
        this.holder = holder;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object holder = this.holder;
        Object host = this.host;
        switch (action) {
            case 0:
                ClipPostViewHolder clipPostViewHolder = (ClipPostViewHolder) holder;
                ((ActionTarget.ActionTargetListener) host).onItemAction(clipPostViewHolder, view, (ListItem2) clipPostViewHolder.item, "post_cinema_share");
                return;
            case 1:
                DownloadItemViewHolder downloadHolder = (DownloadItemViewHolder) holder;
                ActionTarget.ActionTargetListener actionTargetListener = (ActionTarget.ActionTargetListener) host;
                // A holder that has no item yet ignores the click.
                ContentItem contentItem = downloadHolder.item;
                if (contentItem != null) {
                    ListItem2 listItem = (ListItem2) contentItem;
                    DownloadRequest downloadRequest = (DownloadRequest) listItem.payload;
                    // Flag 64 short-circuits to a plain holder action, whatever the download
                    // status is.
                    if (listItem.hasFlag(64)) {
                        actionTargetListener.onItemAction(downloadHolder, downloadHolder.downloadIcon, (ListItem2) downloadHolder.item, "holder");
                        return;
                    }
                    int status = downloadRequest.status;
                    // Statuses -1, 4 and 2 all reach the network checks below and end in resume.
                    // Status 6 opens the holder, 1 pauses, and any other status does nothing.
                    if (status != -1 && status != 4) {
                        if (status == 6) {
                            actionTargetListener.onItemAction(downloadHolder, downloadHolder.downloadIcon, (ListItem2) downloadHolder.item, "holder");
                            return;
                        } else if (status == 1) {
                            downloadHolder.downloadIcon.setImageResource(ResourceIds3.glyph_post_download_downloading);
                            downloadHolder.downloadStatus.setText(StringIds.download_pause_button);
                            downloadHolder.downloadStatus.setTextColor(ContextColors.getColor(downloadHolder.itemView.getContext(), ColorResources2.social_text_inverse));
                            actionTargetListener.onItemAction(downloadHolder, downloadHolder.downloadIcon, (ListItem2) downloadHolder.item, "pause");
                            return;
                        } else if (status != 2) {
                            return;
                        }
                    }
                    // When this returns false, a no-network toast is shown and no action is sent.
                    if (!JsonSerializer2.isEnabled()) {
                        Toast.makeText(App.appContext, StringIds.offline_reading_no_network, Toast.LENGTH_SHORT).show();
                        return;
                    } else if (App.networkMonitor().getNetworkStatus().isMobile() && !AppServices2.isDownloadOnCellularAllowed()) {
                        PromptDialog promptDialog = new PromptDialog(view.getContext());
                        promptDialog.setMessage(StringIds.download_using_cellular_dialog_message);
                        promptDialog.setPositiveButton(StringIds.ok_button, new CellularDownloadConfirmListener(downloadHolder, actionTargetListener));
                        promptDialog.setNegativeButton(StringIds.button_not_now, new DialogDismissListener());
                        promptDialog.show();
                        return;
                    } else {
                        // The icon is swapped before the resume is reported, and the status text
                        // is cleared afterwards.
                        downloadHolder.downloadIcon.setImageResource(ResourceIds3.glyph_post_pause);
                        actionTargetListener.onItemAction(downloadHolder, downloadHolder.downloadIcon, (ListItem2) downloadHolder.item, "resume");
                        downloadHolder.downloadStatus.setText("");
                        return;
                    }
                }
                return;
            case 2:
                ActionTarget socialItemViewHolder = (ActionTarget) holder;
                // Clicks on a holder with no bound adapter position (-1) are ignored.
                if (socialItemViewHolder.getBindingAdapterPosition() != -1) {
                    ((ActionTarget.ActionTargetListener) host).onItemAction(socialItemViewHolder, view, socialItemViewHolder.item, "holder");
                    return;
                }
                return;
            case 3:
                // Here host is the Match, and the holder's teamClickListener may be null, in which
                // case nothing happens.
                ScoresView scoresView = (ScoresView) holder;
                TeamClickListener teamClickListener = scoresView.teamClickListener;
                if (teamClickListener != null) {
                    teamClickListener.onTeamClicked(((Match) host).getHomeTeam());
                    return;
                }
                return;
            case 4:
                ActionTarget baseViewHolder = (ActionTarget) holder;
                ((ActionTarget.ActionTargetListener) host).onItemAction(baseViewHolder, view, (ListItem2) baseViewHolder.item, "jump_group");
                return;
            default:
                // Any action value outside 0 to 4, including negatives, lands here.
                UploadPostViewHolder uploadPostViewHolder = (UploadPostViewHolder) holder;
                ((ActionTarget.ActionTargetListener) host).onItemAction(uploadPostViewHolder, view, (ListItem2) uploadPostViewHolder.item, "post_upload_pause");
                return;
        }
    }
}
