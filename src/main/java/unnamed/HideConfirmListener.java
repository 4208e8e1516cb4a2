package unnamed;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The "yes" button of the hide prompt of a post: closes the prompt and takes the post's row out of the list. */
public final class HideConfirmListener implements DialogInterface.OnClickListener {
    @NonNull
    public final AbstractPostActions list;
    @NonNull
    public final KeyedEntry<?> item;
    @Nullable
    public final String type;

    public HideConfirmListener(@NonNull AbstractPostActions list, @NonNull KeyedEntry<?> item, @Nullable String type) {
        this.list = list;
        this.item = item;
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        list.remove(item);
    }
}
