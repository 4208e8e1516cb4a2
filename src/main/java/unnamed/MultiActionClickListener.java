/*
 * A single click listener class serves many screens. The kind passed to the constructor picks the
 * branch of onClick that runs, and target is cast to the type that branch expects: a dialog, an
 * onboarding fragment, a popup, the post composer, a profile screen, a feed item holder or an
 * overlay. A kind that does not match its target throws ClassCastException at click time. Kind 6
 * branches again on the clicked view's id and edits the composer's draft and views, up to building
 * a post and starting its upload.
 */
package unnamed;

import com.opera.android.EventDispatcher2;

import com.opera.android.BaseFragment;

import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.opera.android.App;
import com.opera.android.apexfootball.onboarding.FootballSuggestedTeamsFragment;
import com.opera.android.apexfootball.onboarding.FootballSuggestedTeamsViewModel;
import com.opera.android.apexfootball.scores.FootballScoresFragment;
import com.opera.android.BaseFragment.OverlayFragment;
import com.opera.android.custom_views.StylingEditText;
import com.opera.android.custom_views.StylingTextView;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.social.widget.PostEditText;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlin.reflect.KProperty;

public final class MultiActionClickListener implements View.OnClickListener {

    /**
     * Held as Object and cast anew on every click, according to kind.
     */
    public final Object target;
    /**
     * Values 0 to 8 select their own branches; any other value treats target as an
     * OverlayFragment.
     */
    public final int kind;

    public MultiActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((DismissibleDialog) target).dismiss();
                return;

            case 1:
                OnboardingConsentFragment consentFragment = (OnboardingConsentFragment) target;
                NewsFeedBackend feed = App.appState().getNewsFeedBackend();
                // Reports the skip of the consent intro before onboarding finishes.
                feed.feedbackTracker.sendDownloadResult(NewsUiElement.CONSENT_ONBOARDING_INTRO, "skip", false);
                consentFragment.finishOnboarding();
                return;

            case 2:
                KProperty<?>[] scoresProperties = FootballScoresFragment.delegatedProperties;
                ((FootballScoresFragment) target).onCloseClicked();
                return;

            case 3:
                KProperty<?>[] teamsProperties = FootballSuggestedTeamsFragment.delegatedProperties;
                FootballSuggestedTeamsFragment teamsFragment = (FootballSuggestedTeamsFragment) target;
                FootballSuggestedTeamsViewModel viewModel = teamsFragment.getViewModel();
                // Starts SkipTeamsAction in the view model's scope and finishes onboarding right
                // away, without waiting for the action.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new SkipTeamsAction(viewModel, null), 3);
                teamsFragment.finishOnboarding();
                return;

            case 4:
                OptionsPopup optionsPopup = (OptionsPopup) target;
                // The popup closes before the tag is read, so it closes even when the view has no
                // String tag or no callback is set.
                optionsPopup.popupWindow.dismiss();
                Object tag = view.getTag();
                // The clicked view's tag identifies the chosen option; a tag that is not a String
                // selects nothing.
                String selectedTag = tag instanceof String ? (String) tag : null;
                if (selectedTag != null) {
                    OptionCallback callback = optionsPopup.onOptionSelected;
                    if (callback != null) {
                        callback.invoke(selectedTag);
                        return;
                    }
                    return;
                }
                return;

            case 5:
                HashSet tags = InjectableFragment.registeredKeys;
                // This branch does not use target; it only posts a NavigationEvent.
                EventDispatcher2.send(new NavigationEvent());
                return;

