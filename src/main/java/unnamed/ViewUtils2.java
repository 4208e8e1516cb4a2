/*
 * Static helpers for views: finding the Activity or the content view behind a view, detaching a
 * view from its parent, removing and destroying a WebView whose render process is gone, and
 * showing a loaded image, animated where the platform allows it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Locale;
import java.util.WeakHashMap;

/**
 * A collection of static View util functions.
 *
 */
public abstract class ViewUtils2 {

    /**
     * Retrieves the Activity behind the specified View context. Takes context wrappers into account.
     */
    @SuppressWarnings("WeakerAccess")
    public static Activity getActivity(View view) {
        Context context = view.getContext();

        // Walks the wrapper chain, unwrapping each ContextWrapper that is not an Activity through
        // getBaseContext. Reaching a context that is not a wrapper ends the loop with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }

        return null;
    }

    /**
     * Finds the content view from either the given context or the given view, whichever contains it.
     * <p>
     * 总结：
     * 如果有 contentView,就直接返回
     * 如果找不到，就返回这个 view 的 root view
     */
    public static View findContentView(Context context, View view) {
        View contentView = null;
        // Only an Activity context lets the decor view be searched; otherwise the view's root is
        // searched instead.
        if (context instanceof Activity) {
            contentView = ((Activity) context).getWindow().getDecorView()
                    .findViewById(android.R.id.content);
        }

        if (contentView != null) {

            return contentView;
        }

        if (view != null) {
            view.isAttachedToWindow();

            // getRootView returns the topmost ancestor, or the view itself when it has no parent.
            // If that root has no content child, the root itself is returned.
            View rootView = view.getRootView();
            if (rootView != null) {
                contentView = rootView.findViewById(android.R.id.content);
                if (contentView == null) {
                    contentView = rootView;
                }
                return contentView;
            }
        }
        return null;
    }

    public static void removeFromParent(View view) {
        // Only a ViewGroup parent can remove a child; any other kind of parent is left alone.
        if (view != null && view.getParent() != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * 从父布局移除并销毁 WebView
     */
    public static void destroyCrashedWebView(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        ThreadPools2 threadPool = ThreadPools2.INSTANCE;
        if (webView != null) {
            // The WebView is taken out of the view hierarchy before destroy is called on it.
            removeFromParent(webView);

            webView.destroy();
        }
        String message = String.format(Locale.US, "onRenderProcessGone: Webview: %s, didCrash: %s, rendererPriority: %s",
                webView,
                renderProcessGoneDetail.didCrash(),
                renderProcessGoneDetail.rendererPriorityAtExit());
    }


    /**
     * API 28 及以上且为 AnimatedImageDrawable 时显示并启动动画，否则显示 bitmap（如果有）
     */
    public static void setImageWithAnimation(@NonNull ImageView imageView, @Nullable Bitmap loadBitmap, @Nullable Drawable loadDrawable) {
        // AnimatedImageDrawable exists only from API 28 (P), so the version check comes before the
        // type test. Any other drawable, or an older device, falls back to the bitmap, and with no
        // bitmap the view is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                && loadDrawable instanceof AnimatedImageDrawable) {
            imageView.setImageDrawable(loadDrawable);
            ((AnimatedImageDrawable) loadDrawable).start();
        } else if (loadBitmap != null) {
            imageView.setImageBitmap(loadBitmap);
        }
    }
}
