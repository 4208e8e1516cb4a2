/*
 * Forwards view holder change and recycle callbacks to each tab in the owner's tabs map that
 * implements TabViewListener, in the map's value order; other tabs are skipped.
 */
package unnamed;

public final class WindowListenerForwarder implements FeedViewHolderListener {
  public final TabManager owner;

  public WindowListenerForwarder(TabManager paramTabManager) {
    this.owner = paramTabManager;
  }

  @Override
  public final void onViewHolderChanged(FeedViewHolder paramFeedViewHolder, boolean paramBoolean) {
    for (TabItem2 tabItem2 : this.owner.tabs.values()) {
      if (tabItem2 instanceof TabViewListener)
        ((TabViewListener)tabItem2).onViewHolderChanged(paramFeedViewHolder, paramBoolean); 
    } 
  }

  @Override
  public final void onViewHolderRecycled(FeedViewHolder paramFeedViewHolder) {
    for (TabItem2 tabItem2 : this.owner.tabs.values()) {
      if (tabItem2 instanceof TabViewListener)
        ((TabViewListener)tabItem2).onViewHolderRecycled(paramFeedViewHolder); 
    } 
  }
}
