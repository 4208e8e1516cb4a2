package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * A clickable item that hands its click on to the action set on it (ActionClickListener8 kind 5), or runs its callback
 * (ClickActionListener3's default); none set, the click does nothing.
 */
public final class ActionHolder {
    @Nullable
    public ActionSink action;
    @Nullable
    public Function0<?> callback;
    /** The team rows last handed in by the suggested-teams collector (SuggestedTeamsCollector). */
    @Nullable
    public List<TeamItem> results;

    public void submitResults(@NonNull List<TeamItem> teams) {
        results = teams;
    }
}
