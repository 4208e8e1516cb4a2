package unnamed;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

/**
 * OK in a download row's "download using cellular data" question: the dialog closes and the
 * download resumes as it does when no question is needed (pause icon, "resume" to the list).
 */
public final class CellularDownloadConfirmListener implements DialogInterface.OnClickListener {
    @NonNull
    public final DownloadItemViewHolder holder;
    @NonNull
    public final ActionTarget.ActionTargetListener listener;

    public CellularDownloadConfirmListener(@NonNull DownloadItemViewHolder holder, @NonNull ActionTarget.ActionTargetListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (holder.item == null) {
            return;
        }
        holder.downloadIcon.setImageResource(ResourceIds3.glyph_post_pause);
        listener.onItemAction(holder, holder.downloadIcon, holder.item, "resume");
        holder.downloadStatus.setText("");
    }
}
