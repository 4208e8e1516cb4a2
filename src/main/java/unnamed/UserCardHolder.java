package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/** The row of a user card; the card is null until one is bound. */
public class UserCardHolder extends RecyclerView.ViewHolder {
    @Nullable
    public UserCard card;

    public UserCardHolder(@NonNull View itemView) {
        super(itemView);
    }
}
