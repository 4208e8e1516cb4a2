package unnamed;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.opera.android.startpage.framework.ItemViewHolder;

/** The header above a group of suggested publishers: the main suggestions, or the newly added ones. */
public final class SuggestionHeaderItem extends FeedItem2 {
    public static final int VIEW_TYPE = RequestCodes2.nextRequestCode(null);

    /** True for the header of the main group, false for the group of recent additions. */
    public final boolean primary;

    public SuggestionHeaderItem(boolean primary) {
        this.primary = primary;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    public static final class ViewHolder extends ItemViewHolder {
        public ViewHolder(@NonNull ViewGroup parent) {
            super(createView(parent));
        }

        @NonNull
        private static TextView createView(@NonNull ViewGroup parent) {
            TextView view = new TextView(parent.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, parent.getResources().getDisplayMetrics());
            view.setPadding(padding, padding, padding, padding / 2);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            return view;
        }

        @Override
        public void onBound(@NonNull FeedItem2 item) {
            super.onBound(item);
            int text = ((SuggestionHeaderItem) item).primary ? R.string.suggested : R.string.new_suggested_publishers_title;
            ((TextView) itemView).setText(text);
        }
    }
}
