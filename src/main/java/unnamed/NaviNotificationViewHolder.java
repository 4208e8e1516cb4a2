package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

/** The navigation notification row of a social list (ViewHolderFactory3 type 2). */
public class NaviNotificationViewHolder extends ActionTarget<ListItem2<?>> {
    public NaviNotificationViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
