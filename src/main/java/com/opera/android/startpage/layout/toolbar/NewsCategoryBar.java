/*
 * Drives the horizontal strip of news category tabs at the top of the start page, backed by a
 * RecyclerView whose items come from the categories list. Each item is drawn either as a text tab,
 * with optional remote icons, a language switch and a red badge, or as an icon tab with a logo. A
 * tab counts as selected when its adapter position equals selectedPosition. Bound holders are
 * tracked in boundHolders and, when a toolbar behavior is present, in its offset listeners, and
 * unbind undoes both. Language switch events trigger a full rebind.
 */
package com.opera.android.startpage.layout.toolbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.custom_views.AsyncImageView;
import com.opera.android.custom_views.CenteringScrollerLinearLayoutManager;
import com.opera.android.custom_views.FadingRecyclerView;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.news.newsfeed.NewsFeedBackend;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.AuthorizedDomainsConfig;
import unnamed.ClickDispatcher7;
import unnamed.ColorResources2;
import unnamed.ContextColors;
import unnamed.DimenIds;
import unnamed.DrawableResources;
import unnamed.DrawableTint;
import unnamed.FeedConfig2;
import unnamed.IconDrawables;
import unnamed.ImageLoader3;
import unnamed.KeyedItem;
import unnamed.LanguageSwitchHelper;
import unnamed.LanguageSelectedEvent;
import unnamed.LayoutIds;
import unnamed.NewsCategorySpacingDecoration;
import unnamed.NewsFeedStore;
import unnamed.ToolbarHostActivity;
import unnamed.NewsOptionsClickListener;
import unnamed.NewsToolbarClickListener;
import unnamed.PoppinsFonts;
import unnamed.PrefFile;
import unnamed.StartPageTabsController;
import unnamed.Subscribe;
import unnamed.ThrottledClickListener;
import unnamed.ToolbarColorHelper;
import unnamed.TypedValueHolder;
import unnamed.ViewIds;

/**
 * Owns the adapter and the shared state its holders read: the item list, the selected position,
 * the optional toolbar behavior and colors, and the language helper.
 */
public final class NewsCategoryBar
{
    /**
     * Shared by every language switch view and checked by the language listener to decide whether
     * a full rebind is needed.
     */
    @NonNull
    public final LanguageSwitchHelper languageHelper;
    public final FadingRecyclerView recyclerView;
    public final CategoryAdapter adapter;
    /**
     * Adapter data, indexed by adapter position; getItemCount and onBindViewHolder read it
     * directly.
     */
    public List<KeyedItem> categories = new ArrayList<>();
    /**
     * Holders go in on bind and come out on unbind, so it holds only holders that are currently
     * showing data.
     */
    public final HashSet boundHolders = new HashSet();
    /**
     * Its tab provider is read by position during text binding, so it must be set before the first
     * bind of an unselected text tab.
     */
    public StartPageTabsController newsSource;
    /**
     * Compared with each holder's adapter position when it binds, refreshes or updates its views,
     * to decide whether that tab is drawn as selected.
     */
    public int selectedPosition;
    @Nullable
    public ToolbarHostActivity pendingRequest;
    /**
     * Non-null only when behavior is non-null; text tabs restyle their titles only when it exists.
     */
    @Nullable
    public final ToolbarColorHelper colors;
    /**
     * Taken from the coordinator layout params of the bar's parent view, or null when that view is
     * not laid out with a NewsToolBarBehavior.
     */
    @Nullable
    public final NewsToolBarBehavior behavior;
    /** Registered while the bar lives; FeedFragment.clearPopupView unregisters it. */
    public final LanguageChangeListener languageListener;

