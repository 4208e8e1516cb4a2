/*
 * Feeds a RecyclerView popup with one row per entry from a LanguageList's getOrderedLanguages,
 * showing the provider's display name, an optional flag and a progress spinner. The list is
 * captured once in the constructor, and setupRecyclerView attaches this adapter with a linear
 * layout manager. On compact instances on low-RAM devices, flags are hidden and view caching and
 * prefetch are turned off. Only the row equal to the provider's currentLanguage shows the spinner,
 * and whether that spinner spins depends on spinnerShown.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.custom_views.SpinnerContainer;
import com.opera.android.custom_views.StylingTextView;

import java.util.ArrayList;
import java.util.List;

public final class CountryPopupAdapter extends RecyclerView.Adapter {
   @NonNull
   public final Context context;
   @NonNull
   public final LanguageList provider;
   @NonNull
   public final OnCountrySelectedListener listener;
   public final boolean compact;
   /**
    * Read while binding the current-language row: true makes its spinner spin, false leaves it
    * visible but stopped. Binding only writes back the value it already holds.
    */
   public boolean spinnerShown;
   @NonNull
   public final ArrayList items;

   public CountryPopupAdapter(@NonNull Context context, @NonNull LanguageList provider,
                              @NonNull OnCountrySelectedListener listener,
                              boolean compact) {
      this.items = new ArrayList();
      this.context = context;
      this.provider = provider;
      this.listener = listener;
      this.compact = compact;

      // The returned order becomes the row order. The entries are added to this adapter's own
      // list, so later changes to the provider's list do not show here.
      List<AuthorizedDomainsConfig> languages = provider.getOrderedLanguages();
      this.items.clear();
      this.items.addAll(languages);
   }

   @Override
   public final int getItemCount() {
      return this.items.size();
   }

   public final void setupRecyclerView(@NonNull RecyclerView recyclerView) {
      LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext());
      // When the RecyclerView is detached from its window, the layout manager recycles its child
      // views instead of keeping them attached.
      linearLayoutManager.setRecycleChildrenOnDetach(true);
      recyclerView.setLayoutManager(linearLayoutManager);
      recyclerView.setAdapter(this);
      // Declares that adapter changes never resize the RecyclerView, so it can skip a full
      // relayout on item updates.
      recyclerView.setHasFixedSize(true);
      // The list then takes no part in a parent's nested scrolling and scrolls on its own.
      recyclerView.setNestedScrollingEnabled(false);
      // Same condition as in onBindViewHolder. On compact popups on low-RAM devices, no off-screen
      // rows are cached and none are prefetched, which uses less memory at some cost to scrolling.
      if (this.compact && DeviceInfo.isLowRamDevice()) {
         recyclerView.setItemViewCacheSize(0);
         linearLayoutManager.setItemPrefetchEnabled(false);
      }
   }

   @Override
   public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
      ItemViewHolder vh = (ItemViewHolder) viewHolder;
      // Positions outside 0 to size-1 and null entries are skipped, so the view keeps whatever it
      // showed last.
      if (position >= 0) {
         ArrayList items = this.items;
         if (position < items.size()) {
            AuthorizedDomainsConfig country = (AuthorizedDomainsConfig) items.get(position);
            if (country != null) {
               StylingTextView nameView = (StylingTextView) vh.itemView.findViewById(ViewIds.spinner_popup_item);
               LanguageList provider = this.provider;
               nameView.setText(provider.getDisplayName(country));

               ImageView flagIconView = (ImageView) vh.itemView.findViewById(ViewIds.country_icon);
               // When the flag is hidden, its drawable is
               // never loaded.
               if (this.compact && DeviceInfo.isLowRamDevice()) {
                  flagIconView.setVisibility(View.GONE);
               } else {
                  flagIconView.setVisibility(View.VISIBLE);
                  flagIconView.setImageDrawable(
                          CountryFlags.getFlag(nameView.getContext(), country.country));
               }

               // The row's entry is kept as the view tag, and the click handler is given this
               // adapter.
               vh.itemView.setTag(country);
               vh.itemView.setOnClickListener(new ConfirmAction(this, 6));

               // The current-language row shows the spinner. It spins when spinnerShown is true;
               // otherwise it stays visible and is stopped if it was spinning. Every other row
               // hides it, which also clears a spinner left on a recycled view.
               if (country.equals(provider.currentLanguage)) {
                  if (this.spinnerShown) {
                     this.spinnerShown = true;
                     SpinnerContainer spinningProgressBar = (SpinnerContainer) vh.itemView.findViewById(ViewIds.spinner_popup_progress);
                     spinningProgressBar.setVisibility(View.VISIBLE);
                     spinningProgressBar.startSpinning();
                  } else {
                     this.spinnerShown = false;
                     SpinnerContainer spinningProgressBar = (SpinnerContainer) vh.itemView.findViewById(ViewIds.spinner_popup_progress);
                     spinningProgressBar.setVisibility(View.VISIBLE);
                     if (spinningProgressBar.isSpinning) {
                        spinningProgressBar.stopSpinning();
                     }
                  }
               } else {
                  View spinner = vh.itemView.findViewById(ViewIds.spinner_popup_progress);
                  spinner.setVisibility(View.GONE);
               }
            }
         }
      }

   }

   @Override
   @NonNull
   public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      // Rows are inflated from a context wrapped in the PopupChoiceItem style when that id is
      // non-zero, so they take the popup item styling rather than the parent's theme.
      int themeId = StyleIds.PopupChoiceItem;
      Point toastOffset = ViewUtils.toastOffset;
      Context context = this.context;
      if (themeId != 0) {
         context = new ContextThemeWrapper(context, themeId);
      }

      LayoutInflater inflater = LayoutInflater.from(context);
      int viewId = LayoutIds.opera_news_language_switch_popup_item;
      // attachToRoot is false because the RecyclerView adds the view itself; the parent only lets
      // the layout parameters resolve against it.
      View view = inflater.inflate(viewId, parent, false);
      return new ItemViewHolder(view);
   }

   public interface OnCountrySelectedListener {
      void onCountrySelected(@NonNull AuthorizedDomainsConfig country, boolean fromUser);
   }

   /**
    * A plain holder, so each bind looks up its views again with findViewById.
    */
   public static final class ItemViewHolder extends RecyclerView.ViewHolder {
      public ItemViewHolder(View itemView) {
         super(itemView);
      }
   }
}
