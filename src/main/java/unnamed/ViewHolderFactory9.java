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
        // Gives the recommended creators holder. (The low-performance clip holder's kind, 0, is
        // constructed nowhere, and its ClipHolder exists nowhere.)
        View itemView = inflater.inflate(LayoutIds.recommended_creators, parent, false);
        return new ClipUserRecommendedAdapter(itemView, 0, 0);
    }
}
