/*
 * Implements a comment composer that collects text plus an optional media attachment, a reply
 * target and a sync-squad toggle, then hands them to registered listeners. onFinishInflate binds
 * the child views, routes their clicks through ThrottledClickListener into onClick, and registers
 * an InputWatcher for focus, editor-done and text events. The fields gifMediaInfo, replyComment
 * and replyData are shared state: updateSendButton and updateSyncSquadState read them,
 * resetComposer clears them, and sending reads them before the reset. Sending goes through
 * commentService's login calls with a callback, and notifyCommentChanged delivers the final values
 * to each CommentListener and then resets the composer.
 */
package com.opera.android.bar;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.ShowRequest;
import com.opera.android.custom_views.PrivateLinearLayout;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.news.social.widget.AspectRatioSocialImageView;
import com.opera.android.news.social.widget.MediaView;
import com.opera.android.utilities.AsyncTaskExecutor;

import java.util.Iterator;

import unnamed.ActivityRunnable;
import unnamed.AnimationIds;
import unnamed.Toast2;
import unnamed.CommentEditText;
import unnamed.CommentItem;
import unnamed.CommentData;
import unnamed.CommentSendCallback;
import unnamed.DeviceInfo;
import unnamed.DrawableIds;
import unnamed.DrawableUtils;
import unnamed.EditCommentCallback;
import unnamed.FeedHost;
import unnamed.GifPickerArgs;
import unnamed.ImageLoadTask;
import unnamed.LayoutRunnable;
import unnamed.ListenerList;
import unnamed.MediaFragments;
import unnamed.MediaInfo;
import unnamed.NotificationKind;
import unnamed.PathRunnable;
import unnamed.PicLoadCallback;
import unnamed.PrefFile;
import unnamed.StoragePermissions;
import com.opera.android.utilities.StringUtils;
import unnamed.StringIds;
import unnamed.ThreadUtils;
import unnamed.ThrottledClickListener;
import unnamed.ViewIds;
import unnamed.ViewUtils;

public class EditCommentLayout extends PrivateLinearLayout implements View.OnClickListener {
    public static final int initialLine = 0;
    @NonNull
    public final ListenerList<CommentListener> commentListeners = new ListenerList<>();
    @NonNull
    public final ListenerList<ArticleListener> articleListeners = new ListenerList<>();
    @Nullable
    public NewsArticle article;
    @Nullable
    public CommentData.Origin replyData;
    @Nullable
    public CommentItem replyComment;
    @Nullable
    public ImageLoadTask picLoader;
    public StylingImageView syncSquadIcon;
    public View syncSquadText;
    public View commentPostLayout;
    public View postLayout;
    public MediaView gifView;
    public AspectRatioSocialImageView picView;
    public View gifLayout;
    public View closeButton;
    public View gifButton;
    public View picButton;
    public CommentEditText commentEditText;
    public StylingImageView sendButton;

    /**
     * Line count seen at the previous text change, compared with the new count in
     * afterTextChanged.
     */
    public int lastLineCount = 1;
    @Nullable
    public MediaInfo gifMediaInfo;

    @NonNull
    public final FeedHost commentService = App.appState().getNewsFeedBackend().feedHost;

    public EditCommentLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Static route to the private getEditComment, returning the trimmed, normalized text or null.
     */
    public static String readEditComment(EditCommentLayout layout) {
        return layout.getEditComment();
    }

