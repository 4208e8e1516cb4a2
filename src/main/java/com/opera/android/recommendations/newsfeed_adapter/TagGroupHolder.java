/*
 * Shows one group of interest tags (gender, age or publisher), given as an ObservableFeedItem
 * whose children are the tags. onBound sets the group title and a grid with 2, 3 or 4 columns, and
 * attaches an adapter cached on the group. TagAdapter serves the group's children as items. It
 * restores each tag's selection from the GENERAL preference file, keyed by tag id, and writes
 * every change back. Selecting an ObservableFeedItem tag deselects its siblings, making those
 * groups single-choice. TagHolder and GenderTagHolder bind single tags and listen to them so their
 * views follow selection changes.
 */
package com.opera.android.recommendations.newsfeed_adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.opera.android.App;
import com.opera.android.custom_views.AsyncCircleImageView;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.news.newsfeed.InterestTagItems;
import com.opera.android.news.newsfeed.InterestTags;
import com.opera.android.startpage.framework.BinderRegistry;
import com.opera.android.startpage.framework.ItemViewHolder;
import com.opera.android.startpage.framework.StartPageBaseAdapter;
import com.opera.android.startpage.layout.feed_specific.StartPageRecyclerView;

import java.util.Collections;
import java.util.List;

import unnamed.DefaultLayoutProvider;
import unnamed.DrawableResources;
import unnamed.FeedItem2;
import unnamed.ItemListener;
import unnamed.ItemViewFactory;
import unnamed.LayoutIds;
import unnamed.PrefFile;
import unnamed.StringIds;
import unnamed.TransactionRunner;
import unnamed.ViewIds;
import unnamed.StaticItemSource;

public final class TagGroupHolder extends ItemViewHolder
{
	@NonNull
	public final Context                context;
	@Nullable
	public final StartPageRecyclerView tagList;
	@Nullable
	public final TextView               titleView;
	@Nullable
	public       TagAdapter             tagAdapter;
	
	public TagGroupHolder(@NonNull View view)
	{
		super(view);
		this.titleView = (TextView) view.findViewById(ViewIds.group_title);
		this.tagList = (StartPageRecyclerView) view.findViewById(ViewIds.group_tags);
		this.context = view.getContext();
		// Zero item margins and no nested scrolling, so the tags lay out flat and scroll with the
		// outer list.
		this.tagList.setItemsMargins(new Rect(0, 0, 0, 0));
		this.tagList.setNestedScrollingEnabled(false);
		registerRecyclerViewForMarkLayoutDirty(this.tagList);
		registerRecyclerViewForAutoSaveRestoreInstanceState(this.tagList);
	}
	
	@Override
	public final void onBound(@NonNull FeedItem2 item)
	{
		super.onBound(item);
		if (!(item instanceof ObservableFeedItem))
		{
			return;
		}
		ObservableFeedItem FeedItem2Var = (ObservableFeedItem) item;
		InterestTags.Tag aVarC = FeedItem2Var.source;
		String string;
		TextView textView = this.titleView;
		
		if (textView != null)
		{
			// Ordinals 0, 1 and 2 pick the gender, age and publisher titles; any other ordinal
			// gives an empty title.
			int i2 = aVarC.category.ordinal();
			if (i2 == 0)
			{
				string = App.appContext.getString(StringIds.startup_interest_tags_fragment_title_gender);
			}
			else if (i2 == 1)
			{
				string = App.appContext.getString(StringIds.startup_interest_tags_fragment_title_age);
			}
			else
			{
				string = i2 != 2 ?
						"" :
						App.appContext.getString(StringIds.startup_interest_tags_fragment_title_publisher);
			}
			textView.setText(string);
		}
		if (this.tagList != null)
		{
			LinearLayoutManager linearLayoutManager;
			// Publisher tags use 4 columns, gender 2 and age 3. Any other category returns here,
			// leaving the list unchanged.
			if (FeedItem2Var.source.category == InterestTags.Category.PUBLISHER)
			{
				linearLayoutManager = new GridLayoutManager(this.context, 4);
			}
			else if (FeedItem2Var.source.category == InterestTags.Category.GENDER)
			{
				linearLayoutManager = new GridLayoutManager(this.context, 2);
			}
			else if (FeedItem2Var.source.category != InterestTags.Category.AGE)
			{
				return;
			}
			else
			{
				linearLayoutManager = new GridLayoutManager(this.context, 3);
			}
			// A new TagAdapter is built on every bind. Its constructor registers it with the
			// children and applies the stored selections. It is kept in tagAdapter so onUnbound
			// can remove it.
			TagAdapter tagAdapter = new TagAdapter(FeedItem2Var);
			
			this.tagAdapter = tagAdapter;
			
			linearLayoutManager.setRecycleChildrenOnDetach(true);
			this.tagList.setLayoutManager(linearLayoutManager);
			// The StartPageBaseAdapter is cached on the group. Only the TagAdapter from the first
			// bind becomes its source; later binds reuse it.
			if (FeedItem2Var.itemHolder == null)
			{
				TagAdapter tagAdapter2 = this.tagAdapter;
				FeedItem2Var.itemHolder = new StartPageBaseAdapter(tagAdapter2, tagAdapter2.viewFactory, new BinderRegistry(new DefaultLayoutProvider(), null, null));
			}
			StartPageBaseAdapter startPageBaseAdapter = FeedItem2Var.itemHolder;
			if (this.tagList.getAdapter() == null)
			{
				this.tagList.setAdapter(startPageBaseAdapter);
				return;
			}
			if (this.tagList.getAdapter() != startPageBaseAdapter)
			{
				this.tagList.swapAdapter(startPageBaseAdapter, true);
			}
		}
	}
	
