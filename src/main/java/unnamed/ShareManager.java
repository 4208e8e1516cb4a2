/*
 * Shares article links to messaging apps, email, a configured third-party app or the system
 * chooser. It also keeps per-key caches of share data and images, and announces each change to
 * registered ShareListeners. showSharePopup either opens a share sheet or builds the target list
 * for a popup dialog, both driven by a ShareActionHandler. shareText builds an intent from
 * buildShareText and hands it to startShareIntent, which routes by target. sendToSquad posts an
 * article through the user sync service when the feature is on and the user is logged in. The
 * caches and listeners are instance state, and the remaining methods are static.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.IntentUtils;
import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.internal.NewsFeedSystemReceiver;
import com.opera.android.news.social.widget.SharePopup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public final class ShareManager {
    /**
     * Entries may map a key to null: the setters store null only with keepEmpty set, and otherwise
     * a null removes the key.
     */
    @NonNull
    public final CacheMap shareDataCache = new CacheMap(true, 8);
    @NonNull
    public final CacheMap imageCache = new CacheMap(true, 8);
    @NonNull
    public final ListenerList<ShareListener> listeners = new ListenerList<>();
    @Nullable
    public ArticleInfo currentShare;

    @NonNull
    public static NewsFeedBackend getFeedManager() {
        return App.appState().getNewsFeedBackend();
    }

    /**
     * Returns null when required text is missing: SHARE_WHATSAPP needs a title or a summary, other
     * targets need a title, and every target needs a non-empty link. Only SHARE_WHATSAPP passes
     * the summary on; the configured footer string is always passed to ShareMessageBuilder.
     */
    @Nullable
    public static String buildShareText(@NonNull String link, @Nullable String title, @Nullable String summary, @NonNull ArticleInfo.ShareTarget target, @Nullable List<String> tags) {
        String whatsappSummary;
        if (target == ArticleInfo.ShareTarget.SHARE_WHATSAPP) {
            if (TextUtils.isEmpty(summary) && TextUtils.isEmpty(title)) {
                return null;
            }
        } else if (TextUtils.isEmpty(title)) {
            return null;
        }
        if (TextUtils.isEmpty(link)) {
            return null;
        }
        if (target == ArticleInfo.ShareTarget.SHARE_WHATSAPP) {
            whatsappSummary = summary;
        } else {
            whatsappSummary = null;
        }
        return ShareMessageBuilder.build(link, whatsappSummary, title, FeedConfig.StringOption.SHARE_MESSAGE_FOOTER.get(FeedConfig.PREFS), tags);
    }

    /**
     * The key starts from id and "_" via StringAppender.builderOf, then gets the getSharePackage
     * result; a null package appends the text null, so a target that is not installed still yields
     * a fixed key.
     */
    @NonNull
    public static String buildCacheKey(@NonNull int shareType, @Nullable String id) {
        StringBuilder builder = StringAppender.builderOf(id, "_");
        builder.append(getSharePackage(shareType));
        return builder.toString();
    }

    /**
     * Converts the share type to an ordinal and returns the target name only when the app package
     * checked for that ordinal is installed. Ordinals 0 and 1 use one package check, while 2, 3
     * and 4 each have their own; any other ordinal returns null.
     */
    @Nullable
    public static String getSharePackage(@NonNull int shareType) {
        String result;
        int index = TaskJsonCodec.toOrdinal(shareType);
        String name = MultiCallback.shareTargetName(shareType);
        if (index == 0 || index == 1) {
            if (!DeviceInfo.isPackageInstalled("com.facebook.katana")) {
                name = null;
            }
            return name;
        } else if (index != 2) {
            if (index == 3) {
                if (!DeviceInfo.isPackageInstalled("com.twitter.android")) {
                    name = null;
                }
                return name;
            } else if (index != 4) {
                return null;
            } else {
                if (!DeviceInfo.isPackageInstalled("com.facebook.orca")) {
                    name = null;
                }
                return name;
            }
        } else {
            if (!DeviceInfo.isPackageInstalled("com.whatsapp")) {
                result = null;
            } else {
                result = name;
            }
            return result;
        }
    }

    /**
     * Returns without posting unless the squad flag is on and the user is logged in.
     */
    public static void sendToSquad(@NonNull NewsArticle newsArticle, @NonNull String description, @NonNull String origin) {
        if (!FeedConfig.FeedConfigFlag.ENABLE_SQUAD.isEnabled(FeedConfig.PREFS) || !getFeedManager().userInfoSync.isLoggedIn()) {
            return;
        }
        PostEditPayload postEditPayload = new PostEditPayload();
        postEditPayload.description = description;
        postEditPayload.innerType = "news";
        postEditPayload.innerId = newsArticle.feedInfo.id;
        Uri uri = newsArticle.shareUri;
        // The share URI is preferred; the article url is used when the URI is null or its text is
        // empty, and no meta fetch starts for an empty result.
        String url = ((uri == null || TextUtils.isEmpty(uri.toString())) ? newsArticle.url : uri).toString();
        if (!TextUtils.isEmpty(url)) {
            getFeedManager().userInfoSync.fetchMetaInfo(url, new RecordLoader(postEditPayload, newsArticle, origin));
        }
    }

    public static void startShareIntent(@NonNull Context context, @NonNull ArticleInfo.ShareTarget target, @NonNull Intent intent, boolean isSharePrompt) {
        // SHARE_MORE opens the system chooser with the IntentSender of a broadcast to
        // NewsFeedSystemReceiver, which carries the share-prompt flag and the intent's MIME type.
        if (ArticleInfo.ShareTarget.SHARE_MORE == target) {
            Intent chooserIntent = new Intent(context, NewsFeedSystemReceiver.class);
            chooserIntent.setAction("android.intent.action.CHOOSER");
            chooserIntent.putExtra("is_share_prompt", isSharePrompt);
            chooserIntent.setType(intent.getType());
            Random random = IntentUtils.random;
            // A fresh random request code makes each call very likely get its own PendingIntent
            // instead of updating an earlier one through FLAG_UPDATE_CURRENT.
            int requestCode = random.nextInt();
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            // Android S and later require an explicit mutability flag; a mutable intent lets the
            // system add extras such as the chosen component when it fires.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
            }
            PendingIntent broadcast = PendingIntent.getBroadcast(context, requestCode, chooserIntent, flags);
            context.startActivity(Intent.createChooser(intent, context.getString(StringIds.share_to_app), broadcast.getIntentSender()));
        } else if (ArticleInfo.ShareTarget.SHARE_THIRD_PARTY == target) {
            String thirdPartyPackage = ArticleInfo.getThirdPartyPackage();
            if (!TextUtils.isEmpty(thirdPartyPackage)) {
                String thirdPartyActivity = ArticleInfo.getThirdPartyActivity();
                if (TextUtils.isEmpty(thirdPartyActivity)) {
                    intent.setPackage(thirdPartyPackage);
                } else {
                    intent.setClassName(thirdPartyPackage, thirdPartyActivity);
                }
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast2.make(context, context.getString(StringIds.app_not_installed, thirdPartyPackage), 5000).show(false);
                    ArticleInfo.clearThirdPartyTarget();
                } catch (SecurityException e) {
                    Toast2.make(context, context.getString(StringIds.text_for_share_failed), 5000).show(false);
                    ArticleInfo.clearThirdPartyTarget();
                }
            } else {
                // Without a stored package nothing is launched.
                return;
            }
        } else if (ArticleInfo.ShareTarget.SHARE_EMAIL == target) {
            TextUtils.isEmpty(target.packageName);
            // Email launches the SENDTO intent as built; a missing app shows a toast only when the
            // target has a label resource.
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                int labelRes = target.labelRes;
                if (labelRes > 0) {
                    Toast2.make(context, context.getString(StringIds.app_not_installed, context.getString(labelRes)), 5000).show(false);
                }
            }
        } else if (!TextUtils.isEmpty(target.packageName)) {
            String activityName = target.activityName;
            if (TextUtils.isEmpty(activityName)) {
                intent.setPackage(target.packageName);
            } else {
                intent.setClassName(target.packageName, activityName);
            }
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                int labelRes = target.labelRes;
                if (labelRes > 0) {
                    Toast2.make(context, context.getString(StringIds.app_not_installed, context.getString(labelRes)), 5000).show(false);
                }
            } catch (Exception e) {
                Toast2.make(context, context.getString(StringIds.text_for_share_failed), 5000).show(false);
            }
        }
    }

    /**
     * Email uses a SENDTO mailto: intent with no MIME type, and the rest use a text/plain SEND
     * intent. When buildShareText returns null the bare link is sent as text. NEW_TASK lets
     * startActivity work from a non-Activity context.
     */
    public static void shareText(@NonNull Context context, @NonNull String link, @Nullable String title, @Nullable String summary, @NonNull ArticleInfo.ShareTarget target, @Nullable List<String> tags, boolean isSharePrompt) {
        Intent intent;
        if (target == ArticleInfo.ShareTarget.SHARE_EMAIL) {
            intent = new Intent("android.intent.action.SENDTO", Uri.parse("mailto:"));
        } else {
            intent = new Intent("android.intent.action.SEND");
        }
        intent.putExtra("android.intent.extra.SUBJECT", title);
        String shareText = buildShareText(link, title, summary, target, tags);
        if (shareText == null) {
            shareText = link;
        }
        intent.putExtra("android.intent.extra.TEXT", shareText);
        if (target != ArticleInfo.ShareTarget.SHARE_EMAIL) {
            intent.setType("text/plain");
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startShareIntent(context, target, intent, isSharePrompt);
    }

    public static void showSharePopup(@NonNull Context context, @NonNull String link, @Nullable String title, @Nullable String summary, @NonNull String url, @Nullable List<String> tags, boolean isSharePrompt, boolean showSocial, @Nullable FeedbackOrigin feedbackOrigin, boolean showReport, @Nullable Consumer2<Void> onShared, @Nullable Consumer2<Void> onClosed, boolean useShareSheet) {
        String originValue;
        ShareActionHandler shareActionHandler = new ShareActionHandler((Consumer2) onShared, link, context, (Consumer2) onClosed, url, title, summary, tags, useShareSheet, feedbackOrigin);
        // With useShareSheet the sheet is shown and the method returns, so no SHARE_PAGE event is
        // reported on that path.
        if (useShareSheet) {
            if (feedbackOrigin != null) {
                originValue = feedbackOrigin.apiValue;
            } else {
                originValue = null;
            }
            new ShareListenerHolderUnused(shareActionHandler, url, originValue).show(context);
            return;
        }
        Analytics.instance.report(Analytics.Event.SHARE_PAGE);
        // Targets are copied from the defaults; squad and then third-party are inserted at index
        // 0, so when both apply the third-party target ends up first.
        ArrayList targets = new ArrayList(ArticleInfo.getDefaultTargets());
        if (FeedConfig.FeedConfigFlag.SHARE_TO_SQUAD.isEnabled(FeedConfig.PREFS)) {
            targets.add(0, ArticleInfo.ShareTarget.SHARE_SQUAD);
        }
        String thirdPartyPackage = ArticleInfo.getThirdPartyPackage();
        // The third-party target is offered only when its package is installed and it is not
        // already among the default targets.
        if (!TextUtils.isEmpty(thirdPartyPackage) && DeviceInfo.isPackageInstalled(thirdPartyPackage) && !ArticleInfo.isDefaultTarget(thirdPartyPackage, ArticleInfo.getThirdPartyActivity())) {
            targets.add(0, ArticleInfo.ShareTarget.SHARE_THIRD_PARTY);
        }
        String origin = null;
        if (feedbackOrigin != null) {
            origin = feedbackOrigin.apiValue;
        }
        ArrayList shareItems = new ArrayList();
        Iterator it = targets.iterator();
        while (it.hasNext()) {
            ArticleInfo.ShareTarget target = (ArticleInfo.ShareTarget) it.next();
            // SHARE_MORE always gets an item; other targets are dropped when ArticleInfo.create
            // returns null.
            if (target == ArticleInfo.ShareTarget.SHARE_MORE) {
                shareItems.add(ArticleInfo.createMoreItem(url, origin, false));
            } else {
                ArticleInfo item = ArticleInfo.create(context, target, url, origin);
                if (item != null) {
                    shareItems.add(item);
                }
            }
        }
        ArrayList actionItems = new ArrayList();
        if (showSocial && FeedConfig.FeedConfigFlag.ENABLE_SOCIAL.isEnabled(FeedConfig.PREFS)) {
            actionItems.add(ArticleInfo.createSocialItem(url, origin, false, isSharePrompt));
        }
        // Copy link is always in the action row, and report is added only when showReport is true;
        // each passes its drawable id twice.
        int copyLink = DrawableResources.copy_link;
        actionItems.add(new ArticleInfo(copyLink, copyLink, ArticleInfo.ShareTarget.SHARE_COPY_LINK, StringIds.ctx_menu_copy_link, (String) null, url, origin));
        if (showReport) {
            int report = DrawableResources.report;
            actionItems.add(new ArticleInfo(report, report, ArticleInfo.ShareTarget.SHARE_REPORT, StringIds.comments_report_abuse, (String) null, url, origin));
        }
        SheetHost.from(context).show(SharePopup.createShareDialog(context, shareItems, actionItems, shareActionHandler, false, false, false));
    }

    /**
     * True when the key is present but maps to null, which setImage stores only with keepEmpty
     * set.
     */
    public final boolean isImageFailed(@NonNull String key) {
        CacheMap cache = this.imageCache;
        return cache.containsKey(key) && cache.get(key) == null;
    }

    /** A key stored without a bitmap: its image was asked for and has not arrived. */
    public final boolean isImageLoading(@NonNull String key) {
        return imageCache.containsKey(key) && imageCache.get(key) == null;
    }

    /**
     * A null bitmap is kept as a null entry only with keepEmpty; otherwise it removes the key.
     * Listeners hear about the key on both paths, even when nothing was stored.
     */
    public final void setImage(@NonNull String key, @Nullable Bitmap bitmap, boolean keepEmpty) {
        if (keepEmpty || bitmap != null) {
            this.imageCache.put(key, bitmap);
        } else {
            this.imageCache.remove(key);
        }
        ListenerList.ListenerIterator iterator = MultiListener.createInstance(this.listeners, this.listeners);
        while (iterator.hasNext()) {
            ((ShareListener) iterator.next()).onImageChanged(key);
        }
    }

    /**
     * Follows the same store-or-remove rule as setImage, then calls onShareDataChanged on every
     * listener with the key.
     */
    public final void setShareData(@NonNull String key, @Nullable ShareData shareData, boolean keepEmpty) {
        if (keepEmpty || shareData != null) {
            this.shareDataCache.put(key, shareData);
        } else {
            this.shareDataCache.remove(key);
        }
        ListenerList.ListenerIterator iterator = MultiListener.createInstance(this.listeners, this.listeners);
        while (iterator.hasNext()) {
            ((ShareListener) iterator.next()).onShareDataChanged(key);
        }
    }

    /**
     * Receives the key whose image or share data entry was just set or removed.
     */
    public interface ShareListener {
        void onImageChanged(@NonNull String key);

        void onShareDataChanged(@NonNull String key);
    }

    /**
     * Holds a share message, image URL and background color in final fields, any of which may be
     * null.
     */
    public static final class ShareData {
        @Nullable
        public final String bgColor;
        @Nullable
        public final String imageUrl;
        @Nullable
        public final String message;

        public ShareData(@Nullable String message, @Nullable String imageUrl, @Nullable String bgColor) {
            this.message = message;
            this.imageUrl = imageUrl;
            this.bgColor = bgColor;
        }

        @Override
        @NonNull
        public final String toString() {
            // Puts each field on its own line in the order image URL, background color, message; a
            // null field prints as null.
            return "\nshareImageUrl: " + this.imageUrl + "\nshareBgColor: " + this.bgColor + "\nshareMessage: " + this.message;
        }
    }
}
