package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.BaseFragment;

/**
 * The creator (we-media) account pages, web pages whose addresses the clip config gives: a new
 * article (CREATE) and a draft to go on with (DRAFT) on the publish page, an article's preview
 * (PREVIEW) on the preview page, and the account registration and status page. The article id
 * goes to the page as its "id" query parameter.
 */
public class MediaAccountFragment extends RedPacketPresenter {
    public enum Mode {
        CREATE, PREVIEW, DRAFT
    }

    @Nullable
    public final String articleId;
    @NonNull
    public final Mode mode;

    /** titleRes 0 gives the creator title; the arguments, when given, become the page's arguments. */
    public MediaAccountFragment(@Nullable String articleId, int titleRes, @NonNull Mode mode, @Nullable Bundle arguments) {
        super(titleRes != 0 ? titleRes : StringIds.creator, pageUrl(mode == Mode.PREVIEW
                ? AppServices2.getInstance().getConfig().weMediaArticlePreviewUrl
                : AppServices2.getInstance().getConfig().weMediaArticlePublishUrl, articleId));
        this.articleId = articleId;
        this.mode = mode;
        if (arguments != null) {
            setArguments(arguments);
        }
    }

    @NonNull
    public static String pageUrl(@Nullable String base, @Nullable String articleId) {
        if (TextUtils.isEmpty(base)) {
            return "";
        }
        return TextUtils.isEmpty(articleId) ? base
                : Uri.parse(base).buildUpon().appendQueryParameter("id", articleId).build().toString();
    }

    /** Nothing opens while the clip config has no address for the page. */
    public static void show(@NonNull RedPacketPresenter page) {
        if (!TextUtils.isEmpty(page.url)) {
            DeepLinkHandler.showFragment(BaseFragment.FragmentTransaction.create(page, true));
        }
    }

    /** The registration and status page of the creator account; the source, when given, is passed as "source". */
    public static void showRegistration(@Nullable String source) {
        String url = pageUrl(AppServices2.getInstance().getConfig().weMediaRegisterUrl, null);
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(source)) {
            url = Uri.parse(url).buildUpon().appendQueryParameter("source", source).build().toString();
        }
        show(RedPacketPresenter.create(StringIds.creator, url));
    }
}
