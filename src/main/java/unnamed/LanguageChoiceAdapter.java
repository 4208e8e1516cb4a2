/*
 * Drives a grid of language cells from a LanguageList's ordered languages, followed by one
 * trailing item that leads to other countries. Each language cell shows a locale-derived name, an
 * English second line for non-English entries, and a short badge on a colored circle. A tap
 * records the entry in selectedItem, shows that cell's spinner and reports the choice to the
 * selection listener. Rebinding keeps the spinner only on the cell matching selectedItem. ItemType
 * supplies each position's view type and spacing, and SpacingDecoration applies that spacing as
 * item offsets.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.App;
import com.opera.android.custom_views.SpinnerContainer;
import com.opera.android.custom_views.StylingTextView;

import java.util.ArrayList;

/**
 * Adapter that manages views used in the language choice dialog.
 */
public final class LanguageChoiceAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These pixel sizes are read once when the class loads, from the application context, so a
     * later configuration change does not update them.
     */
    public static final int GRID_ITEM_SPACING =
            App.appContext.getResources().getDimensionPixelSize(
                    DimenIds.start_language_choice_grid_item_spacing);

    public static final int OTHER_COUNTRIES_VERTICAL_SPACING =
            App.appContext.getResources().getDimensionPixelSize(
                    DimenIds.start_language_choice_other_countries_vertical_spacing);

    /**
     * Local-name text size in pixels. The English size is used when the entry has no name resource
     * or uses the English one; the non-English size is used otherwise.
     */
    public static final int LOCAL_NAME_FONT_SIZE_ENGLISH =
            App.appContext.getResources().getDimensionPixelSize(
                    DimenIds.start_language_choice_grid_item_local_name_font_size_english);

    public static final int LOCAL_NAME_FONT_SIZE_NON_ENGLISH =
            App.appContext.getResources().getDimensionPixelSize(
                    DimenIds.start_language_choice_grid_item_local_name_font_size_non_english);

    @NonNull
    public final LanguageList provider;

    /**
     * Copy of the provider's order taken at construction. Positions 0 to size-1 are languages, and
     * position size is the other-countries item.
     */
    @NonNull
    public final ArrayList<AuthorizedDomainsConfig> items;

    @NonNull
    public final RecommendationLanguageChoiceFragment.SelectionListener listener;

    /**
     * Set to true by the only constructor, so every tap shows the spinner.
     */
    public final boolean selectable;

    /** Currently processed item (can be null). **/
    @Nullable
    public AuthorizedDomainsConfig selectedItem;

    public LanguageChoiceAdapter(@NonNull LanguageList provider,
                                 @NonNull RecommendationLanguageChoiceFragment.SelectionListener listener) {
        this.provider = provider;
        this.items = new ArrayList<>(provider.getOrderedLanguages());
        this.listener = listener;
        this.selectable = true;
    }

    @Override
    public final int getItemCount() {
        // The extra position is the other-countries item, so even with no languages the grid shows
        // that single item.
        return items.size() + 1;
    }

    @Override
    public final int getItemViewType(int position) {
        return getItemType(position).viewType;
    }

    @NonNull
    public final ItemType getItemType(int position) {
        // With 5 languages, positions 0 to 4 map to language cells and position 5 maps to the
        // other-countries item.
        if (position < items.size()) {
            return ItemType.LANGUAGE_CHOICE;
        } else {
            return ItemType.OTHER_COUNTRIES;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LanguageViewHolder) {
            // Colors cycle by position; with eight colors, position 9 uses COLORS[1].
            int colorIndex = position % COLORS.length;

            LanguageViewHolder languageHolder = (LanguageViewHolder) holder;
            AuthorizedDomainsConfig item = items.get(position);
            int color = COLORS[colorIndex];

            // The click lambda captures this bind's item and holder. selectable gates only the
            // spinner, and the listener is told of the choice either way.
            languageHolder.itemView.setOnClickListener(ThrottledClickListener.throttle(v -> {
                if (selectable) {
                    // Show spinner on item
                    selectedItem = item;
                    languageHolder.showSpinner();
                }

                listener.onLanguageChoiceApplied(item);
            }));

            // selectedItem outlives recycling, so a rebound cell shows the spinner only when its
            // entry equals the tapped one. Any other cell stops, hides and forgets a spinner it
            // held.
            boolean isSelected = item.equals(selectedItem);

            if (isSelected) {
                languageHolder.showSpinner();
            } else {
                if (languageHolder.spinner != null) {
                    languageHolder.spinner.setSpinning(false);
                    languageHolder.spinner.setVisibility(View.GONE);
                    languageHolder.spinner = null;
                }
            }

            final int languageName = provider.languageMap.get(item).nameRes;
            final String languageNameFinal;
            final String nonLocalLanguageCode = item.language;
            final String languageNameDirectFromLocale = LocaleNames.getLanguageName(nonLocalLanguageCode);
            // The name from LocaleNames wins; the entry's string resource is used only when that
            // name is null or empty.
            if (!TextUtils.isEmpty(languageNameDirectFromLocale)) {
                languageNameFinal = languageNameDirectFromLocale;
            } else {
                languageNameFinal = provider.context.getString(languageName);
            }
            languageHolder.localNameView.setText(languageNameFinal);

            LanguageInfo langEntry = provider.languageMap.get(item);
            // An entry counts as English when nameRes is 0 or the English resource. English
            // entries get the English font size and no second line; others get the non-English
            // size and their resource name underneath.
            if (langEntry != null && langEntry.nameRes != 0
                    && langEntry.nameRes != StringIds.recsys_english) {
                languageHolder.localNameView.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX, LOCAL_NAME_FONT_SIZE_NON_ENGLISH);

                // show English name when non-English language is selected
                languageHolder.nameView.setText(
                        languageHolder.itemView.getContext().getString(langEntry.nameRes));
                languageHolder.nameView.setVisibility(View.VISIBLE);
            } else {
                // do not show English name under language names if language is English
                languageHolder.localNameView.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX, LOCAL_NAME_FONT_SIZE_ENGLISH);
                languageHolder.nameView.setVisibility(View.GONE);
            }

            // The badge defaults to the first character of the chosen name, or to an empty string
            // when that name is empty.
            String localNameFirstCharString = languageNameFinal.length() > 0 ? languageNameFinal.substring(0, 1) : "";

            final String countryCode = item.country;

            String shortName = "";
            // For country "in", four languages get fixed short labels in their own scripts. Other
            // languages there, and every other country, use the first character of the name.
            if (countryCode.equals("in")) {
                switch (nonLocalLanguageCode) {
                    case "bn":
                        shortName = "\u09ac\u09be\u0982"; // Bengali
                        break;

                    case "te":
                        shortName = "\u0c24\u0c46"; // Telugu
                        break;

                    case "ur":
                        shortName = "\u0648"; // Urdu
                        break;

                    case "hi":
                        shortName = "\u0939\u093f"; // Hindi
                        break;
                    default:
                        shortName = localNameFirstCharString;
                        break;
                }
            } else {
                shortName = localNameFirstCharString;
            }

            // The selected cell's badge is blanked so the spinner shows in its place, as
            // showSpinner does on tap.
            if (isSelected) {
                shortName = "";
            }

            languageHolder.shortNameView.setText(shortName);
            // Each holder has one ShapeDrawable, and it is recolored on every bind so a recycled
            // holder never keeps its old color.
            languageHolder.circleBackground.getPaint().setColor(color);
            languageHolder.shortNameView.setBackground(languageHolder.circleBackground);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // View types 1 and 2 are the viewType values of LANGUAGE_CHOICE and OTHER_COUNTRIES.
        switch (viewType) {
            case 1:
                holder = new LanguageViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(
                                LayoutIds.opera_news_language_switch_grid_item, parent, false));
                break;
            case 2:
                holder = new OtherCountriesViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(
                                LayoutIds.opera_news_language_goto_other_countries_item, parent,
                                false));
                break;
        }
        return holder;
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Recycling drops the click listener, so a pooled view cannot report the item it showed
        // before. It also stops and hides any spinner, and the next showSpinner looks the spinner
        // up again.
        if (holder instanceof LanguageViewHolder) {
            LanguageViewHolder languageHolder = (LanguageViewHolder) holder;
            languageHolder.itemView.setOnClickListener(null);

            if (languageHolder.spinner != null) {
                languageHolder.spinner.setSpinning(false);
                languageHolder.spinner.setVisibility(View.GONE);
                languageHolder.spinner = null;
            }
        }
    }

    /**
     * Each constant's spacing Rect is built once, when the enum loads, from the pixel sizes above,
     * and is shared by every item of that type.
     */
    public enum ItemType {
        LANGUAGE_CHOICE(1, 1, new Rect(GRID_ITEM_SPACING, GRID_ITEM_SPACING, GRID_ITEM_SPACING,
                GRID_ITEM_SPACING)),
        OTHER_COUNTRIES(2, 2,
                new Rect(GRID_ITEM_SPACING, OTHER_COUNTRIES_VERTICAL_SPACING, GRID_ITEM_SPACING,
                        OTHER_COUNTRIES_VERTICAL_SPACING));

        public final int viewType;
        public final int span;
        @NonNull
        public final Rect spacing;

        ItemType(int viewType, int span, @NonNull Rect spacing) {
            this.viewType = viewType;
            this.span = span;
            this.spacing = spacing;
        }
    }

    public final class SpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            // Views being removed or not yet bound report NO_POSITION and keep the zero offsets
            // set by the super call.
            int position = parent.getChildAdapterPosition(view);
            if (position == RecyclerView.NO_POSITION) {
                return;
            }

            ItemType type = getItemType(position);
            // set copies the shared Rect's values, so the enum's rectangle itself is never
            // changed.
            outRect.set(type.spacing);
        }
    }

    /**
     * Eight ARGB colors stored as signed ints; cell colors cycle through them by position.
     */
    @NonNull
    public static final int[] COLORS = {
            -4184991, -13776801, -16722945, -7851345,
            -2133204, -8825528, -16742789, -9993293
    };

    public final class LanguageViewHolder extends RecyclerView.ViewHolder {
        /** The adapter this row belongs to. */
        @NonNull
        public final LanguageChoiceAdapter adapter = LanguageChoiceAdapter.this;

        @NonNull
        public final ShapeDrawable circleBackground;

        @NonNull
        public final TextView localNameView;

        @NonNull
        public final TextView nameView;

        @NonNull
        public final TextView shortNameView;

        /**
         * Stays null until showSpinner looks it up. It is cleared again when a non-selected cell
         * is bound or the holder is recycled, so a non-null value means this holder made it
         * visible.
         */
        @Nullable
        public SpinnerContainer spinner;

        public LanguageViewHolder(View itemView) {
            super(itemView);

            this.circleBackground = new ShapeDrawable(new OvalShape());

            this.localNameView = itemView.findViewById(ViewIds.local_language_name);
            this.nameView = itemView.findViewById(ViewIds.language_name);
            this.shortNameView = itemView.findViewById(ViewIds.local_language_name_short);
        }

        /**
         * The badge text is blanked, and the spinner is looked up only on first use, so cells that
         * never show it never search for it.
         */
        public final void showSpinner() {
            shortNameView.setText("");

            if (spinner == null) {
                spinner = itemView.findViewById(ViewIds.spinner_popup_progress);
            }
            spinner.setVisibility(View.VISIBLE);
            spinner.setSpinning(true);
        }
    }

    public final class OtherCountriesViewHolder extends RecyclerView.ViewHolder {
        public OtherCountriesViewHolder(View itemView) {
            super(itemView);

            StylingTextView textView;
            textView = itemView.findViewById(ViewIds.text);
            textView.setStartAndEndDrawables(null, DrawableUtils.getDrawable(
                    itemView.getContext(),
                    DrawableIds.glyph_language_choice_other_countries), true);

            // Taps go straight to the selection listener, throttled in the same way as language
            // taps.
            itemView.setOnClickListener(ThrottledClickListener.throttle(v -> listener.onGoToOtherCountriesClicked()));
        }
    }
}