    /**
     * Wires the adapter, the throttled settings button, colors, layout manager and spacing, then
     * registers the language listener. The parent view must have a parent of its own, because its
     * layout params are read to find the behavior.
     */
    public NewsCategoryBar(int theme, @NonNull View parent)
    {
        recyclerView = parent.findViewById(ViewIds.news_category_view);
        adapter = new CategoryAdapter(theme);
        recyclerView.setAdapter(adapter);

        StylingImageView settingsView = parent.findViewById(ViewIds.news_category_settings);
        settingsView.setOnClickListener(ThrottledClickListener.throttle(new NewsOptionsClickListener()));

        View parentView = (View) parent.getParent();
        Context context = parent.getContext();
        // Both conditions must hold for a behavior: the parent's parent uses coordinator layout
        // params, and its behavior is a NewsToolBarBehavior.
        if (!(parentView.getLayoutParams() instanceof CoordinatorLayout.LayoutParams) ||
                !(((CoordinatorLayout.LayoutParams) (parentView.getLayoutParams())).getBehavior() instanceof NewsToolBarBehavior))
        {
            behavior = null;
        }
        else
        {
            behavior = (NewsToolBarBehavior) ((CoordinatorLayout.LayoutParams) (parentView.getLayoutParams())).getBehavior();
        }

        colors = behavior == null ? null : new ToolbarColorHelper(parent);

        if (behavior != null)
        {
            if (colors != null)
            {
                int[] bgColor = colors.startColors;
                int index = 0;
                int endIndex = 1;
                // Background, fade and settings icon colors all come from the helper's color pairs
                // at position 0, with the start pair reversed for the fade color.
                parent.setBackgroundColor(colors.interpolate(index, bgColor[index], bgColor[endIndex]));
                int textColor = colors.interpolate(index, bgColor[endIndex], bgColor[index]);
                // The fade paint keeps its color when the recycler view has locked it. The
                // invalidate still forces a redraw.
                if (!recyclerView.fadeColorLocked)
                    recyclerView.fadePaint.setColor(textColor);
                recyclerView.invalidate();
                int iconColor = colors.interpolate(index, colors.endColors[index], colors.endColors[endIndex]);
                settingsView.setColorFilter(iconColor);
            }
        }
        else
        {
            // Without a toolbar behavior the bar uses the plain news primary background, and
            // colors stays null.
            parent.setBackgroundColor(ContextColors.getColor(context, ColorResources2.news_primary));
        }
        recyclerView.getContext();
        LinearLayoutManager layoutManager = new CenteringScrollerLinearLayoutManager(LinearLayoutManager.HORIZONTAL);
        // Lets the layout manager recycle child views when the recycler view is detached, so their
        // holders go through onViewRecycled and unbind.
        layoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new NewsCategorySpacingDecoration(context));
        languageHelper = new LanguageSwitchHelper(parent.getContext());
        languageListener = new LanguageChangeListener();
        // Subscribes the listener to language events for as long as the bar lives.
        EventDispatcher2.register(languageListener);
    }

    /**
     * Implemented by every category holder so the bar can ask a bound tab to redraw its selection
     * state without a full rebind.
     */
    public static interface Refreshable
    {
        public void refresh();
    }

    /**
     * Creates holders by view type from the theme given at construction, and routes recycling to
     * unbind so loads and listener registrations end with the view.
     */
    public final class CategoryAdapter extends RecyclerView.Adapter
    {
        public final int themeRes;

        public CategoryAdapter(int themeRes)
        {
            this.themeRes = themeRes;
        }

        @Override
        public int getItemCount()
        {
            return categories.size();
        }

        @Override
        public int getItemViewType(int position)
        {
            NewsCategoryBar.this.getClass();

            // Every position reports type 0, so onCreateViewHolder always takes the plain text
            // branch.
            int type = 0;

            return type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type)
        {
            Context ctx = new ContextThemeWrapper(parent.getContext(), themeRes);
            CategoryHolder holder = null;
            // Types 2 and 3 inflate the icon layout, 0 and 1 inflate the text layout, and type 1
            // also inflates the language switch. Any other type leaves holder null.
            if (type == 3 || type == 2)
            {
                View view = LayoutInflater.from(ctx).inflate(LayoutIds.news_category_with_icon, parent, false);
                holder = new IconCategoryHolder(view);
            }
            else if (type == 0 || type == 1)
            {
                View view = LayoutInflater.from(ctx).inflate(LayoutIds.news_category, parent, false);
                holder = new TextCategoryHolder(view, type == 1);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
        {
            // Each holder created here is a CategoryHolder, so the cast holds, and the item at the
            // same position is handed to bind.
            CategoryHolder categoryHolder = (CategoryHolder) holder;
            KeyedItem item = categories.get(position);
            categoryHolder.bind(item);
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder)
        {
            ((CategoryHolder) holder).unbind();
        }
    }

    /**
     * Base for both tab kinds: it owns the title view, the click handling, and the join and leave
     * logic for boundHolders and the behavior's listeners.
     */
    public class CategoryHolder extends RecyclerView.ViewHolder implements Refreshable, NewsToolBarBehavior.OffsetListener
    {
        @NonNull
        public final TextView title;
        public final NewsCategoryBar outer = NewsCategoryBar.this;

        public CategoryHolder(View view)
        {
            super(view);
            title = view.findViewById(ViewIds.news_category_text_view);
            // Clicks go through a throttled dispatcher that receives this holder and the code 8.
            view.setOnClickListener(ThrottledClickListener.throttle(new ClickDispatcher7(this, 8)));
        }

        /**
         * Subclasses call this first, so a holder is registered even if their own bind returns
         * early.
         */
        public void bind(@NonNull KeyedItem data)
        {
            if (behavior != null)
            {
                behavior.listeners.add(this);
            }
            boundHolders.add(this);
        }

        /**
         * Subclasses release their image requests before calling this, so that registrations are
         * removed last.
         */
        public void unbind()
        {
            boundHolders.remove(this);
            if (behavior != null)
            {
                behavior.listeners.remove(this);
            }
        }

        @Override
        public void refresh()
        {
        }

        /**
         * Sets text color, font and text size depending on whether
         * the category is selected.
         *
         * @param selected whether category is selected
         */
        public final void applyTextStyle(boolean selected)
        {
            Context context = title.getContext();
            title.setTextColor(ContextColors.getColorStateList(context,
                    selected ? ColorResources2.positive_100 : ColorResources2.positive_40));
            title.setTypeface(TypedValueHolder.getFont(
                    selected ? PoppinsFonts.poppins_semi_bold : PoppinsFonts.poppins_medium, context));
            // getDimension returns pixels, so the size is applied in COMPLEX_UNIT_PX to avoid
            // scaling it a second time.
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, title.getResources()
                    .getDimension(selected ? DimenIds.news_category_text_size_selected : DimenIds.news_category_text_size_unselected));
        }
    }

    /**
     * Shows a title, or a remote icon in place of the title, plus an optional language switch and
     * a red badge while unselected.
     */
    public final class TextCategoryHolder extends CategoryHolder
    {
        @NonNull
        public final AsyncImageView icon;
        @Nullable
        public ImageLoader3.ImageRequest iconRequest;
        @Nullable
        public ImageLoader3.ImageRequest subIconRequest;
        @Nullable
        public NewsCategoryLangView languageView;
        /**
         * Caches the selection state from the last bind or refresh. Icon callbacks compare against
         * it to drop stale results.
         */
        public boolean selected;

        @Nullable
        public FeedConfig2 meta;

        /**
         * switchNeeded is true for view type 1, which inflates the language switch from its stub
         * and attaches the shared language helper.
         */
        public TextCategoryHolder(View view, boolean switchNeeded)
        {
            super(view);
            if (switchNeeded)
            {
                languageView = (NewsCategoryLangView) ((ViewStub) view.findViewById(ViewIds.news_category_switch_stub)).inflate();
                languageView.setLanguageSwitchHelper(languageHelper);
            }
            icon = view.findViewById(ViewIds.news_category_icon_view);
        }

        @Override
        public void bind(@NonNull KeyedItem data)
        {
            super.bind(data);
            // meta must be set before updateSelection, which reads it to start the icon loads.
            this.meta = FeedConfig2.from(data);
            title.setText(data.getDisplayName());
            int position = getBindingAdapterPosition();
            // Compares against selectedPosition. A holder without a position (NO_POSITION) is
            // treated as unselected unless selectedPosition holds the same value.
            selected = position == selectedPosition;
            updateSelection(selected);
            if (languageView != null)
            {
                languageView.updateLanguageCode();
            }
            Drawable categoryUpdateRedDot = null;
            boolean showRedDot = false;
            int redDotWidth = 0;
            KeyedItem category;
            String tabLabel;
            NewsFeedBackend backend;
            String cookieCurCityShown;
            // Unselected categories get a red badge while they are new or their badge period has expired
            if (!selected)
            {
                // The badge data comes from the tab provider at the same position. An out-of-range
                // or negative position yields no category and no badge.
                List<KeyedItem> cats = newsSource.tabProvider.getItems();
                if (position >= 0 && cats.size() > position)
                {
                    category = cats.get(position);
                }
                else
                {
                    category = null;
                }
                backend = App.appState().getNewsFeedBackend();
                if (!(category == null || backend == null))
                {
                    tabLabel = category.getKey();
                    showRedDot = false;
                    if (backend.currentLocale != null)
                    {
                        // For the current-city tab the badge stays until a per-locale flag records
                        // that the tab was selected.
                        if ("cur_city_id".equals(tabLabel))
                        {
                            AuthorizedDomainsConfig selectedLocale = backend.currentLocale;
                            // The flag key is the fixed prefix followed by the locale's string
                            // form, so each locale keeps its own flag.
                            cookieCurCityShown = "ever_selected_crrent_city_category_" + selectedLocale.toString();
                            PrefFile prefFile = PrefFile.NEWSFEED;
                            showRedDot = !App.cookieManager(prefFile)
                                    .getBoolean(cookieCurCityShown, false);
                        }
                        else
                        {
                            // Other tabs badge only when their publisher tab config sets
                            // badgeTtlHours. Without a config or TTL, no badge is shown.
                            FeedConfig2 config = backend.findPublisherTab(tabLabel);
                            Integer cookieTtlHours = config != null ? config.badgeTtlHours : null;
                            AuthorizedDomainsConfig selectedLocale = backend.currentLocale;
                            PrefFile prefFile = PrefFile.NEWSFEED;
                            PrefFile.MmkvPreferences cookieManager = App.cookieManager(prefFile);
                            String firstShownKey = NewsFeedStore.firstSelectedTimeKey(selectedLocale, tabLabel);
                            // -1 is the default when no first-selected time is stored for this
                            // locale and tab.
                            long firstShownAt = cookieManager.getLong(firstShownKey, -1);
                            if (cookieTtlHours != null)
                            {
                                // A TTL with no stored time means the tab was never selected in
                                // this locale, so the badge shows.
                                if (firstShownAt == -1)
                                {
                                    showRedDot = true;
                                }
                                else
                                {
                                    // The badge returns once the TTL has passed. Example: TTL 24
                                    // and a first selection 30 hours ago give 30 h > 24 h, so it
                                    // shows. A TTL of 0 or less never reshows it.
                                    showRedDot = cookieTtlHours.intValue() > 0 && System.currentTimeMillis() - firstShownAt
                                                    > TimeUnit.HOURS.toMillis((long) cookieTtlHours.intValue());
                                    if (showRedDot)
                                    {
                                        // When the badge reappears, the stored first-selected time
                                        // is overwritten with null and committed.
                                        AuthorizedDomainsConfig selectedLocale2 = backend.currentLocale;
                                        PrefFile.MmkvPreferences cookieManager2 = App.cookieManager(prefFile);
                                        PrefFile.MmkvPreferences.MmkvEditor edit = cookieManager2.new MmkvEditor();
                                        edit.put(NewsFeedStore.firstSelectedTimeKey(selectedLocale2, tabLabel), null);
                                        edit.commitChanges(true);
                                    }
                                }
                            }
                        }
                    }
                }
                if (showRedDot)
                {
                    // Used only as a flag: any nonzero value picks the red badge drawable.
                    redDotWidth = 1;
                }
                categoryUpdateRedDot = redDotWidth != 0 ? ContextColors.getDrawable(title.getContext(), DrawableResources.category_badge_red)
                        : null;
            }
            else
            {
                categoryUpdateRedDot = null;
            }
            // Sets the badge as the end compound drawable, or clears it when the tab is selected
            // or not flagged.
            title.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    categoryUpdateRedDot, null);
        }

        @Override
        public void unbind()
        {
            // Clearing meta makes any callback still in flight fail its config check and skip
            // drawing into the recycled view.
            meta = null;
            if (iconRequest != null)
            {
                ImageLoader3.release(iconRequest);
                iconRequest = null;
            }
            if (subIconRequest != null)
            {
                ImageLoader3.release(subIconRequest);
                subIconRequest = null;
            }
            super.unbind();
        }

        /**
         * Loads and shows icon for a given category
         *
         * @param iconUrl        url for icon to load
         * @param forSelected    whether the icon is for the selected state
         * @return request for image loader, null if request was not made
         */
        @Nullable
        public final ImageLoader3.ImageRequest loadIcon(@Nullable String iconUrl, boolean forSelected)
        {
            // Returns null for a null or empty URL, so the request field stays null and there is
            // nothing to release later.
            if (TextUtils.isEmpty(iconUrl))
                return null;
            int size = itemView.getContext().getResources().getDimensionPixelSize(DimenIds.news_category_toolbar_fg_icon_height);
            // The config is captured at request time. If the holder is rebound to another item
            // before the bitmap arrives, the identity check fails.
            FeedConfig2 config = meta;
            return ImageLoader3.load(itemView.getContext(), iconUrl, size, size, 2048, 10, null, null,
                    new ImageLoader3.ImageCallback()
                    {
                        @Override
                        public void onLoaded(Bitmap bitmap, boolean fromCache, long nativeTexture)
                        {
                            // Only the request made for the current selection state replaces the
                            // title with the icon. The other loaded variant is ignored.
                            if (bitmap != null && forSelected == selected && config == meta)
                            {
                                title.setVisibility(View.GONE);
                                icon.setVisibility(View.VISIBLE);
                                icon.setImageDrawable(new BitmapDrawable(itemView.getContext().getResources(), bitmap));
                            }
                        }

                        @Override
                        public void onError(ImageLoader3.ImageLoadError error, int httpCode)
                        {
                            //do nothing
                        }

                        @Override
                        public void onCancelled()
                        {
                            //do nothing
                        }
                    });
        }

        @Override
        public void refresh()
        {
            // selected is updated before the position check, so a detached holder still records
            // itself as unselected.
            final int position = getBindingAdapterPosition();
            selected = position == selectedPosition;
            if (position == RecyclerView.NO_POSITION)
                return;
            updateSelection(selected);
            if (selected)
            {
                // A selected tab never shows the red badge. Refresh only removes it and does not
                // recompute it for unselected tabs.
                title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }

        public final void updateSelection(boolean selected)
        {
            // Falls back to the text title first. The icon becomes visible only if a matching load
            // later succeeds.
            title.setVisibility(View.VISIBLE);
            icon.setVisibility(View.GONE);
            if (meta != null)
            {
                // Each earlier request is released before its replacement starts, so a holder
                // keeps at most one selected-icon and one plain-icon load.
                if (iconRequest != null)
                {
                    ImageLoader3.release(iconRequest);
                }
                // Both the selected and unselected icons are requested on every update. The
                // callback's check decides which one is drawn.
                iconRequest = loadIcon(meta.selectedIconUrl, true);
                if (subIconRequest != null)
                {
                    ImageLoader3.release(subIconRequest);
                }
                subIconRequest = loadIcon(meta.iconUrl, false);
            }
            title.setSelected(selected);
            // Text restyling depends on colors, so a bar without a toolbar behavior keeps the
            // title's default style.
            if (colors != null)
            {
                applyTextStyle(selected);
            }
            if (languageView != null)
            {
                languageView.setClickable(selected);
                languageView.setSelected(selected);
            }
        }

    }

    /**
     * Receives language events through the event dispatcher and rebinds all tabs only when the
     * helper has flagged that a refresh is needed.
     */
    public final class LanguageChangeListener
    {
        @Subscribe
        public void onLanguageSwitched(LanguageSelectedEvent ev)
        {
            // The flag is reset before notifying, so repeated events cause at most one rebind per
            // request from the helper.
            if (languageHelper.needsRefresh)
            {
                languageHelper.needsRefresh = false;
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Shows a category logo in a container, with a settings button on the first tab. The logo is
     * taken from a bundled drawable or loaded from a URL.
     */
    public final class IconCategoryHolder extends CategoryHolder
    {
        @NonNull
        public final View container;
        @NonNull
        public final AsyncImageView logo;
        @NonNull
        public final View settings;
        @NonNull
        public final TextView tip;
        @NonNull
        public final Context context;
        @Nullable
        public FeedConfig2 meta;
        @Nullable
        public ImageLoader3.ImageRequest request;

        public IconCategoryHolder(View view)
        {
            super(view);
            container = view.findViewById(ViewIds.news_category_container);
            logo = view.findViewById(ViewIds.news_category_logo);
            settings = view.findViewById(ViewIds.category_settings);
            tip = view.findViewById(ViewIds.news_category_tip);
            context = view.getContext();
        }

        @Override
        public void bind(@NonNull KeyedItem data)
        {
            super.bind(data);

            // A holder without an adapter position skips all setup, but it stays registered by the
            // superclass bind.
            int pos = this.getBindingAdapterPosition();
            if (pos == RecyclerView.NO_POSITION)
            {
                return;
            }

            this.meta = FeedConfig2.from(data);
            // Items that FeedConfig2.from cannot map leave the views untouched.
            if (meta == null)
            {
                return;
            }

            container.setVisibility(View.VISIBLE);
            settings.setVisibility(View.GONE);
            String title = meta.title;

            this.title.setText(title);
            updateViews();

            // Only the tab at position 0 gets a throttled click listener and a visible settings
            // button.
            if (pos == 0)
            {
                // toggle settings button for the first category:
                settings.setOnClickListener(ThrottledClickListener.throttle(new NewsToolbarClickListener()));
                settings.setVisibility(View.VISIBLE);
            }
            else
            {
                settings.setVisibility(View.GONE);
            }

            tip.setVisibility(View.GONE);
        }

        @Override
        public void unbind()
        {
            if (request != null)
            {
                ImageLoader3.release(request);
                request = null;
            }
            super.unbind();
        }

        /**
         * Sets logo for category
         *
         * @param drawable logo image
         * @param selected whether category is selected
         */
        public final void setLogo(@NonNull Drawable drawable, boolean selected)
        {
            // Selected logos are tinted white, and unselected ones grey450. The drawable itself is
            // tinted before it is shown.
            int iconColor = selected ? Color.WHITE : ContextColors.getColor(context, ColorResources2.grey450);
            DrawableTint.tint(drawable, iconColor);
            logo.setImageDrawable(drawable);
            if (selected && meta != null)
            {
                NewsCategoryBar.this.getClass();
            }
        }

        @Override
        public void refresh()
        {
            updateViews();
        }

        /**
         * Updates texts, icons and colors of the category holder
         * depending on its position
         */
        public final void updateViews()
        {
            // Returns before any change for a holder that has no adapter position.
            final int pos = getBindingAdapterPosition();
            if (pos == RecyclerView.NO_POSITION)
            {
                return;
            }

            // Compares against selectedPosition, so an update after a selection change restyles
            // the text, container and logo tint together.
            boolean selected = pos == selectedPosition;

            applyTextStyle(selected);
            container.setSelected(selected);
            // The old logo is cleared first, so nothing stale stays visible while a URL load is
            // pending or if neither source yields an image.
            logo.setImageDrawable(null);
            if (meta == null)
            {
                return;
            }
            // A bundled drawable named by unselectedIcon takes priority. The URL is used only when
            // that name is empty or resolves to no drawable.
            String resName = meta.unselectedIcon;
            Drawable drawable = TextUtils.isEmpty(resName) ? null : IconDrawables.get(context, resName);
            if (drawable != null)
            {
                setLogo(drawable, selected);
            }
            else if (!TextUtils.isEmpty(meta.logoUrl))
            {
                // Any earlier request is released and cleared before a new one starts.
                if (request != null)
                {
                    ImageLoader3.release(request);
                }
                request = null;
                if (meta != null)
                {
                    int size = context.getResources().getDimensionPixelSize(DimenIds.news_toolbar_category_logo_size);
                    // The callback captures the selection state at this moment and applies it when
                    // tinting the loaded logo.
                    request = ImageLoader3.load(context, meta.logoUrl, size, size,
                            2048, 10, null, null, new LogoLoadCallback(this, selected));
                }
            }
        }
    }
}
