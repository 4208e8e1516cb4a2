package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.apexfootball.model.Team;

/**
 * A football team's row; a tap hands the team to the list's listener (ActionClickListener6 kind 1).
 */
public final class TeamItemViewHolder extends RecyclerView.ViewHolder {
    @NonNull
    public final Listener listener;

    public TeamItemViewHolder(@NonNull View itemView, @NonNull Listener listener) {
        super(itemView);
        this.listener = listener;
    }

    public interface Listener {
        void onTeamClick(@NonNull Team team);
    }
}
