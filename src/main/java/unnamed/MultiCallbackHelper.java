/*
 * Collects unrelated single-method callbacks in one class with no fields. It checks ads for
 * readiness, scales avatar bitmaps, reads the target SDK, parses upload tasks from JSON, writes
 * Open Graph data as JSON and supplies a Firebase background executor. Static helpers work out a
 * Coil image size from a view's layout params, its measured size and its padding. measureView
 * calls resolveDimension once per axis.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;

import coil.size.Dimension;
import coil.size.Size;
import coil.size.ViewSizeResolver;

import com.google.firebase.annotations.concurrent.Background;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.opera.android.App;
import com.opera.android.custom_views.AsyncImageView;
import com.opera.android.operatings.shake.AutoScrollView;

import java.io.File;
import java.util.concurrent.ScheduledExecutorService;
import java.util.function.Predicate;

import org.json.JSONException;
import org.json.JSONObject;

public final class MultiCallbackHelper
        implements Predicate, AsyncImageView.BitmapProcessor, LibraryVersionComponent.VersionExtractor<Context>, JsonParser3, JsonSerializer,
        com.google.firebase.components.ComponentFactory<Object> {

    /**
     * WRAP_CONTENT gives an undefined dimension. Otherwise the layout value minus decorations is
     * used if positive, then the measured size minus decorations, and null if both are zero or
     * below. Example: MATCH_PARENT (-1) with a measured 300 and padding 20 gives -21 first, then
     * 280 pixels.
     */
    public static Dimension resolveDimension(int dimension, int frameDimension, int sideDecorations) {
        if (dimension == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return Dimension.Undefined.INSTANCE;
        }

        int viewDimension = dimension - sideDecorations;
        if (viewDimension > 0) {
            return new Dimension.Pixels(viewDimension);
        }
        viewDimension = frameDimension - sideDecorations;
        if (viewDimension > 0) {
            return new Dimension.Pixels(viewDimension);
        }
        return null;
    }

    public static Size measureView(ViewSizeResolver<?> viewInfo) {
        View view = viewInfo.getView();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int horizontalDecorations = 0;
        // Missing layout params count as MATCH_PARENT, which can never be positive after
        // subtraction, so the measured size decides.
        int horizontalDimension = lp != null ? lp.width : ViewGroup.LayoutParams.MATCH_PARENT;
        int horizontalFrameDimension = view.getWidth();
        // Padding is subtracted only when the resolver asks for it.
        if (viewInfo.getSubtractPadding()) {
            horizontalDecorations = view.getPaddingLeft() + view.getPaddingRight();
        }
        Dimension horizontal = MultiCallbackHelper.resolveDimension(
                horizontalDimension,
                horizontalFrameDimension,
                horizontalDecorations
        );
        // If the width can't be resolved, the method returns null before the height is read.
        if (horizontal == null) {
            return null;
        }
        // The layout params are read again here for the height.
        ViewGroup.LayoutParams verticalLp = view.getLayoutParams();
        int verticalDimension = verticalLp != null ? verticalLp.height : ViewGroup.LayoutParams.MATCH_PARENT;
        int verticalFrameDimension = view.getHeight();
        int verticalDecorations = 0;
        if (viewInfo.getSubtractPadding()) {
            verticalDecorations = view.getPaddingTop() + view.getPaddingBottom();
        }
        Dimension vertical = MultiCallbackHelper.resolveDimension(
                verticalDimension,
                verticalFrameDimension,
                verticalDecorations
        );
        if (vertical == null) {
            return null;
        }
        return new Size(horizontal, vertical);
    }

    public static int scaledDimension(int dimension, int origin, int target, int decorations, int minimum) {
        // Integer division truncates before decorations are added. Example: 100 * 3 / 4 + 8 = 83,
        // which is then raised to minimum if smaller.
        return Math.max(dimension * origin / target + decorations, minimum);
    }

    public static String concat(String first, String second) {
        return new StringBuilder(first).append(second).toString();
    }

    /** Ranks a decoder (media3's MediaCodecInfo); the codec selector's score interface is package-private. */
    public int getScore(Object codecContainer) {
        // Decoders whose name starts with that prefix score 1 and all others 0, so those decoders
        // rank first.
        return ((MediaCodecInfo) codecContainer).name.startsWith("OMX.google") ? 1 : 0;
    }

    @Override
    public String extract(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        // Missing application info gives an empty string instead of a version.
        return info != null ? String.valueOf(info.targetSdkVersion) : "";
    }

    @Override
    public JSONObject toJson(Object openGraphDataObject) throws JSONException {
        OpenGraphData data = (OpenGraphData) openGraphDataObject;

        JSONObject jsonObject = new JSONObject();
        // The title is put without any check. Every field below is added only when
        // TextUtils.isEmpty reports text, so null or empty values leave their key out entirely.
        jsonObject.put("title", data.title);
        String description = data.description;

        if (!TextUtils.isEmpty(description)) {
            jsonObject.put("description", description);
        }

        String image = data.imageUrl;
        if (!TextUtils.isEmpty(image)) {
            jsonObject.put("image", image);
        }

        if (!TextUtils.isEmpty(data.url)) {
            jsonObject.put("url", data.url);
        }

        String site = data.site;
        if (!TextUtils.isEmpty(site)) {
            jsonObject.put("site", site);
        }

        String siteName = data.siteName;
        if (!TextUtils.isEmpty(siteName)) {
            // Output keys use snake case here and below, unlike the field names.
            jsonObject.put("site_name", siteName);
        }

        String innerType = data.innerType;
        if (!TextUtils.isEmpty(innerType)) {
            jsonObject.put("inner_type", innerType);
        }

        String innerId = data.innerId;
        if (!TextUtils.isEmpty(innerId)) {
            jsonObject.put("inner_id", innerId);
        }

        return jsonObject;
    }

    /**
     * Firebase's shared background executor. The executors registrar's lazy field is package-private in the served
     * firebase-common; its component, which the container holds, hands out the same executor.
     */
    @Override
    public Object create(ComponentContainer container) {
        return container.get(Qualified.qualified(Background.class, ScheduledExecutorService.class));
    }

    @Override
    public boolean test(Object fin) {
        // Passes only ads that report ready. An argument of any other type throws
        // ClassCastException.
        return ((com.opera.android.ads.AdInstance2) fin).isReady();
    }

    @Override
    public Object parse(@NonNull JSONObject jsonObject) {
        // Missing priority and status default to 0. The explicit null fallback for result keeps it
        // null when absent rather than empty.
        int priority = jsonObject.optInt("priority", 0);
        String requestTag = jsonObject.optString("id");
        int statusValue = jsonObject.optInt("status");
        // The raw status number is mapped through indexOfValue before it reaches the task.
        int status = FootballNavigationHelper.indexOfValue(statusValue);
        String path = jsonObject.optString("path");
        String result = jsonObject.optString("result", null);
        return new ChunkUploadTasks.UploadTask(requestTag, priority, status, result, new File(path));
    }

    /** Hands the callback to the browsing data model, which tells it once the data is loaded. */
    public void register(LoadCallback loadCallback) {
        BrowsingDataModel browsingDataModel = App.appState().getBrowsingDataModel();
        browsingDataModel.addLoadCallback(loadCallback);
    }

    @Override
    public void process(Context context, Bitmap bitmap, ImageLoadCallback onDominantColorCallback) {
        // Scales the bitmap with filtering to an AVATAR_SIZE square, ignoring its aspect ratio,
        // and delivers it synchronously through the callback.
        onDominantColorCallback.onLoaded(
                new BitmapDrawable(context.getResources(), Bitmap.createScaledBitmap(bitmap, AutoScrollView.ItemViews.AVATAR_SIZE, AutoScrollView.ItemViews.AVATAR_SIZE, true))
        );
    }
}