    /**
     * On focus it shows the post row, switches to multi-line input and posts a LayoutRunnable; on
     * blur it hides the keyboard, switches to single-line input and trims the stored text, so "
     * hi  " becomes "hi". In both cases the line limits are applied and every CommentListener is
     * notified.
     */
    public static void applyFocusState(EditCommentLayout layout, boolean hasFocus) {
        if (hasFocus) {
            layout.commentPostLayout.setVisibility(View.VISIBLE);
            layout.commentEditText.setInputType(
                    InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            // Runs later from the main thread's queue rather than inside this focus callback.
            ThreadUtils.postToMainThread(new LayoutRunnable(layout, 4));
        } else {
            ViewUtils.hideKeyboard(layout.commentEditText);
            // A NullPointerException thrown while switching the input type is swallowed so that
            // the trim and listener notification below still run.
            try {
                // Single-line input without suggestions while unfocused
                layout.commentEditText.setInputType(
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            } catch (NullPointerException e) {
            }
            if (layout.commentEditText.getText() != null) {
                String text = layout.commentEditText.getText().toString().trim();
                // Writing the text back fires the TextWatcher, which recomputes the send button
                // and sync-squad state.
                layout.commentEditText.setText(text);
            }
        }
        layout.setMultiline(hasFocus);
        Iterator<CommentListener> it = layout.commentListeners.iterator();
        while (it.hasNext()) {
            (it.next()).onFocusStateChanged();
        }
    }

    @Nullable
    private String getEditComment() {
        // Null only when the editable is null; otherwise the text is trimmed before normalization,
        // so surrounding whitespace never reaches StringUtils.
        return commentEditText.getText() == null ? null :
                StringUtils.normalize(commentEditText.getText().toString().trim());
    }

    /**
     * Does nothing without a context. Each listener receives the reply target, the text, the media
     * and the sync-squad flag, all read before resetComposer nulls them.
     */
    public static void notifyCommentChanged(EditCommentLayout layout, @Nullable String text) {
        if (layout.getContext() == null) return;

        Iterator<CommentListener> it = layout.commentListeners.iterator();
        while (it.hasNext()) {
            // Counts as selected only while the icon is enabled, so with media attached this is
            // false even if the saved preference is on.
            boolean isSyncSquadSelected = layout.syncSquadIcon.isEnabled() && layout.syncSquadIcon.isSelected();
            (it.next()).onSendComment(layout.replyComment, layout.replyData, text, layout.gifMediaInfo,
                    isSyncSquadSelected);
        }

        layout.resetComposer();
    }

    /**
     * Focused allows up to 7 lines and unfocused allows exactly 1; the minimum is 1 in both cases.
     */
    private void setMultiline(boolean multiline) {
        commentEditText.setSingleLine(!multiline);
        commentEditText.setMaxLines(multiline ? 7 : 1);
        commentEditText.setMinLines(1);
    }

    private void setReplyHint(String userName) {
        commentEditText.setHint("@" + userName + ":");
    }

    /**
     * Clears only the edit text's focus, and does nothing before inflation has assigned
     * commentEditText.
     */
    @Override
    public final void clearFocus() {
        if (commentEditText != null) commentEditText.clearFocus();
    }

    @Override
    public final void refreshPrivateMode() {
        // Sets the send button from the private-mode state, replacing the content-based state
        // until the next updateSendButton call.
        sendButton.setEnabled(getPrivateMode());
    }

    @Nullable
    public NewsArticle getArticle() {
        return article;
    }

    @Override
    public final void onPrivateModeChanged() {
        sendButton.setEnabled(getPrivateMode());
    }

    /**
     * Send is enabled when media is attached or when the trimmed, normalized text is non-empty; "
     * " with no media disables it.
     */
    public final void updateSendButton() {
        boolean isEmptyContent = gifMediaInfo == null && TextUtils.isEmpty(getEditComment());
        sendButton.setEnabled(!isEmptyContent);
    }

    /**
     * The toggle is enabled only without media, and the views and icon are touched only when that
     * state actually changes.
     */
    public final void updateSyncSquadState() {
        boolean canSyncSquad = gifMediaInfo == null;
        if (canSyncSquad != syncSquadIcon.isEnabled()) {
            syncSquadText.setEnabled(canSyncSquad);
            syncSquadIcon.setEnabled(canSyncSquad);
            updateSyncSquadIcon();
        }
    }

    /**
     * Runs when the editor reports done. The composer is reset, which also drops any reply target,
     * only when the text is blank and no media is attached, so a typed draft or an attachment
     * survives.
     */
    public final void resetIfEmpty() {
        commentEditText.clearFocus();
        if (commentEditText.getText() != null && TextUtils.isEmpty(
                commentEditText.getText().toString().trim()) && gifMediaInfo == null) {
            resetComposer();
        }
    }

    /**
     * Shown only when both the feed-config flag and the backend allow it. The selection is then
     * restored from "sync_squad_comment_selected" in the social settings, defaulting to false;
     * while the toggle is hidden the icon is not redrawn.
     */
    public final void updateSyncSquadVisibility() {
        int visible = FeedConfig.FeedConfigFlag.SYNC_SQUAD.isEnabled(FeedConfig.PREFS)
                && commentService.isSyncSquadEnabled() ? View.VISIBLE : View.GONE;
        syncSquadIcon.setVisibility(visible);
        syncSquadText.setVisibility(visible);
        if (visible == View.VISIBLE) {
            boolean isSelected = App
                    .prefsFor(PrefFile.SOCIAL_SETTINGS)
                    .getBoolean("sync_squad_comment_selected", false);
            syncSquadIcon.setSelected(isSelected);
            syncSquadText.setSelected(isSelected);
            updateSyncSquadIcon();
        }
    }

    /**
     * Clears the reply target, hint, text and media. A media item of type "image_local" with a
     * non-empty path and uploadState 0 has its path handed to a PathRunnable on the background
     * executor before the reference is dropped.
     */
    public final void resetComposer() {
        replyData = null;
        replyComment = null;
        commentEditText.setHint(StringIds.comments_your_comment_text_field_hint);
        // Clearing the text also fires afterTextChanged.
        commentEditText.setText("");
        updateSendButton();
        updateSyncSquadState();
        if (gifMediaInfo != null) {
            if ("image_local".equals(gifMediaInfo.type)
                    && !TextUtils.isEmpty(gifMediaInfo.path)
                    && gifMediaInfo.uploadState == 0) {
                final String path = gifMediaInfo.path;
                App.backgroundExecutor.execute(new PathRunnable(path, 4));
            }
            gifMediaInfo = null;
        }
        gifLayout.setVisibility(View.GONE);
        // Recomputed because the earlier calls still saw the attachment; with gifMediaInfo now
        // null, send may disable and sync-squad may re-enable.
        updateSendButton();
        updateSyncSquadState();
    }

    public final void showCommentPost() {
        commentPostLayout.setVisibility(View.VISIBLE);
        updateSyncSquadVisibility();
        // The keyboard is requested only when the field is actually on screen.
        if (commentEditText != null && commentEditText.isShown()) {
            ViewUtils.showKeyboard(commentEditText);
        }
    }

    @Override
    public final void onClick(@NonNull View view) {
        // Flips the state of whichever sync-squad view was clicked, mirrors it onto the other
        // view, persists it under "sync_squad_comment_selected" and redraws the icon.
        if (view == syncSquadIcon || view == syncSquadText) {
            boolean isSelected = !view.isSelected();
            syncSquadIcon.setSelected(isSelected);
            syncSquadText.setSelected(isSelected);
            boolean selected = view.isSelected();
            PrefFile.MmkvPreferences prefs = App.prefsFor(PrefFile.SOCIAL_SETTINGS);
            PrefFile.MmkvPreferences.MmkvEditor editor = prefs.new MmkvEditor();
            editor.putBoolean("sync_squad_comment_selected", selected);
            editor.apply();
            updateSyncSquadIcon();
        } else if (view == commentEditText) {
            // Tapping the field while a reply is pending discards the reply target, text and
            // attachment, so the comment starts as a fresh top-level one.
            if (replyData != null) {
                resetComposer();
            }
            showCommentPost();
        } else if (view == sendButton) {
            // Checks in order: an article must be set, the network must be connected, then the
            // media path or the text path is taken.
            if (getArticle() == null) return;

            if (!App.networkMonitor().getNetworkStatus().isConnected()) {
                Toast2.make(App.appContext, StringIds.no_network_text, 2500).show(false);
                return;
            }
            if (gifMediaInfo != null) {
                // While the media's uploadState is 1, the click is ignored.
                if (gifMediaInfo.uploadState == 1) return;

                String editComment = getEditComment();
                // With media attached the text may be empty; it is captured now and passed to
                // EditCommentCallback for after login.
                commentService.login(new EditCommentCallback(this, editComment),
                        getContext(),
                        "comment");
            } else if (!TextUtils.isEmpty(getEditComment())) {
                // Without media, text is required, and sending goes through requireLogin with
                // CommentSendCallback.
                commentService.requireLogin(getContext(),
                        NotificationKind.COMMENT_NEWS,
                        "comment",
                        new CommentSendCallback(this));
            }
        } else if (view == closeButton) {
            // Removes only the attachment; the text and reply target stay.
            gifMediaInfo = null;
            gifLayout.setVisibility(View.GONE);
            updateSendButton();
            updateSyncSquadState();
        } else if (view == gifButton) {
            ViewUtils.hideKeyboard(view);
            GifPickerArgs args = new GifPickerArgs(true);
            MediaFragments.GifPicker fragment = MediaFragments.GifPicker.newInstance(args, false);
            EventDispatcher2.post(new ShowRequest(fragment, ShowRequest.Mode.Replace, -1,
                    AnimationIds.fragment_enter, AnimationIds.fragment_exit,
                    null, null, false, true, false, null));
            commentEditText.clearFocus();
        } else if (view == picButton) {
            ViewUtils.hideKeyboard(view);
            commentEditText.clearFocus();
            // The picture flow needs an Activity; without one the click ends here, and otherwise
            // storage permission is checked before an ActivityRunnable runs.
            Activity activity = ViewUtils.unwrapActivity(view.getContext());
            if (activity == null) return;

            StoragePermissions.check(new ActivityRunnable(activity, 2), null);
        }
    }

    /**
     * Binds the child views and wires every clickable one through ThrottledClickListener. With the
     * SIM flag on, the GIF and picture buttons are hidden.
     */
    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        sendButton = findViewById(ViewIds.send_comment_button);
        sendButton.setOnClickListener(ThrottledClickListener.wrap(this));

        syncSquadIcon = findViewById(ViewIds.sync_squad_icon);
        syncSquadIcon.setOnClickListener(ThrottledClickListener.wrap(this));

        syncSquadText = findViewById(ViewIds.sync_squad_text);
        syncSquadText.setOnClickListener(ThrottledClickListener.wrap(this));

        gifButton = findViewById(ViewIds.gif_comment_button);
        gifButton.setOnClickListener(ThrottledClickListener.wrap(this));
        if (DeviceInfo.isSimFlagEnabled()) {
            gifButton.setVisibility(View.GONE);
        }

        picButton = findViewById(ViewIds.pic_comment_button);
        picButton.setOnClickListener(ThrottledClickListener.wrap(this));
        if (DeviceInfo.isSimFlagEnabled()) {
            picButton.setVisibility(View.GONE);
        }

        commentEditText = findViewById(ViewIds.comment_edit_text);
        commentEditText.setOnClickListener(ThrottledClickListener.wrap(this));
        commentEditText.setHint(StringIds.comments_your_comment_text_field_hint);

        commentPostLayout = findViewById(ViewIds.comment_post_layout);
        postLayout = findViewById(ViewIds.post_layout);

        gifView = findViewById(ViewIds.gif);
        picView = findViewById(ViewIds.pic);
        gifLayout = findViewById(ViewIds.gif_layout);
        closeButton = findViewById(ViewIds.close);
        closeButton.setOnClickListener(ThrottledClickListener.wrap(this));

        InputWatcher inputWatcher = new InputWatcher();
        // One InputWatcher serves as both the focus/editor listener and the TextWatcher.
        commentEditText.setListener(inputWatcher);
        commentEditText.addTextChangedListener(inputWatcher);

        // Applies the line limits that match the field's current focus state.
        setMultiline(commentEditText.isFocused());
        sendButton.setEnabled(getPrivateMode());

        updateSyncSquadVisibility();
        // Must follow updateSyncSquadVisibility, which it reads; the post row is hidden only when
        // the SIM flag is on and the sync-squad toggle is hidden.
        postLayout.setVisibility((!DeviceInfo.isSimFlagEnabled()
                || syncSquadIcon.getVisibility() != View.GONE) ? View.VISIBLE : View.GONE);
    }

    /**
     * Picks one of four drawables from the enabled and selected states of the icon.
     */
    public final void updateSyncSquadIcon() {
        Context context = getContext();
        int idSyncSquadIcon;
        if (syncSquadIcon.isEnabled()) {
            idSyncSquadIcon = syncSquadIcon.isSelected()
                    ? DrawableIds.glyph_comment_sync_squad_selected_enable
                    : DrawableIds.glyph_comment_sync_squad_unselected_enable;
        } else {
            idSyncSquadIcon = syncSquadIcon.isSelected()
                    ? DrawableIds.glyph_comment_sync_squad_selected_disenable
                    : DrawableIds.glyph_comment_sync_squad_unselected_disenable;
        }
        syncSquadIcon.setImageDrawable(DrawableUtils.getDrawable(context, idSyncSquadIcon));
    }

    /**
     * Resets the composer before listeners learn of the new article, so any draft from the
     * previous article is dropped.
     */
    public void setArticleEntity(@Nullable NewsArticle article) {
        this.article = article;
        resetComposer();
        Iterator<EditCommentLayout.ArticleListener> it = articleListeners.iterator();
        while (it.hasNext()) {
            (it.next()).onArticleChanged(article);
        }
    }

    /**
     * Shows the GIF view in place of the picture view and requests focus, which goes through
     * applyFocusState.
     */
    public void setGif(@NonNull MediaInfo info) {
        gifMediaInfo = info;
        gifLayout.setVisibility(info == null ? View.GONE : View.VISIBLE);
        if (info != null) {
            gifView.setVisibility(View.VISIBLE);
            gifView.showMedia(info, true, true);
            picView.setVisibility(View.GONE);
        }
        updateSendButton();
        updateSyncSquadState();
        commentEditText.requestFocus();
    }

    /**
     * Shows the attachment area with the picture view before loading finishes; this method does
     * not set gifMediaInfo, and the load result goes to PicLoadCallback.
     */
    public void setPicData(@NonNull Uri picUri) {
        gifLayout.setVisibility(View.VISIBLE);
        picView.setVisibility(View.VISIBLE);
        gifView.setVisibility(View.GONE);
        commentEditText.requestFocus();
        if (picLoader != null) picLoader.cancel(true);
        picLoader = new ImageLoadTask(
                picUri,
                getContext().getContentResolver(),
                new PicLoadCallback(this, 3));
        AsyncTaskExecutor.execute(App.backgroundExecutor, picLoader, new Void[0]);
    }

    public void setReplyComment(@NonNull CommentItem commentItem) {
        // Switching to a different comment resets the composer, while choosing the same comment
        // again keeps the draft.
        if (replyComment != commentItem) {
            resetComposer();
        }
        // The reply hint is set only when the comment's user is known.
        if (commentItem.data.user != null) {
            setReplyHint(commentItem.data.user.name);
        }
        replyComment = commentItem;
        // A null parentId is stored as "".
        replyData = new CommentData.Origin(commentItem.data.id,
                commentItem.data.parentId == null ? "" : commentItem.data.parentId,
                commentItem.data.user);
    }

    public interface ArticleListener {
        void onArticleChanged(@Nullable NewsArticle newsArticle);
    }

    public interface CommentListener {
        void onSendComment(@Nullable CommentItem commentItem,
                @Nullable CommentData.Origin replyData,
                @Nullable String editComment,
                @Nullable MediaInfo mediaInfo,
                boolean isSyncSquadSelected);

        void onFocusStateChanged();
    }

    /**
     * Bridges edit-text events back into the enclosing layout.
     */
    public final class InputWatcher implements CommentEditText.Listener, TextWatcher {
        @Override
        public final void onFocusChange(@NonNull CommentEditText editText, boolean hasFocus) {
            applyFocusState(EditCommentLayout.this, hasFocus);
        }

        @Override
        public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public final void afterTextChanged(Editable s) {
            // Each edit recomputes the send button and sync-squad state, then records the new line
            // count.
            int line = initialLine;
            updateSendButton();
            updateSyncSquadState();
            int nextLine = commentEditText.getLineCount();
            if (nextLine > lastLineCount) {
                for (CommentListener buildList : commentListeners) {
                    buildList.getClass();
                }
            }
            lastLineCount = nextLine;
        }

        @Override
        public final void onEditorDone(@NonNull CommentEditText editText) {
            resetIfEmpty();
        }
    }
}
