package com.opera.android.news.social.comment;

import android.content.Context;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.ShowRequest;
import com.opera.android.news.social.widget.AspectRatioSocialImageView;
import com.opera.android.utilities.AsyncTaskExecutor;

import java.util.ArrayList;

import unnamed.AnimationIds;
import unnamed.CommentData;
import unnamed.DeferredTask2;
import unnamed.GifPickerArgs;
import unnamed.ImageLoadTask;
import unnamed.ListItem2;
import unnamed.ListenerAdapter3;
import unnamed.MediaFragments;
import unnamed.MediaInfo;
import unnamed.R;
import unnamed.RunnableTask;
import unnamed.ViewUtils;

/** The comment input bar of the comment and clip pages: text, an optional picture or GIF, and a post button. */
public class CommentPostLayout extends LinearLayout implements View.OnClickListener {
    public final ArrayList<Listener> listeners = new ArrayList<>();
    public final LinearLayout commentBar;
    public final EditText editText;
    public final TextView postButton;
    public final View mediaView;
    public final FrameLayout previewContainer;
    public final AspectRatioSocialImageView previewImage;
    @Nullable
    public ImageLoadTask loadTask;
    @Nullable
    public MediaInfo imageInfo;
    @Nullable
    public String draftText;
    public boolean mediaDisabled;
    @Nullable
    public ListItem2<?> replyParent;
    @Nullable
    public CommentData.Origin replyTarget;
    @Nullable
    public String type;
    public boolean needSyncSquad;
    public boolean editing;
    public boolean postEnabled;
    @Nullable
    private CommentPostListener postListener;
    @Nullable
    private EditingChangedListener editingListener;