	@Override
	public final void onUnbound()
	{
		if (this.tagAdapter != null)
		{
			TagAdapter tagAdapter = this.tagAdapter;
			ObservableFeedItem group = tagAdapter.group;
			InterestTags.Category bVarC = group.source.category;
			
			// Only gender and age children had this adapter added as a listener. Publisher tags
			// got a selectionListener instead, which is left in place.
			if (bVarC == InterestTags.Category.GENDER || bVarC == InterestTags.Category.AGE)
			{
				for (FeedItem2 _card : group.getChildren())
				{
					if (_card instanceof ObservableFeedItem)
					{
						((ObservableFeedItem) _card).listeners.remove(tagAdapter);
					}
				}
			}
			this.tagAdapter = null;
		}
		super.onUnbound();
	}
	
	public static final class TagAdapter extends StaticItemSource implements ItemListener, PublisherTagItem.SelectionListener
	{
		@NonNull
		public final ObservableFeedItem   group;
		@NonNull
		public final TagViewFactory viewFactory;
		
		public TagAdapter(@NonNull ObservableFeedItem FeedItem2Var)
		{
			// The list given to the superclass is empty. getItems and getItemCount read the
			// group's children directly instead.
			super(Collections.emptyList(), null, null);
			
			this.group = FeedItem2Var;
			this.viewFactory = new TagViewFactory();
			
			for (FeedItem2 _card : FeedItem2Var.getChildren())
			{
				if (_card instanceof ObservableFeedItem)
				{
					ObservableFeedItem ief = (ObservableFeedItem) _card;
					// The listener is added before the stored selection is applied, so any
					// notification from setSelected reaches this adapter.
					ief.listeners.add(this);
					if (App.cookieManager(PrefFile.GENERAL).getBoolean(ief.source.id, false))
					{
						ief.setSelected(true);
					}
				}
				else if (_card instanceof PublisherTagItem)
				{
					PublisherTagItem _card2 = (PublisherTagItem) _card;
					_card2.selectionListener = this;
					if (App.cookieManager(PrefFile.GENERAL).getBoolean(_card2.tag.id, false))
					{
						// A stored publisher selection is applied through onItemUpdated. That
						// forwards it to the group's parentListener and writes the preference
						// again.
						onItemUpdated(_card2, true);
					}
				}
			}
		}
		
		@Override
		public final void onDeselect(@NonNull PublisherTagItem h1Var)
		{
			onItemUpdated(h1Var, false);
		}
		
		@Override
		public final int getItemCount()
		{
			return this.group.getChildren().size();
		}
		
		@Override
		public final void onSelect(@NonNull PublisherTagItem h1Var)
		{
			onItemUpdated(h1Var, true);
		}
		
		@Override
		public final void onItemUpdated(@NonNull FeedItem2 item, boolean z)
		{
			String sId = null;
			
			if (item instanceof ObservableFeedItem)
			{
				if (z)
				{
					// Selecting a gender or age tag deselects every other ObservableFeedItem
					// child. A deselection leaves its siblings alone.
					for (FeedItem2 _card : this.group.getChildren())
					{
						if (_card instanceof ObservableFeedItem && !_card.equals(item))
						{
							((ObservableFeedItem) _card).setSelected(false);
						}
					}
				}
				sId = ((ObservableFeedItem) item).source.id;
			}
			else if (item instanceof PublisherTagItem)
			{
				sId = ((PublisherTagItem) item).tag.id;
				
				// Publisher tags are forwarded to the group's parentListener and do not affect
				// their siblings, so several can be selected.
				this.group.parentListener.onItemUpdated(item, z);
			}
			// The new state is stored under the tag id, so the next TagAdapter built for this
			// group restores it.
			TransactionRunner.putBoolean(App.cookieManager(PrefFile.GENERAL), sId, z, true);
		}
		
		@Override
		@NonNull
		public final List<FeedItem2> getItems()
		{
			return this.group.getChildren();
		}
		
		@Override
		@NonNull
		public final ItemViewFactory getViewFactory()
		{
			return this.viewFactory;
		}
		