            case 6:
                PostComposerFragment composer = (PostComposerFragment) target;
                int id = view.getId();
                ArrayList voteInputs = composer.voteInputs;
                PostEditPayload draft = composer.draft;
                // Each id check below handles one composer control; an id that matches none falls
                // through to the final return with no effect.
                if (id == ViewIds.desc_container) {
                    composer.descriptionInput.requestFocus();
                    return;
                }
                if (id == ViewIds.add_users || id == ViewIds.add_users_input_mode) {
                    ViewUtils.hideKeyboard(composer.descriptionInput);
                    composer.openUserPicker();
                    return;
                }
                if (id == ViewIds.add_group || id == ViewIds.add_group_input_mode) {
                    ViewUtils.hideKeyboard(composer.descriptionInput);
                    // The group picker opens seeded with the draft's current group and reports
                    // back through groupCallback.
                    composer.showFragment(BaseFragment.FragmentTransaction.create(new GroupPickerFragment(draft.group, composer.groupCallback), false));
                    return;
                }
                if (id == ViewIds.group_close) {
                    // Clearing the group also hides its panel and empties the
                    // name, so the views match the draft.
                    draft.group = null;
                    composer.groupPanel.setVisibility(View.GONE);
                    composer.groupName.setText("");
                    return;
                }
                if (id == ViewIds.actionbar_arrow_container) {
                    composer.exit(false);
                    return;
                }
                if (id == ViewIds.post) {
                    // When offline, a toast is shown and the draft stays untouched.
                    if (!App.networkMonitor().getNetworkStatus().isConnected()) {
                        composer.showToast(StringIds.offline_reading_no_network);
                        return;
                    }
                    ViewUtils.hideKeyboard(view);
                    // Without a host activity nothing is submitted, since the login call below
                    // needs it.
                    if (composer.getHostActivity() != null) {
                        // Rebuilds voteChoices from the first voteCount inputs and skips empty
                        // ones, so voteCount 3 with inputs "A", "" and "C" gives ["A", "C"]; a
                        // null voteChoices list is left as it is.
                        if (draft.voteCount > 0) {
                            ArrayList options = draft.voteChoices;
                            if (options != null) {
                                options.clear();
                                for (int i = 0; i < draft.voteCount; i++) {
                                    Editable text = ((StylingEditText) voteInputs.get(i)).getText();
                                    if (text != null) {
                                        String option = text.toString();
                                        if (!option.isEmpty()) {
                                            draft.voteChoices.add(option);
                                        }
                                    }
                                }
                            }
                        }
                        String content = "";
                        PostEditText descriptionInput = composer.descriptionInput;
                        if (descriptionInput != null) {
                            Editable description = descriptionInput.getText();
                            // The copy is rewritten, so the text visible in the input keeps its
                            // mention spans.
                            Editable newEditable = Editable.Factory.getInstance().newEditable(description);
                            List<String> mentions = draft.mentionedUserIds;
                            // Mentioned ids are rebuilt from scratch on every submit.
                            mentions.clear();
                            MentionSpan[] spans = newEditable.getSpans(0, newEditable.length(), MentionSpan.class);
                            if (spans != null) {
                                // Replace mention spans from the end so earlier offsets stay valid
                                for (int index = spans.length - 1; -1 < index; index--) {
                                    int spanStart = newEditable.getSpanStart(spans[index]);
                                    int spanEnd = newEditable.getSpanEnd(spans[index]);
                                    MentionSpan span = spans[index];
                                    // Each mention becomes opera markup that links the user id and
                                    // wraps the span's text.
                                    newEditable.replace(spanStart, spanEnd,
                                            StringBuilderUtils.appendAndBuild(new StringBuilder("<opera href='opera://dashboard/user/")
                                                    .append(span.userId).append("'>"), span.text, "</opera>"));
                                    String userId = spans[index].userId;
                                    // A user mentioned more than once is listed once, in
                                    // end-to-start order.
                                    if (!mentions.contains(userId)) {
                                        mentions.add(userId);
                                    }
                                }
                            }
                            // A description that is only whitespace leaves content as the empty
                            // string; otherwise the rewritten text is encoded with PostMarkup.
                            if (TextUtils.getTrimmedLength(newEditable) != 0) {
                                content = PostMarkup.encode(newEditable.toString());
                            }
                        }
                        draft.description = content;
                        PublishTimer publishTimer = PublishTimer.getInstance();
                        // Adds the time since startTime to totalDuration and reports the total as
                        // publish_submit under the session id. startTime is then reset to 0, and
                        // the session id doubles as the post id.
                        publishTimer.totalDuration = (SystemClock.uptimeMillis() - publishTimer.startTime) + publishTimer.totalDuration;
                        App.appState().getNewsFeedBackend().reportEvent(publishTimer.totalDuration, "publish_submit", publishTimer.sessionId, null, null, null, null);
                        publishTimer.startTime = 0L;
                        draft.postId = publishTimer.sessionId;
                        PostUploadTask create = PostUploadTask.create(draft);
                        // The upload task goes into a PostUploadCallback, which is passed to the
                        // login call with the host activity and the "upload_post" source.
                        BaseFragment.getNewsFeedBackend().userInfoSync.login(new PostUploadCallback(composer, create), composer.getHostActivity(), "upload_post");
                        return;
                    }
                    return;
                }
                if (id == ViewIds.add_vote_button) {
                    int shownVotes = draft.voteCount;
                    // There are at most four vote rows, and voteRows at index voteCount is the
                    // next hidden row; from voteCount 2, row 2 is shown and the count becomes 3.
                    // Reaching 4 hides the add button.
                    if (shownVotes < 4) {
                        composer.voteRows.get(shownVotes).setVisibility(View.VISIBLE);
                        int newVoteCount = draft.voteCount + 1;
                        draft.voteCount = newVoteCount;
                        if (newVoteCount == 4) {
                            composer.addVoteButton.setVisibility(View.GONE);
                            return;
                        }
                        return;
                    }
                    return;
                }
                if (id == ViewIds.attach_votes || id == ViewIds.attach_votes_input_mode) {
                    // Only one vote block is allowed, so a visible panel only triggers a toast.
                    if (composer.votesPanel.isShown()) {
                        composer.showToast(StringIds.text_only_one_vote_allow);
                        return;
                    }
                    ViewUtils.hideKeyboard(composer.descriptionInput);
                    draft.voteChoices = new ArrayList();
                    // Starts with two options, matching rows 0 and 1, which votes_close leaves
                    // visible.
                    draft.voteCount = 2;
                    View votesPanel = composer.votesPanel;
                    if (votesPanel != null) {
                        votesPanel.setVisibility(View.VISIBLE);
                    }
                    composer.onVotesAttached();
                    composer.attachmentMode = PostComposerFragment.AttachmentMode.VOTE;
                    composer.updateAttachmentState();
                    return;
                }
                if (id == ViewIds.votes_close) {
                    draft.voteCount = 0;
                    draft.voteChoices = new ArrayList();
                    composer.votesPanel.setVisibility(View.GONE);
                    // Clears all four inputs and selectors and hides rows 2 and 3, so the next
                    // attach starts again with two options.
                    for (int i = 0; i < 4; i++) {
                        ((StylingEditText) voteInputs.get(i)).setText("");
                        composer.voteSelectors.get(i).setSelected(false);
                        if (i > 1) {
                            composer.voteRows.get(i).setVisibility(View.GONE);
                        }
                    }
                    composer.attachmentMode = PostComposerFragment.AttachmentMode.ANY;
                    composer.updateAttachmentState();
                    // The add button returns because the count is back below four.
                    composer.addVoteButton.setVisibility(View.VISIBLE);
                    ViewUtils.hideKeyboard(view);
                    return;
                }
                if (id == ViewIds.video_panel) {
                    MediaAttachment.VideoAttachment video = draft.video;
                    if (video != null) {
                        composer.showFragment(BaseFragment.FragmentTransaction.create(new VideoPreviewFragment(video, null), false));
                        return;
                    }
                    return;
                }
                if (id == ViewIds.video_close) {
                    // Removing the video restores the ANY attachment mode and clears its
                    // thumbnail.
                    composer.attachmentMode = PostComposerFragment.AttachmentMode.ANY;
                    draft.thumbnail = null;
                    draft.video = null;
                    composer.videoPanel.setVisibility(View.GONE);
                    composer.updateAttachmentState();
                    return;
                }
                if (id == ViewIds.add_photo || id == ViewIds.add_photo_input_mode) {
                    FileBrowserFragment.pickImage(new MediaPickedCallback(composer, 6), null);
                    return;
                }
                if (id == ViewIds.change_video || id == ViewIds.change_video_input_mode) {
                    ViewUtils.hideKeyboard(composer.descriptionInput);
                    FileBrowserFragment.pickFiles(new String[]{"video/*"}, new FilePickedCallback(composer, 6), null);
                    return;
                }
                if (id == ViewIds.actionbar_title_text) {
                    // The publish timer finishes before the composer is dismissed.
                    PublishTimer.getInstance().finish();
                    composer.dismissComposer();
                    return;
                } else if (id == ViewIds.description_for_new_post) {
                    // Description mode is entered only while the description panel is hidden.
                    if (composer.descriptionPanel.getVisibility() == View.GONE) {
                        composer.setDescriptionMode(true);
                        composer.inTypeMode = false;
                        return;
                    }
                    return;
                } else {
                    // Reverses description mode: switches to type mode, then drops focus and the
                    // keyboard.
                    if (id == ViewIds.change_type_mode) {
                        composer.setDescriptionMode(false);
                        composer.inTypeMode = true;
                        composer.descriptionInput.clearFocus();
                        ViewUtils.hideKeyboard(composer.descriptionInput);
                        return;
                    }
                    return;
                }

            case 7:
                ProfileFragment profile = (ProfileFragment) target;
                // The user's profile opens only when this fragment is active, the account is
                // logged in and currentUser is loaded; otherwise the click does nothing.
                if (profile.isActive()) {
                    if (profile.accountManager.isLoggedIn()) {
                        UserInfo user = profile.currentUser;
                        if (user != null) {
                            EventDispatcher2.send(BaseFragment.FragmentTransaction.create(new UserProfileFragment(user, 1), true));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;

            case 8:
                FeedItem2 item = ((EmptyItemHolder) target).getItem();
                if (item != null) {
                    // A non-null item is cast to PublisherSlideItem; a null item makes the click
                    // do nothing.
                    PublisherSlideItem slideItem = (PublisherSlideItem) item;
                    slideItem.clickHandler.onMoreClicked(slideItem.publisher, "publisher_slide_more_card");
                    return;
                }
                return;

            default:
                OverlayFragment overlay = (OverlayFragment) target;
                // An overlay with no view, or one already dismissed, is ignored, so close is not
                // run on it again.
                if (overlay.getView() == null || overlay.dismissed) {
                    return;
                }
                overlay.close(true);
                return;
        }
    }
}
