package unnamed;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.opera.android.App;
import com.opera.android.BaseFragment;
import com.opera.android.EventDispatcher2;
import com.opera.android.ShowRequest;
import com.opera.android.custom_views.StylingEditText;
import com.opera.android.custom_views.StylingTextView;
import com.opera.android.news.social.widget.PostEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * The squad post composer: the post's text (with mentions of users), its group, a vote of two to four options, a
 * picture or a video. Every control hands its click to MultiActionClickListener kind 6, which edits the draft and
 * posts it through the upload queue (PostUploadCallback). The composer times the reader's stay for the publish
 * events (PublishTimer): the time runs while the composer is resumed.
 */
public class PostComposerFragment extends BaseFragment {
    /** What the post may still take: any attachment, or the one attached (a vote, a picture or a video). */
    public enum AttachmentMode {
        ANY, VOTE, IMAGE, VIDEO
    }

    @NonNull
    public final PostEditPayload draft = new PostEditPayload();
    @NonNull
    public AttachmentMode attachmentMode;
    /** Set when the reader left the text for the attachment choice (change_type_mode). */
    public boolean inTypeMode;
    /** Text the composer opens with (a shared link), or null. */
    @Nullable
    public final String text;
    @Nullable
    public final String referenceType;
    @Nullable
    public final String innerType;
    @Nullable
    public final String innerId;
    /** The picked group goes on the draft and shows in the group panel. */
    public final Consumer2<PostGroup> groupCallback = this::setGroup;
    public PostEditText descriptionInput;
    public View descriptionPanel;
    public View groupPanel;
    public TextView groupName;
    public View votesPanel;
    public View addVoteButton;
    public View videoPanel;
    public final ArrayList<View> voteRows = new ArrayList<>();
    public final ArrayList<StylingEditText> voteInputs = new ArrayList<>();
    public final ArrayList<StylingTextView> voteSelectors = new ArrayList<>();
    private final ArrayList<View> attachButtons = new ArrayList<>();
    /** A video picked before the composer opened (the post-type sheet's video entry): taken once its page is made. */
    @Nullable
    public FileItem pickedVideo;

    public PostComposerFragment(@NonNull AttachmentMode mode, @Nullable PostGroup group, @Nullable List<String> topics) {
        this(mode, group, topics, null, null, null, null);
    }

    protected PostComposerFragment(@NonNull AttachmentMode mode, @Nullable PostGroup group, @Nullable List<String> topics,
            @Nullable String text, @Nullable String referenceType, @Nullable String innerType, @Nullable String innerId) {
        this.attachmentMode = mode;
        this.text = text;
        this.referenceType = referenceType;
        this.innerType = innerType;
        this.innerId = innerId;
        draft.group = group;
        draft.tagIds = topics;
        draft.referenceType = referenceType;
        draft.innerType = innerType;
        draft.innerId = innerId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_post_composer, container, false);
        MultiActionClickListener listener = new MultiActionClickListener(this, 6);
        int[] clickable = {ViewIds.desc_container, ViewIds.add_users, ViewIds.add_users_input_mode, ViewIds.add_group,
                ViewIds.add_group_input_mode, ViewIds.group_close, ViewIds.actionbar_arrow_container, ViewIds.post,
                ViewIds.add_vote_button, ViewIds.attach_votes, ViewIds.attach_votes_input_mode, ViewIds.votes_close,
                ViewIds.video_panel, ViewIds.video_close, ViewIds.add_photo, ViewIds.add_photo_input_mode, ViewIds.change_video,
                ViewIds.change_video_input_mode, ViewIds.actionbar_title_text, ViewIds.description_for_new_post,
                ViewIds.change_type_mode};
        for (int id : clickable) {
            view.findViewById(id).setOnClickListener(listener);
        }
        for (int id : new int[] {ViewIds.add_photo, ViewIds.add_photo_input_mode, ViewIds.change_video,
                ViewIds.change_video_input_mode, ViewIds.attach_votes, ViewIds.attach_votes_input_mode}) {
            attachButtons.add(view.findViewById(id));
        }
        descriptionInput = view.findViewById(ViewIds.description);
        descriptionInput.setText(text);
        descriptionPanel = view.findViewById(ViewIds.desc_container);
        groupPanel = view.findViewById(ViewIds.post_editor_group);
        groupName = view.findViewById(ViewIds.group_name);
        votesPanel = view.findViewById(ViewIds.votes_section);
        addVoteButton = view.findViewById(ViewIds.add_vote_button);
        videoPanel = view.findViewById(ViewIds.video_panel);
        // vote_1 to vote_4 are consecutive ids: each row holds its selector, then its input.
        for (int i = 0; i < 4; i++) {
            ViewGroup row = view.findViewById(ViewIds.vote_1 + i);
            voteRows.add(row);
            voteSelectors.add((StylingTextView) row.getChildAt(0));
            voteInputs.add((StylingEditText) row.getChildAt(1));
        }
        setGroup(draft.group);
        if (attachmentMode == AttachmentMode.VOTE) {
            // A vote post opens with its two options shown, as attach_votes leaves them.
            attachmentMode = AttachmentMode.ANY;
            view.findViewById(ViewIds.attach_votes).performClick();
        }
        updateAttachmentState();
        if (pickedVideo != null) {
            new FilePickedCallback(this, 6).onItemChosen(pickedVideo);
            pickedVideo = null;
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        PublishTimer.getInstance().startTime = SystemClock.uptimeMillis();
    }

