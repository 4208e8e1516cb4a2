package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.recommendations.newsfeed_adapter.FixedSizeCardViewHolder;

/** The fixed-size card of a news carousel (the related-article card; feedback origin CAROUSEL_RELATED). */
public class CarouselCardViewHolder extends FixedSizeCardViewHolder {

    public CarouselCardViewHolder(int width, int height, @Nullable MultiCallbackListener listener, @NonNull View itemView) {
        super(width, height, listener, itemView);
    }

    /** The big card of a news carousel (style CarouselCard): carousel item kind 1 (70% of the screen wide, 2:1). */
    public CarouselCardViewHolder(@NonNull View itemView) {
        this(AdSdkInitializer.itemWidth(1), AdSdkInitializer.itemHeight(1), null, itemView);
    }
}
