/*
 * Builds an ad card from two inflated layouts, a head and a three-image content block stacked
 * under it, and hands binding and release to an ImageLoader delegate. createView must run first,
 * because it creates the delegate; until then bind and release do nothing. bind copies the ad's
 * ratio onto the three images only when the delegate is a ThreeImageAdLoader.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

public final class AdThreeImageNewsView extends RelativeLayout implements ContentView2 {

    public ImageLoader delegate;

    public AdThreeImageNewsView(Context context) {
        super(context);
    }

    @Override
    public View createView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated with a null root, so any layout params in its XML are dropped;
        // the explicit LayoutParams passed to addView supply its size and position instead.
        View layout = inflater.inflate(AdLayoutIds.adlayout_normal_news_head, null);
        LayoutParams headerParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        headerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        addView(layout, headerParams);
        layout = inflater.inflate(AdLayoutIds.adlayout_threeimage_news_content, null);
        LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // BELOW resolves only against a child of this RelativeLayout that carries that id, so the
        // head layout added above must contain the header container view.
        params.addRule(RelativeLayout.BELOW, AdViewIds.adx_ad_normal_header_container);
        addView(layout, params);
        // The delegate gets this view only after both layouts are attached.
        delegate = new ThreeImageLoader(this);
        // The caller receives this view, not the last inflated layout.
        return this;
    }

    @Override
    public void bind(NativeAd2 adObject) {
        if (delegate == null) return;
        if (delegate instanceof ThreeImageAdLoader) {
            ThreeImageAdLoader loader = (ThreeImageAdLoader) delegate;
            // Zero and NaN are not below zero, so they are still copied to all three images.
            float aspectRatio = adObject.ratio;
            // A negative ratio leaves the images' ratios unchanged.
            if (!(aspectRatio < 0)) {
                loader.headImage.ratio = aspectRatio;
                loader.leftImage.ratio = aspectRatio;
                loader.rightImage.ratio = aspectRatio;
            }

        }
        delegate.bind(adObject);
    }

    @Override
    public void release() {
        if(delegate == null) return;
        delegate.release();
    }
}
