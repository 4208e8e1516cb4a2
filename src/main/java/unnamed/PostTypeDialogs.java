/*
 * Entry points for creating posts in the social feed. startMediaAccountFlow logs the user in and
 * then routes them by the media state of their account. showPostTypeSheet builds the list of post
 * types, logs where the request came from, and queues a selection sheet through a context service.
 * Both return at once, doing nothing, when context or the FeedHost is null.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.news.social.widget.SquadPostStartPopup;

import java.util.ArrayList;
import java.util.List;

public final class PostTypeDialogs {
    /**
     * When offline, a toast is shown and no login is attempted.
     */
    public static void startMediaAccountFlow(@Nullable Context context, @Nullable final FeedHost socialManager) {
        if (context != null && socialManager != null) {
            if (!App.networkMonitor().getNetworkStatus().isConnected()) {
                Toast.makeText(context, StringIds.network_error_for_we_media, Toast.LENGTH_SHORT).show();
            } else {
                // The callback ignores errors and cancellation, and reports itself as never
                // cancelled.
                socialManager.login(new FeedAdapter.ApiCallback() {
                    @Override
                    public void onError(@NonNull ApiResult apiResult) {
                    }

                    @Override
                    public boolean isCancelled() {
                        return false;
                    }

                    @Override
                    public void onCancelled() {
                    }

                    @Override
                    public void onSuccess(@NonNull Object object) {
                        UserInfo userInfo;
                        if (socialManager != null && context != null) {
                            userInfo = socialManager.getUserInfo();
                            if (userInfo != null) {
                                // A mediaState of 0 does nothing. Otherwise EnumSupport.ordinal
                                // picks the case: ordinals 2 and 3 open registration, 1 shows a
                                // pending toast, 0 opens the account fragment in CREATE mode, and
                                // any other ordinal does nothing.
                                int status = userInfo.mediaState;
                                if (status != 0) {
                                    switch (EnumSupport.ordinal(status)) {
                                        default:
                                            break;
                                        case 3:
                                        case 2:
                                            MediaAccountFragment.showRegistration(null);
                                            break;
                                        case 1:
                                            Toast.makeText(context, StringIds.media_user_pending, Toast.LENGTH_SHORT).show();
                                            break;
                                        case 0:
                                            MediaAccountFragment.show(new MediaAccountFragment(null, 0, MediaAccountFragment.Mode.CREATE, null));
                                            break;
                                    }
                                }
                            }

                        }
                    }
                }, context, "clip_posts");
            }
        }
    }

    /**
     * from must be non-null, because it is compared with equals.
     */
    public static void showPostTypeSheet(@Nullable PostGroup postGroup, @Nullable FeedHost socialManager, @Nullable Context context, @NonNull String from, @Nullable List list) {
        if (socialManager != null && context != null) {
            ArrayList<PostTypeItem> postTypes = new ArrayList<>();
            // Items are added in this order: text, photo, video, vote, and then, optionally,
            // article.
            PostTypeItem textItem = new PostTypeItem(ResourceIds3.glyph_post_type_sel_text, PostTypeItem.Type.POST_TYPE_TEXT, StringIds.title_text);
            PostTypeItem photoItem = new PostTypeItem(ResourceIds3.glyph_post_type_sel_photo, PostTypeItem.Type.POST_TYPE_PHOTO, StringIds.title_photo);
            PostTypeItem videoItem = new PostTypeItem(ResourceIds3.glyph_post_type_sel_video, PostTypeItem.Type.POST_TYPE_VIDEO, StringIds.post_video_selector_video);
            PostTypeItem voteItem = new PostTypeItem(ResourceIds3.glyph_post_type_sel_vote, PostTypeItem.Type.POST_TYPE_VOTE, StringIds.title_vote);
            PostTypeItem articleItem = new PostTypeItem(ResourceIds3.glyph_post_type_sel_article, PostTypeItem.Type.POST_TYPE_ARTICLE, StringIds.text_article);
            postTypes.add(textItem);
            postTypes.add(photoItem);
            postTypes.add(videoItem);
            postTypes.add(voteItem);
            // Article is added only when the flag is enabled and from is one of three origins. For
            // example, from "news_main" with the flag on gives five items; any other origin gives
            // four.
            if (FeedConfig.FeedConfigFlag.CAN_REGISTER_MEDIA_ACCOUNT.isEnabled(FeedConfig.PREFS) && (from.equals("news_main") || from.equals("social_videos") || from.equals("float_bar_me"))) {
                postTypes.add(articleItem);
            }

            // The origin event is queued before the sheet is requested.
            App.appState().getNewsFeedBackend().feedTracker.enqueueSocialEvent(new FeedbackTracker.OriginEntryEvent(from, null));
            // The sheet queue is looked up as a named system service on the context and cast to
            // ItemAdapter.
            ItemAdapter sheetManager = (ItemAdapter) context.getSystemService("com.opera.android.ui.SHEET_QUEUE_SERVICE");
            // The handler receives every input, so the chosen post type can be acted on later with
            // the same group, origin and list.
            PostTypeSelectionHandler callback = new PostTypeSelectionHandler(postGroup, socialManager, context, from, list);
            int defaultPage = SquadPostStartPopup.defaultPage;
            DialogBuilder2.DialogConfig config = new DialogBuilder2.DialogConfig(LayoutIds.dialog_post_sel, new PostTypeListAdapter(context, postTypes, callback), false);
            sheetManager.enqueue(config);
        }
    }
}
