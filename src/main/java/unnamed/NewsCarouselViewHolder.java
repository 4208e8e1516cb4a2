/*
 * Binds a carousel start-page item by hosting one child view holder, built for the composite's
 * single inner item, plus an optional header, more link, close button and action button. Attach,
 * detach, page-selection, recycle and unbind events are passed on to the child. When the composite
 * is empty, the container collapses to zero height and keeps the old height to restore later.
 * Delayed scrolling of a snapping child list waits until the holder is reported fully visible,
 * through scheduleScroll, updateVisibility and ScrollRunnable.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.custom_views.AsyncImageView;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.PublisherType;
import com.opera.android.recommendations.newsfeed_adapter.IntegrateTagsStartPageItem;
import com.opera.android.recommendations.newsfeed_adapter.PublisherItem;
import com.opera.android.recommendations.newsfeed_adapter.PublishersStartPageItem;
import com.opera.android.startpage.common.CarouselSection;
import com.opera.android.startpage.common.SnappingRecyclerView;
import com.opera.android.startpage.framework.ItemViewHolder;

import java.util.ArrayList;
import java.util.Iterator;

public class NewsCarouselViewHolder extends ItemViewHolder implements View.OnClickListener {
	public final ViewGroup itemContainer;
	public final ViewGroup parentView;
	@Nullable
	public final TextView headerText;
	@Nullable
	public final TextView moreText;
	@Nullable
	public final View headerIcon;
	@Nullable
	public final View headerContainer;
	@Nullable
	public final View closeButton;
	/**
	 * Created on the first bind that has one inner item and reused afterwards. When an empty
	 * composite is bound, its view is removed and it is set to null.
	 */
	@Nullable
	public ItemViewHolder childHolder;
	/**
	 * Inflated at most once per binding, for slide holders that have a matching publisher tab;
	 * cleared in onUnbound.
	 */
	@Nullable
	public View actionButton;
	/**
	 * Layout height from before the collapse; null means the container is not collapsed.
	 */
	public Integer savedHeight;
	/**
	 * Bottom padding that is replaced by zero while the action button is shown, then restored on
	 * unbind.
	 */
	private int savedPaddingBottom;
	@Nullable
	public ScrollRunnable scrollRunnable;
	/**
	 * True only while the reported intersection is at least 100 percent.
	 */
	public boolean visible;
	/**
	 * Position of a scroll requested while the holder was not fully visible; -1 means none.
	 */
	public int pendingScrollPosition = -1;

	public NewsCarouselViewHolder(View itemView, ViewGroup parentView) {
		super(itemView);
		this.itemContainer = (ViewGroup) itemView;
		this.parentView = parentView;
		this.headerText = itemView.findViewById(ViewIds.headerTextView);
		this.moreText = itemView.findViewById(ViewIds.moreTextView);
		this.headerIcon = itemView.findViewById(ViewIds.headerIconView);
		this.headerContainer = itemView.findViewById(ViewIds.headerContainer);
		this.closeButton = itemView.findViewById(ViewIds.close);
		// The close button is optional in the layout, so the listener is set only when the view
		// exists.
		if (this.closeButton != null) {
			this.closeButton.setOnClickListener(this);
		}
	}

	@Override
	public void onViewAttached() {
		super.onViewAttached();
		if (this.childHolder != null) {
			this.childHolder.onViewAttached();
		}
	}

	@Override
	public final void onViewDetached() {
		super.onViewDetached();
		if (this.childHolder != null) {
			this.childHolder.onViewDetached();
		}
	}

	@NonNull
	public ViewGroup getItemContainer() {
		return this.itemContainer;
	}

	/**
	 * Cancels any earlier scroll so only the latest one runs, clears any pending position, then
	 * posts the new scroll after the given delay.
	 */
	public final void scheduleScroll(int position, int delay) {
		if (this.scrollRunnable != null) {
			ThreadUtils.cancelOnMainThread(this.scrollRunnable);
		}

		this.scrollRunnable = null;
		this.pendingScrollPosition = -1;
		this.scrollRunnable = new ScrollRunnable(position);
		ThreadUtils.postToMainThreadDelayed(this.scrollRunnable, (long) delay);
	}

	/**
	 * Only a change in full visibility has an effect. For example, going from 80 to 100 percent
	 * with pending position 3 schedules an immediate scroll to 3, while 100 followed by 100 does
	 * nothing.
	 */
	public final void updateVisibility(int intersectionPercent) {
		boolean fullyVisible = false;
		if (intersectionPercent >= 100) {
			fullyVisible = true;
		}

		if (fullyVisible != this.visible) {
			this.visible = fullyVisible;
			if (fullyVisible && this.pendingScrollPosition >= 0) {
				this.scheduleScroll(this.pendingScrollPosition, 0);
			}
		}
	}

	@Override
	public void onAttachedAndPageSelected() {
		super.onAttachedAndPageSelected();
		if (this.childHolder != null) {
			this.childHolder.dispatchAttachedAndPageSelected(null);
		}
	}

	@Override
	public void onBound(@NonNull FeedItem2 feedItem) {
		CarouselStartPageItem item = (CarouselStartPageItem) feedItem;
		if (this.headerContainer != null) {
			int type = item.getType();
			if (this.headerText != null) {
				this.headerText.setText(item.title);
			}

			// The more link is shown for an insta slide only if its link carries a campaign naming
			// a known publisher tab, and for any slide of type publishers. All other content hides
			// the link and clears its listener.
			boolean visible = false;
			FeedContent slideContent = item.content;
			if (this.moreText != null) {
				if (slideContent instanceof SlideContent) {

					SlideContent slide = (SlideContent) slideContent;
					if ("insta_slide".equals(slide.type)) {
						String link = slide.link;
						if (!TextUtils.isEmpty(link)) {
							String campaign = UrlUtils.getCampaign(Uri.parse(link));
							visible = !TextUtils.isEmpty(campaign) && this.getNewsFeedBackend().findPublisherTab(campaign) != null;
						}
					} else {
						visible = "publishers".equals(slide.type);
					}
				}

				this.moreText.setVisibility(visible ? View.VISIBLE : View.GONE);
				this.moreText.setOnClickListener(visible ? this : null);
			}

			if (this.headerIcon instanceof AsyncImageView) {
				Uri icon = null;
				if (slideContent instanceof SlideContent) {
					icon = ((SlideContent) slideContent).iconUri;
				}

				if (icon != null) {
					this.headerIcon.setVisibility(View.VISIBLE);
					// Only trending and local news items make the icon clickable; onClick then
					// opens the trending tab.
					if (type == TrendingNewsStartPageItem.TYPE || type == LocalNewsStartPageItem.TYPE) {
						this.headerIcon.setOnClickListener(this);
					}
					// The dimension used for the icon size depends on the item type (see
					// headerIconSize), and the icon is loaded as a square.
					int iconSize = this.itemView.getResources().getDimensionPixelSize(headerIconSize(item.getType()));
					((AsyncImageView) this.headerIcon).load(iconSize, iconSize, icon.toString());
				} else if (item.getType() == PublishersStartPageItem.TYPE) {
					this.headerIcon.setVisibility(View.VISIBLE);
				} else {
					this.headerIcon.setVisibility(View.GONE);
					this.headerIcon.setOnClickListener(null);
				}
			}
		}

		CarouselSection composite = item.composite;
		// An empty composite is reported as an error that names the item class, and then the
		// holder collapses.
		if (composite.items.size() == 0) {
			String itemName;
			if (item instanceof TrendingNewsStartPageItem) {
				itemName = "TrendingNewsStartPageItem";
			} else if (item instanceof HotTopicStartPageItem) {
				itemName = "HotTopicStartPageItem";
			} else if (item instanceof PublishersStartPageItem) {
				itemName = "PublishersStartPageItem";
			} else if (item instanceof RelatedNewsStartPageItem) {
				itemName = "RelatedNewsStartPageItem";
			} else if (item instanceof LocalNewsStartPageItem) {
				itemName = "LocalNewsStartPageItem";
			} else if (item instanceof TopNewsGroupBigCardStartPageItem) {
				itemName = "TopNewsGroupBigCardStartPageItem";
			} else if (item instanceof IntegrateTagsStartPageItem) {
				itemName = "IntegrateTagsStartPageItem";
			} else {
				itemName = "unexpected";
			}

			ErrorReporter.report(new LoggedException("NewsFeedCarouselItemsViewHolder bound to 0-composite article: ".concat(itemName)));
			// Collapse the holder while there is nothing to show; the height is restored once an item is bound.
			ViewGroup.LayoutParams layoutParams = this.itemContainer.getLayoutParams();
			// Saved only once, so repeated empty binds don't overwrite the real height with 0.
			if (this.savedHeight == null) {
				this.savedHeight = layoutParams.height;
			}

			layoutParams.height = 0;
			this.itemContainer.setLayoutParams(layoutParams);
			if (this.childHolder != null) {
				this.itemContainer.removeView(this.childHolder.itemView);
				this.childHolder = null;
			}
		} else {
			// Content is bound only when the composite holds exactly one item; that bind also
			// restores any saved height.
			if (composite.items.size() == 1) {
				if (this.savedHeight != null) {
					ViewGroup.LayoutParams restoredParams = this.itemContainer.getLayoutParams();
					restoredParams.height = this.savedHeight;
					this.savedHeight = null;
					this.itemContainer.setLayoutParams(restoredParams);
				}

				FeedItem2 innerItem = (FeedItem2) ((ArrayList) composite.getItems()).get(0);
				// The inner item's view type chooses the child holder only when it is first
				// created.
				if (this.childHolder == null) {
					ItemViewFactory factory = composite.getViewHolderFactory();
					ViewGroup parent = this.parentView;
					int innerType = innerItem.getViewType();
					this.childHolder = factory.createViewHolder(parent, innerType);
					// The factory may return null, and then nothing is added or bound.
					if (this.childHolder != null) {
						this.getItemContainer().addView(this.childHolder.itemView);
					}
				}

				if (this.childHolder != null) {
					this.childHolder.bind(innerItem, this.binderRegistry, null);
				}

				FeedContent content = item.content;
				FeedConfig2 feedTab = null;
				String publisherLink;
				boolean isSlideHolder;
				// Only BaseItemHolder instances showing slide content look up a publisher tab,
				// using the slide link.
				if (this instanceof BaseItemHolder && content instanceof SlideContent) {
					isSlideHolder = true;
					publisherLink = ((SlideContent) content).link;
				} else {
					isSlideHolder = false;
					publisherLink = null;
				}
				if (publisherLink != null) {
					feedTab = this.getNewsFeedBackend().findPublisherTab(publisherLink);
				}

				// The null check stops a second bind from adding another button before onUnbound
				// removes it. The bottom padding is saved, then set to zero while the button is
				// shown.
				if (isSlideHolder && feedTab != null && this.actionButton == null) {
					this.actionButton = LayoutInflater.from(this.itemView.getContext()).inflate(LayoutIds.recommended_card_action_button, this.itemContainer, false);
					this.actionButton.setOnClickListener(this.semiBlock(new CardActionHandler(1, this, feedTab)));
					TextView cardActionButton = (TextView) this.actionButton.findViewById(ViewIds.card_action_button);
					cardActionButton.setText(App.appContext.getResources().getString(StringIds.hot_category_slide_cluster_card_action_button, feedTab.name));
					this.itemContainer.addView(this.actionButton);
					this.savedPaddingBottom = this.itemContainer.getPaddingBottom();
					this.itemContainer.setPadding(
							this.itemContainer.getPaddingLeft(),
							this.itemContainer.getPaddingTop(),
							this.itemContainer.getPaddingRight(),
							0);
				}
			}
		}
	}

	/**
	 * Maps an item type to a dimension resource: the four AI composite card types share one size,
	 * the two audio types share another, and every other type uses the slide header size.
	 */
	private int headerIconSize(int feedType) {
		if (feedType != AiCompositeCardItem.TYPE_1 && feedType != AiCompositeCardItem.TYPE_2 && feedType != AiCompositeCardItem.TYPE_4 && feedType != AiCompositeCardItem.TYPE_3) {
			return feedType != AudioCarouselItem.TYPE && feedType != AudioStartPageItem.TYPE ? DimenIds.slide_header_icon_size : DimenIds.audio_carousel_header_icon_size;
		} else {
			return DimenIds.ai_composite_card_header_icon_size;
		}
	}

	@Override
	public void onClick(View view) {
		// Clicks are ignored while no item is bound.
		if (this.getItem() == null)
			return;
		CarouselStartPageItem item = (CarouselStartPageItem) this.getItem();
		if (view == this.headerIcon) {
			FeedTab.open("trending", false);
		} else if (view == this.moreText) {
			FeedContent feedItem = item.content;
			if (feedItem instanceof SlideContent) {
				SlideContent slideFeedItem = (SlideContent) feedItem;
				// A hot topic slide opens a tab whose id is hot_topic::topicId::parent id. For
				// example, topic 42 under parent tab news gives hot_topic::42::news, and with no
				// parent tab it gives hot_topic::42::.
				if ("hot_topic".equals(slideFeedItem.type)) {
					CarouselStartPageItem hotTopicItem = (HotTopicStartPageItem) item;
					if (hotTopicItem.content != null && hotTopicItem.content instanceof SlideContent) {
						SlideContent topic = (SlideContent) hotTopicItem.content;
						NewsFeedBackend backend = hotTopicItem.backend;
						FeedConfig2 parentTab = topic.metadata.parentTab;
						FeedConfig2 topicTab = new FeedConfig2(new StringBuilder("hot_topic::").append(topic.topicId).append("::")
								.append(parentTab != null ? parentTab.id : "").toString(), "", false, false);
						NewsFeedBackend.openFeedTab(topicTab);
					}
				} else {
					boolean isInstaSlide = "insta_slide".equals(slideFeedItem.type);
					if (isInstaSlide) {
						String link = slideFeedItem.link;
						if (TextUtils.isEmpty(link)) {
							return;
						}

						// The link is opened as a deep link only under the same campaign test that
						// made the more link visible in onBound.
						String campaign = UrlUtils.getCampaign(Uri.parse(link));
						if (!TextUtils.isEmpty(campaign) && this.getNewsFeedBackend().findPublisherTab(campaign) != null) {

							DeepLinkHandler.handleUri(Uri.parse(link));
						}
					} else if ("publishers".equals(slideFeedItem.type)) {
						NewsFeedBackend feedBackend = this.getNewsFeedBackend();
						PublisherType initialType = null;
						// The type of the first publisher child picks the initial page; if no
						// publisher child is found, ALL is used.
						Iterator iterator = item.composite.source.getItems().iterator();

						while (iterator.hasNext()) {
							FeedItem2 child = (FeedItem2) iterator.next();
							if (child instanceof PublisherItem) {
								initialType = ((PublisherItem) child).publisher.type;
								break;
							}
						}
						if (initialType == null)
							initialType = PublisherType.ALL;
						feedBackend.openRecommendedPage(initialType, "publisher_slide_more");
						NewsUiElement element = NewsUiElement.PUBLISHER_SLIDE_MORE_BUTTON;
						feedBackend.feedTracker.sendDownloadResult(element, (String) null, false);

					}
				}
			}
		} else if (view == this.closeButton) {
			// The item is marked dismissed before it removes itself.
			item.markDismissed();
			item.remove();
		}

	}

	@Override
	public final void onDetachedOrPageDeselected() {
		super.onDetachedOrPageDeselected();
		if (this.childHolder != null) {
			this.childHolder.dispatchDetachedOrPageDeselected(null);
		}
	}

	/**
	 * Restores the bottom padding only if an action button was added, then removes the button and
	 * clears the header image so the next bind starts fresh.
	 */
	@Override
	public void onUnbound() {
		if (this.childHolder != null) {
			this.childHolder.unbind();
		}
		if (this.actionButton != null) {
			this.itemContainer.setPadding(
					this.itemContainer.getPaddingLeft(),
					this.itemContainer.getPaddingTop(),
					this.itemContainer.getPaddingRight(),
					this.savedPaddingBottom);
		}
		ViewUtils.removeFromParent(this.actionButton);
		this.actionButton = null;
		if (this.headerIcon instanceof AsyncImageView) {
			((AsyncImageView) this.headerIcon).clearImage();
		}
		super.onUnbound();
	}

	@Override
	public void onViewRecycled() {
		if (this.childHolder != null) {
			// The child is recycled before this holder's own recycling.
			this.childHolder.onViewRecycled();
		}
		super.onViewRecycled();
	}

	/**
	 * Performs a posted scroll, but only when an item is bound and the child's view is a
	 * SnappingRecyclerView. If the holder is not fully visible, the position is kept so that
	 * updateVisibility can replay it.
	 */
	public final class ScrollRunnable implements Runnable {
		public final int position;

		public ScrollRunnable(int position) {
			this.position = position;
		}

		@Override
		public final void run() {
			if (NewsCarouselViewHolder.this.getItem() != null && NewsCarouselViewHolder.this.childHolder != null) {
				View itemView = NewsCarouselViewHolder.this.childHolder.itemView;
				if (itemView instanceof SnappingRecyclerView) {
					if (NewsCarouselViewHolder.this.visible) {
						((SnappingRecyclerView) itemView).scrollToStart(this.position, Integer.MIN_VALUE, null);
					} else {
						NewsCarouselViewHolder.this.pendingScrollPosition = this.position;
					}
				}
			}
		}
	}
}
