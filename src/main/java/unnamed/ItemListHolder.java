/*
 * Holds the current match list wrapped as typed display items and notifies registered size
 * listeners whenever setItems replaces it.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public final class ItemListHolder {
    public final HashSet listeners = new HashSet();
    public ArrayList items = wrapItems(Collections.emptyList());

    public interface SizeListener {
        void onSizeChanged(int newSize);
    }

    public final void setItems(ArrayList<MatchInfo> items) {
        int previousSize = this.items.size();

        this.items = wrapItems(items);

        // Iterating a copy lets a listener add or remove listeners during the callback. Each one
        // receives the size before the replacement, not the new size, and entries must be
        // SizeListener or the cast throws.
        for (Object listener: new HashSet(listeners)) {
            ((SizeListener) listener).onSizeChanged(previousSize);
        }
    }

    @NonNull
    public static ArrayList wrapItems(List<MatchInfo> sports) {
        MatchItem matchItem;
        ArrayList arrayList = new ArrayList();
        if (sports.isEmpty()) {
            return arrayList;
        }
        for (MatchInfo element: sports) {
            // Liveness is tested first, so a match that is not live becomes upcoming even if
            // flagged finished; a live finished match is finished, and a live unfinished cricket
            // match gets the cricket live type.
            if (!element.isLive) {
                matchItem = new MatchItem(MatchItem.TYPE_UPCOMING, element);
            } else if (element.isFinished) {
                matchItem = new MatchItem(MatchItem.TYPE_FINISHED, element);
            } else {
                matchItem = element.sportType == SportType.CRICKET ? new MatchItem(MatchItem.TYPE_LIVE_CRICKET, element) : new MatchItem(MatchItem.TYPE_LIVE, element);
            }
            arrayList.add(matchItem);
        }
        return arrayList;
    }
}
