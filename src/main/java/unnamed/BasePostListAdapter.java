/*
 * A base list of feed posts that routes item taps to the post detail page, the author's profile or
 * the post's group page. It also adds view factories for four post view types. Subclasses supply
 * createPagingCallbacks, whose feedHost decides whether an author is the current user.
 */
package unnamed;

import com.opera.android.BaseFragment;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.FeedConfig;

public abstract class BasePostListAdapter extends FeedSettings<FeedItem3<?>> {
    public BasePostListAdapter(String settingsKey) {
        super(settingsKey);
    }

    @Override
    public final void openItem(
            @NonNull KeyedEntry<FeedItem3<?>> dataEntry,
            boolean openComment,
            boolean fromJump) {
        // Both flags are read from FeedConfig.PREFS on every open, so a flag change takes effect
        // on the next tap.
        boolean showSquad = FeedConfig.FeedConfigFlag.SHOW_SQUAD.isEnabled(FeedConfig.PREFS);
        boolean showContent = FeedConfig.FeedConfigFlag.SHOW_CONTENT.isEnabled(FeedConfig.PREFS);
        SquadPostDetailFragment squadPostDetailFragment =
                new SquadPostDetailFragment(dataEntry, openComment, showSquad, showContent, fromJump);
        DeepLinkHandler.showFragment(BaseFragment.FragmentTransaction.create(squadPostDetailFragment, false));
    }

    @Override
    public final void openMoreVideos(@NonNull KeyedEntry<FeedItem3<?>> item) {
        // A "more videos" tap opens the same detail page, with openComment and fromJump both
        // false.
        this.openItem(item, false, false);
    }

    @Override
    public final void openItemPage(@NonNull KeyedEntry<FeedItem3<?>> entry) {
        FeedItem3<?> dataEntry = entry.content;
        // createPagingCallbacks() runs on each tap; posts by the current user open the own-profile
        // screen instead of a UserProfileFragment.
        if (this.createPagingCallbacks().feedHost.isCurrentUser(dataEntry.author.userId)) {
            OwnProfileNavigator.open();
        } else {
            DeepLinkHandler.showFragment(BaseFragment.FragmentTransaction.create(new UserProfileFragment(dataEntry.author, 3), true));
        }
    }

    @Override
    public void onItemAction(@NonNull ActionTarget<ListItem2<?>> holder, @NonNull View view, @NonNull ListItem2<?> item, @NonNull String action) {
        // Before the list is ready the action is dropped entirely, and the super handler is
        // skipped too.
        if (!this.isReady()) return;
        FeedItem3<?> dataEntry;
        // Only post view types whose item wraps a FeedItem3 react to "jump_group", and only
        // when the post has a group. The super call still runs in every ready case.
        if (DividerViewHolder.isPostType(holder.getItemViewType())) {
            if (item instanceof KeyedEntry && ((KeyedEntry) item).content instanceof FeedItem3<?>) {
                dataEntry = (FeedItem3<?>) ((KeyedEntry) item).content;
                if ("jump_group".equals(action)) {
                    PostGroup group = dataEntry.group;
                    if (null != group) {
                        PostGroupFragment postGroupFragment = new PostGroupFragment(group);
                        DeepLinkHandler.showFragment(BaseFragment.FragmentTransaction.create(postGroupFragment, true));
                    }
                }
            }
        }
        super.onItemAction(holder, view, item, action);
    }

    @Override
    public void registerViewTypes(@NonNull FeedAdapter4<ListItem2<?>> feedAdapter) {
        // Runs the super registration first, then adds the factories for the essay, pictures,
        // video and single-picture post types.
        super.registerViewTypes(feedAdapter);
        feedAdapter.registerViewFactory(AdFlags.POST_ESSAY, SeparatorViewHolder.DEFAULT_FACTORY);
        feedAdapter.registerViewFactory(AdFlags.POST_PICS, SocialImagesViewHolder.NEW_LAYOUT_FACTORY);
        feedAdapter.registerViewFactory(AdFlags.POST_VIDEO, VideoPostViewHolder2.NEW_LAYOUT_FACTORY);
        feedAdapter.registerViewFactory(AdFlags.POST_PIC, SocialImageViewHolder2.SMALL_CALLBACK);
    }
}
