package unnamed;

import android.widget.RelativeLayout;

/**
 * Base of the Adx native ad row layouts: holds the row's root view; a subclass finds its views in
 * bindViews and fills them from a NativeAd2 in bindAd.
 */
public abstract class AdLayoutHolder {
    public final RelativeLayout rootView;

    public AdLayoutHolder(RelativeLayout view) {
        this.rootView = view;
    }

    public abstract void bindViews();

    public abstract void bindAd(NativeAd2 ad);

    public abstract void clearImage();
}
