/*
 * Shows a dialog listing each region known to RegionMetadata, sorted by region code. Each row
 * shows the country's name in the chosen locale followed by its dial code. The adapter's
 * constructor builds the list and stores it on the fragment. A CountryCode passed in the arguments
 * under "code" is highlighted and scrolled into view, and rows are matched to it by region code
 * regardless of case. A tap on a row goes to a ClickHandler, and a tap on the backdrop dismisses
 * the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.App;
import com.opera.android.custom_views.StylingTextView;

import j$.util.DesugarCollections;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;

public class CountryCodeDialogFragment extends BaseDialog {

    @Nullable
    public CountryCode selectedCode;

    @Nullable
    public ArrayList countryCodes;
    public RecyclerView recyclerView;

    @Nullable
    public CountryCodeListener listener;

    @NonNull
    public final RegionMetadata regionMetadata = RegionMetadata.create(App.appContext);

    public final class CountryListAdapter extends RecyclerView.Adapter {
        @NonNull
        public final CountryCodeDialogFragment fragment = CountryCodeDialogFragment.this;

        public CountryListAdapter() {
            ArrayList countryCodes = new ArrayList();
            CountryCodeDialogFragment countryCodeDialogFragment = CountryCodeDialogFragment.this;
            RegionMetadata regionMetadata = countryCodeDialogFragment.regionMetadata;
            // Sorted by region code rather than by display name, so the rows follow code order in
            // any language.
            ArrayList regionCodes = new ArrayList(DesugarCollections.unmodifiableSet(regionMetadata.regionCodes));
            Collections.sort(regionCodes);
            FeedState feedState = countryCodeDialogFragment.getNewsFeedProvider().feedState.value;
            AuthorizedDomainsConfig authorizedDomainsConfig = feedState != null ? feedState.authorizedDomains : null;
            // Country names are shown in the feed's language when one is known.
            Locale locale = authorizedDomainsConfig == null ? Locale.getDefault() : new Locale(authorizedDomainsConfig.language, authorizedDomainsConfig.country);
            Iterator it = regionCodes.iterator();
            while (it.hasNext()) {
                String regionCode = (String) it.next();
                // A region-only Locale makes getDisplayCountry return that region's name in the
                // chosen locale.
                countryCodes.add(new CountryCode(new Locale("", regionCode).getDisplayCountry(locale), regionCode, regionMetadata.dialCodeFor(regionCode)));
            }
            // Stored on the fragment rather than on the adapter, so onViewCreated and the
            // highlight check can read it.
            countryCodeDialogFragment.countryCodes = countryCodes;
        }

        @Override
        public final int getItemCount() {
            ArrayList countryCodes = CountryCodeDialogFragment.this.countryCodes;
            if (countryCodes == null) {
                return 0;
            }
            return countryCodes.size();
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            CountryViewHolder countryViewHolder = (CountryViewHolder) viewHolder;
            CountryCodeDialogFragment countryCodeDialogFragment = CountryCodeDialogFragment.this;
            ArrayList countryCodes = countryCodeDialogFragment.countryCodes;
            if (countryCodes != null) {
                CountryCode countryCode = (CountryCode) countryCodes.get(position);
                // Example: display name X with dial code 12 is shown as "X(+12)", with no space
                // before the bracket.
                countryViewHolder.textView.setText(String.format(countryCode.displayName + "(+%s)", String.valueOf(countryCode.dialCode)));
                countryViewHolder.itemView.setOnClickListener(new ClickHandler(0, this, countryCode));
                // Highlight the currently selected country.
                if (countryCodeDialogFragment.selectedCode != null && countryCodeDialogFragment.getContext() != null) {
                    // Non-matching rows are reset to 0, which is transparent, so a recycled row
                    // does not keep an earlier highlight. indexOf relies on CountryCode.equals.
                    countryViewHolder.textView.setBackgroundColor(countryCodeDialogFragment.countryCodes.indexOf(countryCodeDialogFragment.selectedCode) == position ? ContextColors.getColor(countryCodeDialogFragment.getContext(), Colors.grey120) : 0);
                }
            }
        }

        @Override
        @NonNull
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            return new CountryViewHolder(LayoutInflater.from(CountryCodeDialogFragment.this.getContext()).inflate(Layouts.item_country_code, null));
        }
    }

    /**
     * Serializable so that it can be passed in the fragment arguments under "code".
     */
    public static final class CountryCode implements Serializable {

        @Nullable
        public final String displayName;

        @NonNull
        public final String regionCode;
        public final int dialCode;

        public CountryCode(@Nullable String displayName, @NonNull String regionCode, int dialCode) {
            this.displayName = displayName;
            this.regionCode = regionCode;
            this.dialCode = dialCode;
        }

        // Two entries are equal when their region codes match, ignoring case.
        @Override
        public final boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (!(obj instanceof CountryCode)) {
                return false;
            }
            return ((CountryCode) obj).regionCode.equalsIgnoreCase(this.regionCode);
        }

        @Override
        public final int hashCode() {
            return this.regionCode.hashCode();
        }
    }

    public static final class CountryViewHolder extends RecyclerView.ViewHolder {
        public final StylingTextView textView;

        public CountryViewHolder(@NonNull View view) {
            super(view);
            this.textView = (StylingTextView) view.findViewById(ViewIds.text);
        }
    }

    /**
     * Reads the preselected country from the arguments before any view is created.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(2, StyleIds.OperaDialog);
        if (getArguments() != null) {
            this.selectedCode = PackageUtils.getSerializable(getArguments(), "code", CountryCode.class);
        }
    }

    @Override
    @NonNull
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = new Dialog(getActivity(), getTheme());
        // Touches outside the dialog window cancel it.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View root = layoutInflater.inflate(Layouts.layout_country_list, viewGroup, false);
        RecyclerView recyclerView = (RecyclerView) root.findViewById(ViewIds.menu_list);
        this.recyclerView = recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A tap on the backdrop around the list closes the dialog.
        root.setOnClickListener(v -> dismiss());
        return root;
    }

    /**
     * The adapter must be created first, because its constructor fills countryCodes, which the
     * scroll below needs.
     */
    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        CountryListAdapter countryListAdapter = new CountryListAdapter();
        this.recyclerView.setAdapter(countryListAdapter);
        // With no selection, or no list, the list stays at the top.
        if (this.selectedCode == null || this.countryCodes == null) {
            return;
        }
        // Scroll to the selected country, if it is in the list.
        int indexOf = this.countryCodes.indexOf(this.selectedCode);
        if (indexOf > -1) {
            this.recyclerView.scrollToPosition(indexOf);
        }
    }

    @Override
    public final boolean isFullScreenDialog() {
        return false;
    }
}