		public static final class TagViewFactory implements ItemViewFactory
		{
			@Override
			@Nullable
			public final ItemViewHolder createViewHolder(@NonNull ViewGroup viewGroup, int i)
			{
				View view;
				
				// Publisher, gender and age tag types each get their own layout and holder. Any
				// other type returns null.
				if (i == PublisherTagItem.VIEW_TYPE)
				{
					view = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.interest_tag_publisher, viewGroup, false);
					return new PublisherCardViewHolder(view);
				}
				if (i == InterestTagItems.Gender.VIEW_TYPE)
				{
					view = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.interest_tag_gender, viewGroup, false);
					return new GenderTagHolder(view);
				}
				if (i == InterestTagItems.Age.VIEW_TYPE)
				{
					view = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.interest_tag_age, viewGroup, false);
					return new TagHolder(view);
				}
				return null;
			}
		}
	}
	
	public static final class GenderTagHolder extends TagHolder
	{
		@Nullable
		public final AsyncCircleImageView logoView;
		@Nullable
		public final StylingImageView stateIcon;
		
		@Override
		public final void onItemUpdated(@NonNull FeedItem2 item, boolean z)
		{
			super.onItemUpdated(item, z);
			// After the button state is mirrored, the gender logo is shown fully opaque when
			// selected and at half opacity otherwise.
			if (item instanceof ObservableFeedItem)
			{
				InterestTags.Tag aVarC = ((ObservableFeedItem) item).source;
				View stylingImageView = this.logoView;
				
				if (stylingImageView != null && aVarC.category == InterestTags.Category.GENDER)
				{
					if (z)
					{
						stylingImageView.setAlpha(1.0f);
					}
					else
					{
						stylingImageView.setAlpha(0.5f);
					}
				}
			}
		}
		
		public GenderTagHolder(@NonNull View view)
		{
			super(view);
			this.stateIcon = (StylingImageView) view.findViewById(ViewIds.normal_tag_state_icon);
			this.logoView = (AsyncCircleImageView) view.findViewById(ViewIds.normal_tag_logo);
		}
		
		@Override
		public final void onBound(@NonNull FeedItem2 item)
		{
			super.onBound(item);
			
			if (item instanceof ObservableFeedItem)
			{
				ObservableFeedItem ief = (ObservableFeedItem) item;
				InterestTags.Tag aVarC = ief.source;
				StylingImageView stylingImageView = this.logoView;
				
				if (stylingImageView != null)
				{
					StylingImageView stylingImageView2 = this.stateIcon;
					
					if (stylingImageView2 != null)
					{
						TextView textView = this.nameView;
						
						if (textView != null && aVarC.category == InterestTags.Category.GENDER)
						{
							String sA = aVarC.id;
							
							// Only these two ids get a label and icons. Any other gender id keeps
							// whatever the recycled views showed before.
							if ("Gender_1001".equals(sA))
							{
								textView.setText(StringIds.female_button);
								stylingImageView.setImageResource(DrawableResources.select_gender_female_icon);
								stylingImageView2.setImageResource(DrawableResources.select_gender_female_state_bg);
							}
							else if ("Gender_1002".equals(sA))
							{
								textView.setText(StringIds.male_button);
								stylingImageView.setImageResource(DrawableResources.select_gender_male_icon);
								stylingImageView2.setImageResource(DrawableResources.select_gender_male_state_bg);
							}
						}
					}
				}
			}
		}
	}
	
	public static class TagHolder extends ItemViewHolder implements View.OnClickListener, ItemListener
	{
		@Override
		public final void onClick(View view)
		{
			// A click only ever selects. Deselection comes from TagAdapter when a sibling is
			// selected.
			if (view.getId() == ViewIds.normal_tag_button_container && this.tag != null)
			{
				this.tag.setSelected(true);
			}
		}
		
		@Override
		public void onItemUpdated(@NonNull FeedItem2 item, boolean z)
		{
			// The button's selected state mirrors the tag's state for ObservableFeedItem tags
			// only.
			if (item instanceof ObservableFeedItem)
			{
				if (this.buttonView != null)
				{
					if (z)
					{
						this.buttonView.setSelected(true);
					}
					else
					{
						this.buttonView.setSelected(false);
					}
				}
			}
		}
		
		@Nullable
		public final View          buttonView;
		@Nullable
		public       ObservableFeedItem tag;
		@Nullable
		public final TextView          nameView;
		
		@Override
		public void onBound(@NonNull FeedItem2 item)
		{
			super.onBound(item);
			if (item instanceof ObservableFeedItem)
			{
				this.tag = (ObservableFeedItem) item;
				// The holder listens to the tag and then applies its current selected state, so
				// the view matches from the start and follows later changes.
				this.tag.listeners.add(this);
				if (this.nameView != null)
				{
					this.nameView.setText(this.tag.source.name);
				}
				onItemUpdated(this.tag, this.tag.selected);
			}
		}
		
		@Override
		public final void onUnbound()
		{
			if (this.tag != null)
			{
				// Removing the listener keeps a recycled holder from reacting to its previous tag.
				this.tag.listeners.remove(this);
				this.tag = null;
			}
			super.onUnbound();
		}
		
		public TagHolder(@NonNull View view)
		{
			super(view);
			this.nameView = (TextView) view.findViewById(ViewIds.normal_tag_name);
			this.buttonView = view.findViewById(ViewIds.normal_tag_button_container);
			if (this.buttonView != null)
			{
				this.buttonView.setOnClickListener(this);
			}
		}
	}
}
