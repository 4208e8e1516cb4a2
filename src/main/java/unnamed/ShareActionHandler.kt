/*
 * Handles a chosen share target by branching on its enum ordinal. The branches open an in-app
 * share page, share prepared text, copy the link, call one of two callbacks, post a story with a
 * cached image, or share text with a cached message. Branches that complete a share post a
 * FeedbackPayload through EventDispatcher2. Text and news id come from the constructor, but some
 * branches read the id and origin from the passed ArticleInfo instead.
 */
package unnamed

import com.opera.android.BaseFragment

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.ShareStoryContent
import com.facebook.share.widget.ShareDialog
import com.opera.android.EventDispatcher2
import com.opera.android.news.newsfeed.FeedbackOrigin
import java.util.Collections

internal class ShareActionHandler(private val dismissCallback: Consumer2<Any?>?, private val text: String, private val context: Context, private val completeCallback: Consumer2<Any?>?, private val newsId: String, private val title: String?, private val description: String?, private val imageUrls: List<String>?, private val isSilent: Boolean, private val origin: FeedbackOrigin?) : ShareListener {
    override fun handleShare(info: ArticleInfo) {
        val shareTarget = info.shareTarget
        val ordinal = shareTarget.ordinal
        var shareText = this.text
        val newsId = this.newsId
        // Ordinal 1 opens an ArticleShareRequest fragment and starts the article_share timer
        // before showing it.
        if (ordinal == 1) {
            val transaction = BaseFragment.FragmentTransaction.create(ArticleShareRequest(shareText, "int", "news", newsId), false)
            PublishTimer.getInstance().begin("article_share", "link")
            FragmentNavigator.show(transaction)
        } else {
            val target = info.shareTarget
            val feedbackOrigin = info.origin
            val articleId = info.newsId
            if (ordinal != 2) {
                if (ordinal != 8) {
                    val list: List<String>? = null
                    // Ordinal 10 only calls completeCallback and ordinal 13 only calls
                    // dismissCallback; when that callback is null, nothing happens.
                    if (ordinal == 10) {
                        completeCallback?.accept(null)
                    } else if (ordinal != 13) {
                        if (ordinal != 14) {
                            // Default path: share data is cached under the target code plus this
                            // handler's newsId.
                            val shareManager = ShareManager.getFeedManager().shareManager
                            val targetId = shareTarget.code
                            val key = ShareManager.buildCacheKey(targetId, newsId)
                            val shareData = shareManager.shareDataCache.get(key) as ShareManager.ShareData?
                            if (shareData != null) {
                                val message = shareData.message
                                // A cached message is prepended on its own line, so "Hi" and "url"
                                // give "Hi\nurl"; SHARE_TWITTER keeps the bare text.
                                if (message != null && shareTarget != ArticleInfo.ShareTarget.SHARE_TWITTER) {
                                    shareText = message + "\n" + shareText
                                }
                            }
                            ShareManager.shareText(context, shareText, title, description, shareTarget, imageUrls, isSilent)
                            val packageName = shareTarget.packageName
                            // Feedback is posted only when the target names a non-empty package
                            // that is installed.
                            if (packageName != null && !TextUtils.isEmpty(packageName) && DeviceInfo.isPackageInstalled(packageName)) {
                                EventDispatcher2.post(FeedbackPayload(newsId, origin, targetId))
                            }
                        } else {
                            // Ordinal 14 needs an Activity for the dialog; if the context has no
                            // Activity behind it, nothing happens.
                            val activity = ViewUtils.unwrapActivity(context)
                            if (activity != null) {
                                val key = ShareManager.buildCacheKey(target.code, articleId)
                                // The story image is looked up under the target code and the
                                // ArticleInfo's newsId, not this handler's id.
                                val bitmap = ShareManager.getFeedManager().shareManager.imageCache.get(key) as Bitmap?
                                if (bitmap != null) {
                                    // The story is built only when this package is installed;
                                    // otherwise a toast names the target's label, with duration
                                    // 2500.
                                    if (DeviceInfo.isPackageInstalled("com.facebook.katana")) {
                                        val photoBuilder = SharePhoto.Builder()
                                        photoBuilder.setBitmap(bitmap)
                                        val photo = photoBuilder.build()
                                        val storyBuilder = ShareStoryContent.Builder()
                                        storyBuilder.setBackgroundAsset(photo)
                                        val shareData = ShareManager.getFeedManager().shareManager.shareDataCache.get(key) as ShareManager.ShareData?
                                        val bgColor: String? = if (shareData == null) {
                                            null
                                        } else {
                                            shareData.bgColor
                                        }
                                        // The background colour list is set only when cached share
                                        // data has a colour, and then as a one-item list.
                                        if (bgColor != null) {
                                            val colors = Collections.singletonList(bgColor)
                                            storyBuilder.setBackgroundColorList(if (colors != null) colors.toList() else list)
                                        }
                                        val content = storyBuilder.build()
                                        ShareDialog(activity).show(content, ShareDialog.Mode.AUTOMATIC)
                                        EventDispatcher2.post(FeedbackPayload(articleId, feedbackOrigin, target.code))
                                    } else {
                                        Toast2.makeText(context, context.getString(StringIds.app_not_installed, context.getString(target.labelRes)), 2500).show(false)
                                    }
                                } else if (!ShareManager.getFeedManager().shareManager.isImageFailed(key)) {
                                    // Reached only when there is no bitmap and the image is not
                                    // marked failed; a failed image shows no toast.
                                    Toast2.makeRes(StringIds.share_facebook_story_failed, context).show(false)
                                }
                            }
                        }
                    } else {
                        dismissCallback?.accept(null)
                    }
                } else {
                    // Ordinal 8 copies the text and confirms with a toast.
                    ContextResources.copyToClipboard(shareText)
                    Toast2.makeRes(StringIds.link_copied, context).show(false)
                }
            } else {
                // Ordinal 2 shares text built for SHARE_FACEBOOK, then posts feedback with the
                // ArticleInfo's id and origin.
                ShareMessageBuilder.share(shareText, ShareManager.buildShareText(shareText, title, description, ArticleInfo.ShareTarget.SHARE_FACEBOOK, imageUrls))
                EventDispatcher2.post(FeedbackPayload(articleId, feedbackOrigin, target.code))
            }
        }
    }
}
