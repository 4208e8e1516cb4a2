package unnamed;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.custom_views.AsyncImageView;

import java.util.ArrayList;
import java.util.List;

/** The media pickers of the comment editors. */
public final class MediaFragments {
    private MediaFragments() {
    }

    /**
     * Shows the social server's GIF groups (FeedHost.loadEmotionGroups) and the GIFs of the chosen one
     * (FeedHost.loadEmotions). A tap on a GIF hands it to the open comment editor: GifSelectedEvent for the
     * article comment bar, MediaSelectedEvent (local as opened) for the comment pages.
     */
    public static final class GifPicker extends Fragment {
        @NonNull
        public final ArrayList<MediaInfo> gifs = new ArrayList<>();
        @NonNull
        public final GifAdapter adapter = new GifAdapter();
        @Nullable
        public LinearLayout groupRow;

        @NonNull
        public static GifPicker newInstance(@NonNull GifPickerArgs args, boolean local) {
            GifPicker picker = new GifPicker();
            Bundle bundle = new Bundle();
            bundle.putBoolean("close_on_pick", args.closeOnPick);
            bundle.putBoolean("local", local);
            picker.setArguments(bundle);
            return picker;
        }

        @NonNull
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                @Nullable Bundle savedInstanceState) {
            LinearLayout root = new LinearLayout(inflater.getContext());
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            root.setClickable(true);
            HorizontalScrollView scroller = new HorizontalScrollView(inflater.getContext());
            groupRow = new LinearLayout(inflater.getContext());
            scroller.addView(groupRow);
            root.addView(scroller, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            RecyclerView grid = new RecyclerView(inflater.getContext());
            grid.setLayoutManager(new GridLayoutManager(inflater.getContext(), 3));
            grid.setAdapter(adapter);
            root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            return root;
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            App.appState().getNewsFeedBackend().feedHost.loadEmotionGroups(null, true,
                    new FeedAdapter.ApiCallback<HotRepliesResponse<EmotionGroup>>() {
                        @Override
                        public void onSuccess(HotRepliesResponse<EmotionGroup> result) {
                            showGroups(result.items);
                        }

                        @Override
                        public void onError(@NonNull ApiResult error) {
                            showError(error);
                        }
                    });
        }

        @Override
        public void onDestroyView() {
            groupRow = null;
            super.onDestroyView();
        }

        /** One tab per group; the first group's GIFs are shown at once. */
        public void showGroups(@NonNull List<EmotionGroup> groups) {
            LinearLayout row = groupRow;
            if (row == null || getContext() == null) {
                return;
            }
            int padding = (int) DimenUtil.dpToPx(12f);
            for (EmotionGroup group : groups) {
                TextView tab = new TextView(getContext());
                tab.setText(group.name);
                tab.setGravity(Gravity.CENTER);
                tab.setPadding(padding, padding, padding, padding);
                tab.setOnClickListener(v -> showGroup(group));
                row.addView(tab);
            }
            if (!groups.isEmpty()) {
                showGroup(groups.get(0));
            }
        }

        public void showGroup(@NonNull EmotionGroup group) {
            App.appState().getNewsFeedBackend().feedHost.loadEmotions(group.id, null, true,
                    new FeedAdapter.ApiCallback<HotRepliesResponse<MediaInfo>>() {
                        @Override
                        public void onSuccess(HotRepliesResponse<MediaInfo> result) {
                            if (groupRow == null) {
                                return;
                            }
                            gifs.clear();
                            gifs.addAll(result.items);
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onError(@NonNull ApiResult error) {
                            showError(error);
                        }
                    });
        }

        public void showError(@NonNull ApiResult error) {
            if (groupRow != null && getContext() != null && !TextUtils.isEmpty(error.message)) {
                Toast.makeText(getContext(), error.message, Toast.LENGTH_SHORT).show();
            }
        }

        /** Hands the GIF to the comment editor that opened the picker. */
        public void pick(@NonNull MediaInfo gif) {
            Bundle args = requireArguments();
            EventDispatcher2.post(new GifSelectedEvent(true, gif));
            EventDispatcher2.post(new MediaSelectedEvent(gif, args.getBoolean("local")));
            if (args.getBoolean("close_on_pick") && isAdded()) {
                getParentFragmentManager().popBackStack();
            }
        }

        public final class GifAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                AsyncImageView image = new AsyncImageView(parent.getContext());
                int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : (int) DimenUtil.dpToPx(96f);
                image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                return new RecyclerView.ViewHolder(image) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                MediaInfo gif = gifs.get(position);
                ((AsyncImageView) holder.itemView).load(!TextUtils.isEmpty(gif.thumbnail) ? gif.thumbnail : gif.url);
                holder.itemView.setOnClickListener(v -> pick(gif));
            }

            @Override
            public int getItemCount() {
                return gifs.size();
            }
        }
    }
}
