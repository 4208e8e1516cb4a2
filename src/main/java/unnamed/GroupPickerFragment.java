package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.BaseFragment;

/**
 * Picks the group a post goes to, from the social server's group list: a tap hands the group to the callback and
 * closes the picker. The draft's current group shows selected.
 */
public final class GroupPickerFragment extends BaseFragment {
    @Nullable
    public final PostGroup current;
    @NonNull
    public final Consumer2<PostGroup> callback;

    public GroupPickerFragment(@Nullable PostGroup current, @NonNull Consumer2<PostGroup> callback) {
        this.current = current;
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ScrollView page = new ScrollView(inflater.getContext());
        page.setBackgroundColor(0xFFFFFFFF);
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        page.addView(list);
        getNewsFeedBackend().userInfoSync.loadWeeklyGroups(null, new Callback<Object>() {
            @Override
            public void onSuccess(Object result) {
                if (!(result instanceof HotRepliesResponse)) {
                    return;
                }
                for (Object item : ((HotRepliesResponse<?>) result).items) {
                    PostGroup group = (PostGroup) item;
                    TextView row = new TextView(list.getContext());
                    row.setText(group.name);
                    row.setPadding(32, 32, 32, 32);
                    row.setSelected(current != null && current.id.equals(group.id));
                    row.setOnClickListener(v -> {
                        callback.accept(group);
                        dismiss();
                    });
                    list.addView(row);
                }
            }
        });
        return page;
    }
}
