package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.opera.android.EventDispatcher2;

import java.util.List;

/**
 * The filter icon of the articles tab on the owner's media profile: it lists the article filters,
 * and the one picked becomes the tab's label and the filter the articles feed reloads with.
 */
public final class FilterIconClickListener implements View.OnClickListener {
    @NonNull
    public final UserProfileFragment fragment;
    @NonNull
    public final View anchor;
    @NonNull
    public final Context context;
    @NonNull
    public final List<MessageFilter> filters;
    @NonNull
    public final TextView tabText;

    public FilterIconClickListener(@NonNull UserProfileFragment fragment, @NonNull View anchor, @NonNull Context context,
                                   @NonNull List<MessageFilter> filters, @NonNull TextView tabText) {
        this.fragment = fragment;
        this.anchor = anchor;
        this.context = context;
        this.filters = filters;
        this.tabText = tabText;
    }

    @Override
    public void onClick(View view) {
        PopupMenu menu = new PopupMenu(context, anchor);
        for (int i = 0; i < filters.size(); i++) {
            menu.getMenu().add(0, i, i, filters.get(i).name);
        }
        menu.setOnMenuItemClickListener(item -> {
            MessageFilter filter = filters.get(item.getItemId());
            fragment.filterValue = filter.id;
            fragment.filterText = filter.name;
            tabText.setText(filter.name);
            // The profile's event handler reloads the articles feed with the new filter.
            EventDispatcher2.post(new FeedChangedEvent());
            return true;
        });
        menu.show();
    }
}
