package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.startpage.framework.ItemViewHolder;

/** Makes the holder of one day of the weather card's forecast strip. */
public final class WeatherItemViewFactory implements ItemViewFactory {
    @Nullable
    @Override
    public ItemViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType != WeatherCardViewHolder.WeatherItem.VIEW_TYPE) {
            return null;
        }
        return new WeatherCardViewHolder.DayViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.weather_day_item, parent, false));
    }
}