    @Override
    public void onPause() {
        PublishTimer.getInstance().pause();
        super.onPause();
    }

    public void setGroup(@Nullable PostGroup group) {
        draft.group = group;
        if (groupPanel != null) {
            groupPanel.setVisibility(group != null ? View.VISIBLE : View.GONE);
            groupName.setText(group != null ? group.name : "");
        }
    }

    /** A shown vote row takes a new vote; the attachment buttons follow attachmentMode. */
    public void onVotesAttached() {
        voteInputs.get(0).requestFocus();
    }

    /** Only what the mode allows can be attached: anything, or nothing more once one attachment is there. */
    public void updateAttachmentState() {
        boolean any = attachmentMode == AttachmentMode.ANY;
        for (View button : attachButtons) {
            button.setEnabled(any);
        }
    }

    /** The description (with the input-mode buttons) or the attachment choice (with the plain buttons). */
    public void setDescriptionMode(boolean description) {
        View view = getView();
        descriptionPanel.setVisibility(description ? View.VISIBLE : View.GONE);
        view.findViewById(ViewIds.description_for_new_post).setVisibility(description ? View.GONE : View.VISIBLE);
        view.findViewById(ViewIds.post_type_sel_input_mode_layout).setVisibility(description ? View.VISIBLE : View.GONE);
        view.findViewById(ViewIds.post_type_sel_layout).setVisibility(description ? View.GONE : View.VISIBLE);
    }

    /** Picks a followed user to mention: the mention goes in at the cursor as "@name", marked by a MentionSpan. */
    public void openUserPicker() {
        FeedHost feedHost = getNewsFeedBackend().userInfoSync;
        String userId = feedHost.account != null ? feedHost.account.userId : null;
        if (userId == null) {
            feedHost.login(null, getHostActivity(), "post_mention");
            return;
        }
        feedHost.loadFollowing(userId, null, new Callback<Object>() {
            @Override
            public void onSuccess(Object result) {
                List<?> items = result instanceof HotRepliesResponse ? ((HotRepliesResponse<?>) result).items : new ArrayList<>();
                List<SocialUser> users = new ArrayList<>();
                List<String> names = new ArrayList<>();
                for (Object item : items) {
                    if (item instanceof SocialUser) {
                        users.add((SocialUser) item);
                        names.add(((SocialUser) item).name);
                    }
                }
                new AlertDialog.Builder(getHostActivity()).setItems(names.toArray(new String[0]),
                        (dialog, which) -> insertMention(users.get(which))).show();
            }
        });
    }

    private void insertMention(@NonNull SocialUser user) {
        String shown = "@" + user.name;
        SpannableString mention = new SpannableString(shown + " ");
        mention.setSpan(new MentionSpan(user.id, shown, descriptionInput.getCurrentTextColor()), 0, shown.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Editable editable = descriptionInput.getText();
        editable.insert(Math.max(descriptionInput.getSelectionStart(), 0), mention);
    }

    /** Opens a page over the composer, which stays beneath it. */
    public void showFragment(@NonNull BaseFragment4 fragment) {
        EventDispatcher2.post(new ShowRequest(fragment, ShowRequest.Mode.Add, 0x1003, AnimationIds.fragment_enter,
                AnimationIds.fragment_exit, null, null, false, true, false, null));
    }

    /** Leaves the composer (its back arrow, or the system's back when fromOSNavigation): the publish session ends. */
    public void exit(boolean fromOSNavigation) {
        PublishTimer.getInstance().finish();
        dismissComposer();
    }

    public void dismissComposer() {
        ViewUtils.hideKeyboard(descriptionInput);
        dismiss();
    }

    @Override
    public void onDismissRequest(boolean fromOSNavigation) {
        exit(false);
    }
}
