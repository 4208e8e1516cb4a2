package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The country header of the news subscription panel: its title, the name of the reader's news
 * edition and the country's flag.
 */
public final class CountryViewHolder extends SubscriptionViewHolder {
    @Nullable
    public final TextView name;
    @Nullable
    public final ImageView icon;

    public CountryViewHolder(@NonNull View itemView, @NonNull NewsSubscriptionPanelAdapter adapter,
            @NonNull NewsSubscriptionPanelAdapter panel) {
        super(itemView, panel);
        name = itemView.findViewById(ViewIds.name);
        icon = itemView.findViewById(ViewIds.icon);
    }

    @Override
    public void bind(@NonNull NewsSubscriptionPanelAdapter.Item item) {
        super.bind(item);
        if (!(item instanceof NewsSubscriptionPanelAdapter.CountryItem)) {
            return;
        }
        NewsSubscriptionPanelAdapter.CountryItem country = (NewsSubscriptionPanelAdapter.CountryItem) item;
        if (name != null) {
            name.setText(country.actionText);
        }
        if (icon != null) {
            icon.setImageDrawable(country.icon);
            icon.setVisibility(country.icon != null ? View.VISIBLE : View.GONE);
        }
    }
}