    public CommentPostLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        previewContainer = new FrameLayout(context);
        previewImage = new AspectRatioSocialImageView(context);
        previewContainer.addView(previewImage, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        previewContainer.setOnClickListener(this);
        previewContainer.setVisibility(GONE);
        addView(previewContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        commentBar = new LinearLayout(context);
        commentBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView gifButton = new TextView(context);
        gifButton.setText(R.string.comment_post_gif);
        gifButton.setOnClickListener(this);
        mediaView = gifButton;
        commentBar.addView(gifButton);
        editText = new EditText(context);
        editText.setHint(R.string.comment_post_hint);
        editText.setMaxLines(1);
        editText.setOnClickListener(this);
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && !editing) setEditing(true);
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshState();
            }
        });
        commentBar.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        postButton = new TextView(context);
        postButton.setText(R.string.comment_post_send);
        postButton.setOnClickListener(this);
        commentBar.addView(postButton);
        addView(commentBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refreshState();
    }

    public void setType(@Nullable String type) {
        this.type = type;
    }

    public void setNeedSyncSquad(boolean needSyncSquad) {
        this.needSyncSquad = needSyncSquad;
    }

    public void setCommentPostListener(@Nullable CommentPostListener listener) {
        this.postListener = listener;
    }

    public void setCommentEditingChangedListener(@Nullable EditingChangedListener listener) {
        this.editingListener = listener;
    }

    /** Posting is possible with text or a finished attachment, or when a caller has enabled it. */
    public final void refreshState() {
        boolean hasMedia = imageInfo != null && imageInfo.url != null;
        postButton.setEnabled(postEnabled || hasMedia || !TextUtils.isEmpty(editText.getText().toString().trim()));
    }

    public void setPostEnabled(boolean enabled) {
        postEnabled = enabled;
        refreshState();
    }

    public void setExpanded(boolean expanded) {
        editText.setMaxLines(expanded ? 5 : 1);
        previewContainer.setVisibility(expanded && imageInfo != null ? VISIBLE : GONE);
    }

    /** Editing grows the bar, dims the page and brings up the keyboard; leaving it keeps the text as a draft. */
    public void setEditing(boolean editing) {
        if (this.editing == editing) return;
        this.editing = editing;
        setExpanded(editing);
        if (!editing) {
            draftText = editText.getText().toString();
            ViewUtils.hideKeyboard(editText);
        }
        post(new DeferredTask2(this, editing));
        if (editingListener != null) editingListener.setDimmerVisible(editing);
        for (Listener l : new ArrayList<>(listeners)) l.onVisibilityChanged(editing);
    }

    public void startEditing() {
        setEditing(true);
        post(new RunnableTask(this, 1));
    }

    public void showInput() {
        commentBar.setVisibility(VISIBLE);
        startEditing();
    }

    public void hideInput() {
        setEditing(false);
        commentBar.setVisibility(GONE);
    }

    public void showReply(@NonNull ListItem2<?> parent, @NonNull CommentData.Origin target) {
        if (replyParent != parent) {
            editText.setText("");
            draftText = null;
        }
        replyParent = parent;
        replyTarget = target;
        commentBar.setVisibility(VISIBLE);
        startEditing();
    }

    /** A picture from the device (a picked image or a video snapshot) is loaded and scaled in the background. */
    public void setImageData(@NonNull Uri uri) {
        if (loadTask != null) loadTask.cancel(true);
        MediaInfo info = new MediaInfo();
        info.type = "image_local";
        imageInfo = info;
        previewContainer.setVisibility(VISIBLE);
        previewImage.setVisibility(VISIBLE);
        loadTask = new ImageLoadTask(uri, getContext().getContentResolver(), new ListenerAdapter3(this));
        AsyncTaskExecutor.execute(App.backgroundExecutor, loadTask, new Void[0]);
        refreshState();
    }

    public void setMedia(@NonNull Uri uri, int fileSize) {
        setImageData(uri);
    }

    public void setMedia(@Nullable MediaInfo media) {
        if (media == null) {
            clearMedia();
            return;
        }
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        imageInfo = media;
        previewImage.setAspectSize(media.width, media.height);
        previewImage.setImageUrl(media.url);
        previewImage.setVisibility(VISIBLE);
        previewContainer.setVisibility(VISIBLE);
        refreshState();
    }

    public void clearMedia() {
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        imageInfo = null;
        previewImage.setImageBitmap(null);
        previewContainer.setVisibility(GONE);
        refreshState();
    }

    public void reset() {
        replyParent = null;
        replyTarget = null;
        draftText = null;
        editText.setText("");
        postEnabled = false;
        clearMedia();
        setEditing(false);
    }

    @Override
    public void onClick(@NonNull View view) {
        if (view == editText) {
            startEditing();
        } else if (view == previewContainer) {
            clearMedia();
        } else if (view == mediaView) {
            if (mediaDisabled) return;
            ViewUtils.hideKeyboard(view);
            MediaFragments.GifPicker fragment = MediaFragments.GifPicker.newInstance(new GifPickerArgs(true), false);
            EventDispatcher2.post(new ShowRequest(fragment, ShowRequest.Mode.Replace, -1,
                    AnimationIds.fragment_enter, AnimationIds.fragment_exit, null, null, false, true, false, null));
        } else if (view == postButton) {
            String text = editText.getText().toString().trim();
            MediaInfo media = imageInfo;
            if (media != null && media.url == null) return;
            if (media != null && "image_local".equals(media.type) && media.path == null) media.path = media.url;
            if (TextUtils.isEmpty(text) && media == null) return;
            ListItem2<?> parent = replyParent;
            CommentData.Origin target = replyTarget;
            // Reset first: a post refused at once puts its draft back through the listener.
            reset();
            if (postListener != null) postListener.onPostComment(parent, target, text, media, parent != null);
        }
    }

    /** Told when the input starts or stops editing, to dim the page behind it. */
    public interface EditingChangedListener {
        void setDimmerVisible(boolean visible);
    }

    /** Told when the editing panel shows (the input starts editing) or goes. */
    public interface Listener {
        void onVisibilityChanged(boolean visible);
    }

    /** Receives a comment the user posts, with the comment it replies to, if any. */
    public interface CommentPostListener {
        void onPostComment(@Nullable ListItem2<?> parent, @Nullable CommentData.Origin target, @Nullable String text,
                           @Nullable MediaInfo media, boolean isReply);
    }
}
