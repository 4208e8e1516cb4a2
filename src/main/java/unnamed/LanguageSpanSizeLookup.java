package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

/** Gives each row of the language grid the span its item type asks for. */
public final class LanguageSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    @NonNull
    public final LanguageChoiceAdapter adapter;

    public LanguageSpanSizeLookup(@NonNull LanguageChoiceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getSpanSize(int position) {
        return adapter.getItemType(position).span;
    }
}
