package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.opera.android.custom_views.VerticalSpacerView;

/** Makes the full-width spacer rows (VerticalSpacerViewHolder) of a list; kind 1 is the only kind the lists use. */
public final class Spacing implements ActionTarget.ViewHolderFactory {
    public final int kind;

    public Spacing(int kind) {
        this.kind = kind;
    }

    @NonNull
    @Override
    public ActionTarget create(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new VerticalSpacerViewHolder(new VerticalSpacerView(parent.getContext()));
    }
}
