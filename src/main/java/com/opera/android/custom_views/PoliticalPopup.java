package com.opera.android.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.App;
import com.opera.android.news.newsfeed.NewsFeedBackend;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiRequest;
import unnamed.BaseResponseHandler;
import unnamed.CachedRequest;
import unnamed.HttpResponse;
import unnamed.NewsUiElement;
import unnamed.SlideInPopup;
import unnamed.StringIds;
import unnamed.ViewClickHandler;
import unnamed.ViewIds;

/**
 * The new user's political topics popup (layout dialog_political): topics of the reader's edition, each to like or
 * dislike. PoliticalPopupCallback keeps the picks when the popup goes ("political_like"/"political_dislike" of the
 * general preferences), and the feed requests carry them (FeedRequest2.mergePoliticalPrefs). FeedFragment queues it
 * while PoliticalPopup2.isEnabled().
 */
public class PoliticalPopup extends SlideInPopup {
    @Nullable
    public Controller controller;

    public PoliticalPopup(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the popup is still to be shown (PoliticalPopup2.isEnabled(), the stored flag). */
    public static boolean shouldShow() {
        return PoliticalPopup2.isEnabled();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View done = findViewById(com.opera.android.R.id.ok_button);
        if (done != null) {
            done.setOnClickListener(v -> closeAsDone());
        }
    }

    /** Closes the popup as done (its OK button), which PoliticalPopupCallback reads from the close flag. */
    public void closeAsDone() {
        setTag(ViewIds.political_popup_close_flag_key, "done");
        hide();
    }

    /** Fills the popup's list with the topics the news server offers and keeps the reader's reactions to them. */
    public static final class Controller {
        public enum Opinion {
            LIKE, DISLIKE
        }

        /** A topic and the reader's opinion of it, none until they pick one. */
        public static class Item {
            @NonNull
            public final String label;
            @Nullable
            public Opinion state;

            public Item(@NonNull String label) {
                this.label = label;
            }
        }

        @NonNull
        public final PoliticalPopup popup;
        /** The list's adapter, which holds the topics. */
        @NonNull
        public final TopicAdapter kind = new TopicAdapter();
        /** The action button's text once the topics are there: the popup's OK (dialog_political). */
        public final int actionText = StringIds.ok_button;

        public Controller(@NonNull PoliticalPopup popup) {
            this.popup = popup;
            RecyclerView list = popup.findViewById(ViewIds.political_item_layout);
            if (list != null) {
                list.setLayoutManager(new LinearLayoutManager(popup.getContext()));
                list.setAdapter(kind);
            }
            load();
        }

        /** Asks the news server for the topics (GUESS: path v1/political/topics, {"items": [{"name"}]}); the list stays empty when it can't. */
        public void load() {
            NewsFeedBackend backend = TopicAdapter.getNewsFeedManager();
            CachedRequest session = backend.sourceLoader.value;
            if (session == null) {
                return;
            }
            new ApiRequest(backend.httpClient.client, session).send("v1/political/topics", null, new BaseResponseHandler() {
                @Override
                public void onResponse(@NonNull HttpResponse response, @NonNull JSONObject json) throws JSONException {
                    JSONArray items = json.optJSONArray("items");
                    ArrayList<TopicAdapter.TopicItem> topics = new ArrayList<>();
                    for (int i = 0; items != null && i < items.length(); i++) {
                        String name = items.getJSONObject(i).optString("name");
                        if (!name.isEmpty()) {
                            topics.add(new TopicAdapter.TopicItem(name));
                        }
                    }
                    kind.setTopics(topics);
                }

                @Override
                public void onFailure(@NonNull String message, boolean badJson) {
                    kind.setTopics(new ArrayList<>());
                }
            });
        }
    }

    /** The topic rows: the topic, a like and a dislike button. */
    public static final class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.TopicViewHolder> {
        public enum Reaction {
            LIKE, DISLIKE
        }

        /** A topic row's item: its reaction is the same choice as the controller's opinion. */
        public static final class TopicItem extends Controller.Item {
            @Nullable
            public Reaction reaction;

            public TopicItem(@NonNull String label) {
                super(label);
            }

            public void setReaction(@Nullable Reaction reaction) {
                this.reaction = reaction;
                state = reaction == null ? null
                        : reaction == Reaction.LIKE ? Controller.Opinion.LIKE : Controller.Opinion.DISLIKE;
            }
        }

        @NonNull
        private final ArrayList<Controller.Item> items = new ArrayList<>();

        @NonNull
        public static NewsFeedBackend getNewsFeedManager() {
            return App.appState().getNewsFeedBackend();
        }

        @NonNull
        public ArrayList<Controller.Item> getItems() {
            return items;
        }

        public void setTopics(@NonNull ArrayList<TopicItem> topics) {
            items.clear();
            items.addAll(topics);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public TopicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new TopicViewHolder(row);
        }

        @Override
        public void onBindViewHolder(@NonNull TopicViewHolder holder, int position) {
            TopicItem item = (TopicItem) items.get(position);
            holder.bind(item);
            holder.likeButton.setOnClickListener(new ViewClickHandler(holder, item, 2));
            holder.dislikeButton.setOnClickListener(v -> {
                item.setReaction(item.reaction == Reaction.DISLIKE ? null : Reaction.DISLIKE);
                holder.bind(item);
                getNewsFeedManager().feedTracker.sendDownloadResult(NewsUiElement.NEW_USER_POLITICAL_POPUP,
                        TopicViewHolder.buildStatsValue(item, "dislike"), false);
            });
        }

        public static final class TopicViewHolder extends RecyclerView.ViewHolder {
            @NonNull
            public final TextView label;
            @NonNull
            public final TextView likeButton;
            @NonNull
            public final TextView dislikeButton;
            @NonNull
            public final LikeAnimator likeAnimator;

            public TopicViewHolder(@NonNull LinearLayout row) {
                super(row);
                Context context = row.getContext();
                label = new TextView(context);
                row.addView(label, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                likeButton = new TextView(context);
                row.addView(likeButton);
                dislikeButton = new TextView(context);
                row.addView(dislikeButton);
                likeAnimator = new LikeAnimator(likeButton);
            }

            public void bind(@NonNull TopicItem item) {
                label.setText(item.label);
                likeButton.setText(item.reaction == Reaction.LIKE ? StringIds.glyph_political_like_icon_selected
                        : StringIds.glyph_political_like_icon_unselected);
                dislikeButton.setText(item.reaction == Reaction.DISLIKE ? StringIds.glyph_political_dislike_icon_selected
                        : StringIds.glyph_political_dislike_icon_unselected);
            }

            /** The statistics value of a reaction: the action and the topic, e.g. "like:economy". */
            @NonNull
            public static String buildStatsValue(@NonNull TopicItem item, @NonNull String action) {
                return action + ":" + item.label;
            }
        }

        /** Shows a topic's like button chosen or not, with a short pop when it is chosen. */
        public static final class LikeAnimator {
            @NonNull
            public final TextView button;

            public LikeAnimator(@NonNull TextView button) {
                this.button = button;
            }

            public void playLiked() {
                button.setText(StringIds.glyph_political_like_icon_selected);
                button.setScaleX(1.3f);
                button.setScaleY(1.3f);
                button.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
            }

            public void playUnliked() {
                button.animate().cancel();
                button.setScaleX(1f);
                button.setScaleY(1f);
                button.setText(StringIds.glyph_political_like_icon_unselected);
            }
        }
    }
}
