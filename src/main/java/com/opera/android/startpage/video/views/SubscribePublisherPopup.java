package com.opera.android.startpage.video.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.EventDispatcher2;
import com.opera.android.R;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.news.newsfeed.PublisherType;

import unnamed.DialogBuilder2;
import unnamed.StringIds;
import unnamed.SubscribeAllEvent;
import unnamed.Toast2;
import unnamed.ViewIds;

/**
 * The sheet (layout subscribe_publisher_popup) that asks before a publisher such as a team is
 * followed or unfollowed, or tells that a match was subscribed. OK hides it and then runs the
 * follow-up: the toast, the listener's toggle, and for a follow with the matches box ticked the
 * subscribe-all-matches event. Cancel (or back) only tells the listener it was dismissed.
 */
public class SubscribePublisherPopup extends DialogBuilder2 {
    public enum Type {
        FOLLOW,
        UNFOLLOW,
        SUBSCRIBE_MATCH
    }

    public enum SubscribeMode {
        NONE,
        SUBSCRIBE_ALL_MATCHES
    }

    /** Told what the reader did with the sheet. */
    public interface Listener {
        void onDismiss();

        void onPublisherClicked();

        void onSubscribeToggled(boolean isSubscribe);
    }

    /** What the sheet asks: its type, and the kind of publisher it asks about (null for a match). */
    public static final class Config {
        @NonNull
        public final Type type;
        @Nullable
        public final PublisherType publisherType;

        public Config(@NonNull Type type, @Nullable PublisherType publisherType) {
            this.type = type;
            this.publisherType = publisherType;
        }
    }

    @Nullable
    public PublisherInfo publisherInfo;
    @Nullable
    public Config config;
    @Nullable
    public Listener listener;
    @Nullable
    public String toastText;
    @NonNull
    public SubscribeMode subscribeMode = SubscribeMode.NONE;

    public SubscribePublisherPopup(@NonNull Context context) {
        super(context);
    }

    public SubscribePublisherPopup(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** The sheet for a publisher of this type, which the reader follows or not. */
    @NonNull
    public static Config create(@NonNull PublisherType type, boolean following) {
        return new Config(following ? Type.UNFOLLOW : Type.FOLLOW, type);
    }

    public final void bind(@Nullable PublisherInfo info, @NonNull Config config, @Nullable Listener listener) {
        this.publisherInfo = info;
        this.config = config;
        this.listener = listener;
        subscribeMode = SubscribeMode.NONE;
        Context context = getContext();
        String name = info != null ? info.name : "";
        TextView title = findViewById(ViewIds.subscribe_title);
        TextView description = findViewById(ViewIds.subscribe_title_description);
        View matches = findViewById(ViewIds.subscribe_matches_container);
        // Only following a team or league offers the alerts for all of its matches.
        boolean offerMatches = config.type == Type.FOLLOW && config.publisherType != null
                && config.publisherType != PublisherType.NORMAL && config.publisherType != PublisherType.MEDIA
                && config.publisherType != PublisherType.WE_MEDIA;
        switch (config.type) {
            case FOLLOW:
                title.setText(context.getString(R.string.subscribe_popup_follow_title, name));
                toastText = context.getString(R.string.subscribe_popup_followed, name);
                break;
            case UNFOLLOW:
                title.setText(context.getString(R.string.subscribe_popup_unfollow_title, name));
                toastText = context.getString(R.string.subscribe_popup_unfollowed, name);
                break;
            default:
                title.setText(StringIds.football_match_subscribed);
                toastText = null;
                break;
        }
        description.setText(info != null && !TextUtils.isEmpty(info.description) ? info.description : "");
        description.setVisibility(TextUtils.isEmpty(description.getText()) ? GONE : VISIBLE);
        description.setOnClickListener(v -> {
            if (this.listener != null) {
                this.listener.onPublisherClicked();
            }
        });
        matches.setVisibility(offerMatches ? VISIBLE : GONE);
        findViewById(ViewIds.subscribe_cancel_button).setVisibility(config.type == Type.SUBSCRIBE_MATCH ? GONE : VISIBLE);
        findViewById(ViewIds.subscribe_cancel_button).setOnClickListener(v -> cancel());
        findViewById(ViewIds.subscribe_ok_button).setOnClickListener(v -> confirm(offerMatches
                && ((CheckBox) findViewById(ViewIds.subscribe_matches_checkbox)).isChecked()));
    }

    /** Lets the listener go once the sheet is gone. */
    public final void unbind() {
        listener = null;
    }

    @Override
    public void onCancel() {
        super.onCancel();
        if (listener != null) {
            listener.onDismiss();
        }
    }

    private void confirm(boolean allMatches) {
        subscribeMode = allMatches ? SubscribeMode.SUBSCRIBE_ALL_MATCHES : SubscribeMode.NONE;
        final Listener target = listener;
        final Config asked = config;
        hide(() -> {
            if (!TextUtils.isEmpty(toastText)) {
                Toast2 toast = Toast2.make(getContext(), toastText, 2500);
                toast.persistent = true;
                toast.show(false);
            }
            if (target != null && asked != null && asked.type != Type.SUBSCRIBE_MATCH) {
                target.onSubscribeToggled(asked.type == Type.FOLLOW);
            }
            if (publisherInfo != null && subscribeMode == SubscribeMode.SUBSCRIBE_ALL_MATCHES) {
                EventDispatcher2.dispatch(new SubscribeAllEvent(publisherInfo));
            }
        });
    }
}
