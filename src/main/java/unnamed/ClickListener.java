/*
 * One click listener class serving several screens: the int type given at construction picks which
 * branch runs and what target is cast to, so a mismatched type and target pairing throws a
 * ClassCastException on the first click. Branches cover an ad card click, closing a feed page,
 * dismissing the enclosing football screen, dismissing a feed item with feedback, forwarding a
 * click to an ad title, the phone-number form, web back navigation and, for any other type,
 * starting a video ad.
 */
package unnamed;

import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.media3.common.MediaItem;

import com.opera.android.App;
import com.opera.android.BaseFragment;
import com.opera.android.ads.AdInstance;
import com.opera.android.apexfootball.FootballMainFragment;
import com.opera.android.apexfootball.onboarding.FootballOnboardingFragment;

import kotlin.reflect.KProperty;

public final class ClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AdItemViewHolder adItemViewHolder = (AdItemViewHolder) this.target;
                AdInstance adInstance = adItemViewHolder.adData;
                // The click is only passed on when an ad is loaded with a view, is not dismissed
                // and the holder reports itself clickable; otherwise the tap does nothing.
                if (adInstance != null && adInstance.adView != null && !adInstance.isDismissed() && adItemViewHolder.isClickable()) {
                    adItemViewHolder.adData.handleClick(false);
                    return;
                }
                return;
            case 1:
                FeedItemHolder feedPage = (FeedItemHolder) this.target;
                // The reason is set before close so the page already holds it as a back-button
                // close while closing.
                feedPage.closeReason = BaseFragment.CloseReason.BACK_BUTTON;
                feedPage.close(false);
                return;
            case 2:
                KProperty<?>[] properties = FootballOnboardingFragment.delegatedProperties;
                // Walk up the fragment hierarchy to the enclosing football screen
                Fragment parentFragment = ((FootballOnboardingFragment) this.target).getParentFragment();
                while (true) {
                    if (parentFragment == null) {
                        parentFragment = null;
                        break;
                    } else if (parentFragment instanceof FootballMainFragment) {
                        break;
                    } else {
                        parentFragment = parentFragment.getParentFragment();
                    }
                }
                // Reaching the root without finding a FootballMainFragment leaves parentFragment
                // null and nothing is dismissed.
                if ((parentFragment instanceof FootballMainFragment ? parentFragment : null) != null) {
                    FootballMainFragment footballMainFragment = (FootballMainFragment) parentFragment;
                    footballMainFragment.dismiss();
                    return;
                }
                return;
            case 3:
                FeedItem2 feedItem2 = (FeedItem2) this.target;
                // Only dismissible items react; for them the dismiss runs first and then a
                // feedback event for the item's article is queued on the shared feed tracker.
                if (feedItem2 instanceof DismissibleFeedItem) {
                    DismissibleFeedItem dismissibleFeedItem = (DismissibleFeedItem) feedItem2;
                    dismissibleFeedItem.onDismissClicked();
                    FeedbackTracker feedbackTracker = FeedItem2.feedServices().feedTracker;
                    feedbackTracker.enqueueImpression(new FeedbackTracker.BasicArticleEvent(7, dismissibleFeedItem.article), false);
                    return;
                }
                return;
            case 4:
                // A tap on the card is redirected as a click on the native ad's title view, if the
                // ad view provides one.
                View titleTextView = ((MaxNativeAdCardHolder) this.target).nativeAdView.getTitleTextView();
                if (titleTextView != null) {
                    titleTextView.performClick();
                    return;
                }
                return;
            case 5:
                PhoneNumberInputFragment fragment = (PhoneNumberInputFragment) this.target;
                // Without an attached activity every button is ignored; otherwise the tapped
                // view's id selects the action, and unknown ids do nothing.
                if (fragment.getActivity() != null) {
                    int id = view.getId();
                    if (id == ViewIds.back) {
                        fragment.getActivity().finish();
                        return;
                    } else if (id == ViewIds.country_container) {
                        fragment.showCountryPicker();
                        return;
                    } else if (id == ViewIds.clear_all) {
                        fragment.phoneInput.setText("");
                        return;
                    } else if (id == ViewIds.send) {
                        // Spaces are stripped after trimming, so an input of " 12 34 56 " becomes
                        // "123456".
                        String replace = fragment.phoneInput.getText().toString().trim().replace(" ", "");
                        // An invalid number skips to the end of this branch, which shows the error
                        // view and puts focus back on the field.
                        if (PhoneNumberInputFragment.isValidNumber(fragment.numberValidator, fragment.inputText, fragment.country.dialCode)) {
                            fragment.phoneInput.clearFocus();
                            fragment.progressView.setVisibility(View.VISIBLE);
                            FeedHost userInfoSync = App.appState().getNewsFeedBackend().userInfoSync;
                            // With dial code 44 and digits 123456 this builds "+44-123456".
                            String phoneNumber = "+" + fragment.country.dialCode + "-" + replace;
                            PhoneNumberInputFragment.PasswordCheckCallback callback = new PhoneNumberInputFragment.PasswordCheckCallback(fragment, view, replace);
                            // Each of the two checks receives the callback; if either returns
                            // false, no request is sent from here.
                            if (FeedHost.checkEndpoint(userInfoSync.endpoint, callback)) {
                                SocialApi request = userInfoSync.apiFactory.create(userInfoSync.endpoint, userInfoSync.account);
                                FeedHost.CallbackWrapper<Boolean> wrapper = userInfoSync.new CallbackWrapper<>(callback);
                                if (request.checkReady(wrapper)) {
                                    // The GET asks about the built phone number, and its body is
                                    // parsed as a boolean and delivered through the wrapper.
                                    Uri.Builder builder = request.baseUri()
                                            .appendEncodedPath("social/v1/user/check_password_set");
                                    builder.appendQueryParameter("phone_number", phoneNumber);
                                    SocialApi.Request params = request.get(builder.build());
                                    SocialApi.ResponseHandler<Boolean> handler = new SocialApi.ResponseHandler<>(new BooleanResult.Parser(), wrapper);
                                    request.dispatcher.enqueue(params, handler, wrapper);
                                }
                            }
                            return;
                        }
                        fragment.errorView.setVisibility(View.VISIBLE);
                        fragment.phoneInput.requestFocus();
                        return;
                    } else {
                        return;
                    }
                }
                return;
            case 6:
                WebHolder webHolder = (WebHolder) this.target;
                WebView webView = webHolder.webView;
                // Back only moves within the WebView's own history; on its first page the tap does
                // nothing.
                if (webView != null && webView.canGoBack()) {
                    webHolder.webView.goBack();
                    return;
                }
                return;
            default:
                // Every type other than 0 to 6 lands here and expects a VideoAdController.
                VideoAdController playerController = (VideoAdController) this.target;
                MediaItem video = playerController.mediaItem;
                if (video != null) {
                    String mediaId = video.mediaId;
                    if (mediaId != null) {
                        VideoPlayerView videoPlayerView = playerController.videoView;
                        int state = videoPlayerView.state;
                        // States 7 and 4 resume playback directly; any other state loads the media
                        // id as the data source, sets up controls and marks playRequested instead
                        // of playing at once.
                        if (state == 7 || state == 4) {
                            videoPlayerView.play();
                        } else {
                            videoPlayerView.dataSource = mediaId;
                            videoPlayerView.setupControls();
                            playerController.playRequested = true;
                        }
                        // The flag is static, so any manual play with a media id turns off
                        // autoplay for every VideoAdController.
                        VideoAdController.autoPlayEnabled = false;
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
