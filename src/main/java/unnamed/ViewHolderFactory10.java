/*
 * Chooses the view holder for a feed page. A tab item with a non-empty page URL gets a
 * WebPageView. Every other item gets a pager holder, whose column count comes from the first
 * handler that reports the item as full width and whose item type depends on the key.
 */
package unnamed;

import com.opera.android.BaseFragment;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.List;

public final class ViewHolderFactory10 implements ViewHolderFactory7 {
    @NonNull
    public final List<FeedLayoutAdapter> handlers;

    public ViewHolderFactory10(@NonNull List<FeedLayoutAdapter> handlers) {
        this.handlers = handlers;
    }

    @Override
    @NonNull
    public final FeedViewHolder createViewHolder(@NonNull ViewGroup viewGroup, @NonNull KeyedItem item) {
        if (item instanceof TabItem) {
            FeedConfig2 config = ((TabItem) item).config;
            String url = config.pageUrl;
            // TextUtils.isEmpty treats null and an empty URL alike, so such tabs fall through to
            // the pager path.
            if (!TextUtils.isEmpty(url)) {
                return new WebPageView(viewGroup, item, url, config.disablePullRefresh);
            }
        }
        // Only the first matching handler counts. With no match, columns stays 0.
        Iterator<FeedLayoutAdapter> it = this.handlers.iterator();
        int columns = 0;
        while (true) {
            if (it.hasNext()) {
                FeedLayoutAdapter feedLayoutAdapter = it.next();
                if (feedLayoutAdapter.isFullWidth(item)) {
                    columns = feedLayoutAdapter.getItemCount();
                    break;
                }
            } else {
                break;
            }
        }
        // clip_viral is checked before the clip prefix because it also starts with clip. Keys
        // outside both cases get the same PagerItem as clip_viral.
        if ("clip_viral".equals(item.getKey())) {
            return new BaseFragment.PageViewHolder(viewGroup.getContext(), new PagerItem(columns, ViewIds.extra_view_pager_viral), viewGroup);
        }
        // Comparing against the clip_viral literal with equals accepts a null key, but startsWith
        // then throws NullPointerException.
        if (item.getKey().startsWith("clip")) {
            return new BaseFragment.PageViewHolder(viewGroup.getContext(), new ClipPagerItem(item.getKey(), columns), viewGroup);
        }
        return new BaseFragment.PageViewHolder(viewGroup.getContext(), new PagerItem(columns, ViewIds.extra_view_pager_viral), viewGroup);
    }
}
