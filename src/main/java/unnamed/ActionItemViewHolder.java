package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.startpage.framework.ItemViewHolder;

/**
 * The holder of an ActionItem's row; a tap on it runs the item's action (OnClickDispatcher kind 0).
 */
public class ActionItemViewHolder extends ItemViewHolder {

    public ActionItemViewHolder(@NonNull View itemView) {
        super(itemView);
        itemView.setOnClickListener(new OnClickDispatcher(this, 0));
    }
}
