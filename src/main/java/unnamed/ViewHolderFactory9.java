/*
 * Creates a holder for the configured view type: 0 inflates a clip layout into a ClipHolder, and
 * any other value inflates a recommended-creators layout into a ClipUserRecommendedAdapter.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ViewHolderFactory9 implements ActionTarget.ViewHolderFactory {
    public final int viewType;

    public ViewHolderFactory9(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public final ActionTarget create(LayoutInflater inflater, ViewGroup parent) {
        switch(this.viewType){
            case 0: {
                // Inflated with attachToRoot false, so the parent only supplies layout parameters
                // and the caller adds the view.
                View itemView = inflater.inflate(LayoutIds.clip_holder_for_low_performance_phone, parent, false);
                return new ClipHolder(itemView, DimenIds.posts_item_divider, true);
            }
            default: {
                View itemView = inflater.inflate(LayoutIds.recommended_creators, parent, false);
                return new ClipUserRecommendedAdapter(itemView, 0, 0);
            }
        }
    }
}
