/*
 * One class serves several unrelated conversion roles, chosen per instance by the kind code. It
 * parses JSON objects into media, token or filter values, and rebuilds a caption from a Bundle. It
 * also resolves the current article page, writes strings into a JSON array and acts as a component
 * factory. Both parse and apply switch on kind, so one instance answers each of them with
 * whichever branch its code selects, while the other methods ignore kind. The static helpers need
 * no instance.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;

import androidx.media3.common.text.HorizontalTextInVerticalContextSpan;
import androidx.media3.common.text.RubySpan;
import androidx.media3.common.text.TextEmphasisSpan;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import com.google.android.gms.ads.internal.zzv;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.opera.android.ads.ArticlePageResolver;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ObjectConverter implements JsonParser3, Transformer2, JsonListSerializer.ElementWriter, ObjectConsumer,
        com.google.firebase.components.ComponentFactory<Object> {
    /**
     * Chooses the branch. In parse, 1 gives a token, 5 a filter and any other value media info. In
     * apply, 2 gives a caption and any other value a page resolution.
     */
    public final int kind;

    public ObjectConverter(int kind) {
        this.kind = kind;
    }

    /**
     * Maps 1 to an empty name, 2 to "video" and 3 to "live".
     */
    public static String mediaTypeName(int i) {
        if (i == 1) {
            return "";
        }
        if (i == 2) {
            return "video";
        }
        if (i != 3) {
            // Any other value reaches throw null, which raises NullPointerException.
            throw null;
        }
        return "live";
    }

    public static void putCurrentTime(Bundle bundle, String key) {
        // Stores the time in milliseconds as a long under key, replacing any value already there.
        bundle.putLong(key, zzv.zzC().currentTimeMillis());
    }

    public static int lengthOffset(int offset, String text) {
        // String.valueOf turns null into "null", so a null text counts as 4 characters. For
        // example, lengthOffset(2, null) is 6 and lengthOffset(2, "abc") is 5.
        return String.valueOf(text).length() + offset;
    }

    /**
     * Both arguments are ignored. The instance always gets kind 3, which parse handles as media
     * info and apply as page resolution.
     */
    public ObjectConverter(AnalyticsListener.EventTime builder, String str) {
        this.kind = 3;
    }

    /** The performance entry (Firebase Performance's registrar factory). */
    @Override
    public final Object create(ComponentContainer container) {
        return FirebasePerfRegistrar.a(container);
    }

    /** The first commit's Listener3 callback; the tree's Listener3 is the task result listener. */
    public final void onMenuCreated(CommentPopupMenu menu) {
        // Only reads the static count into a local, and nothing is changed.
        int i = CommentMenuState.count;
    }

    @Override
    public final Object parse(JSONObject json) throws JSONException {
        switch (this.kind) {
            // Absent fields fall back to the optString and optInt defaults (0 for ints), so media
            // parsing does not throw on missing keys.
            default:
                String imageId = json.optString("image_id");
                String serverUrl = json.optString("image_server_url");
                String thumbnail = json.optString("image_thumbnail");
                String format = json.optString("image_format");
                int width = json.optInt("width");
                int height = json.optInt("height");
                int order = json.optInt("order");
                String categoryCode = json.optString("category_code");
                json.optString("display_name");
                // Argument order puts order first, then the image id, server URL, thumbnail,
                // format, width, height, category code, snapshot offset and image source.
                return new MediaInfo(order, imageId, serverUrl, thumbnail, format, width, height, categoryCode, json.optInt("snapshot_offset_seconds"), json.optInt("image_source"));
            case 1:
                String token = json.optString("access_token");
                String userId = json.optString("user_id");
                // TextUtils.isEmpty covers both a missing and an empty access_token, and either
                // one throws JSONException instead of giving a token. A missing user_id is still
                // accepted.
                if (!TextUtils.isEmpty(token)) {
                    return new AuthToken(token, userId);
                }
                throw new JSONException("token can't be empty for a access token");
            case 5:
                // Both fields fall back to optString's default when absent, so this branch always
                // produces a filter.
                return new MessageFilter(json.optString("key"), json.optString("value"));
        }
    }

    @Override
    public final Object apply(Object value) {
        switch (this.kind) {
            // Rebuilds a caption from a Bundle in which every field is optional. A key that is
            // absent leaves the builder's default in place.
            case 2:
                Bundle bundle = (Bundle) value;
                String textKey = Caption.KEY_TEXT;
                Caption.Builder builder = new Caption.Builder();
                CharSequence text = bundle.getCharSequence(Caption.KEY_TEXT);
                // Spans are applied only when text exists. A span list without text is ignored.
                if (text != null) {
                    builder.text = text;
                    ArrayList spans = bundle.getParcelableArrayList(Caption.KEY_SPANS);
                    if (spans != null) {
                        // Spans are set on a Spannable made from the text, and that Spannable then
                        // replaces the plain text in the builder.
                        Spannable spannable = SpannableString.valueOf(text);
                        int size = spans.size();
                        for (int i = 0; i < size; i++) {
                            Bundle spanBundle = (Bundle) spans.get(i);
                            int start = spanBundle.getInt(CaptionSpanKeys.KEY_START);
                            int end = spanBundle.getInt(CaptionSpanKeys.KEY_END);
                            int flags = spanBundle.getInt(CaptionSpanKeys.KEY_FLAGS);
                            // A missing type defaults to -1, which matches no case, so that span
                            // is skipped, as is any value other than 1, 2 or 3. Type 1 becomes a
                            // ruby span, 2 a text emphasis span and 3 a horizontal-in-vertical
                            // span.
                            int spanType = spanBundle.getInt(CaptionSpanKeys.KEY_TYPE, -1);
                            Bundle spanParams = spanBundle.getBundle(CaptionSpanKeys.KEY_PARAMS);
                            if (spanType != 1) {
                                if (spanType != 2) {
                                    if (spanType != 3) {
                                    } else {
                                        spannable.setSpan(new HorizontalTextInVerticalContextSpan(), start, end, flags);
                                    }
                                } else {
                                    spannable.setSpan(TextEmphasisSpan.fromBundle(spanParams), start, end, flags);
                                }
                            } else {
                                spannable.setSpan(RubySpan.fromBundle(spanParams), start, end, flags);
                            }
                        }
                        builder.text = spannable;
                    }
                }
                // Alignments are stored as Serializable and cast back, so a value of any other
                // type throws ClassCastException.
                Serializable textAlignment = bundle.getSerializable(Caption.KEY_TEXT_ALIGNMENT);
                if (textAlignment != null) {
                    builder.textAlignment = (Layout.Alignment) textAlignment;
                }
                Serializable multiRowAlignment = bundle.getSerializable(Caption.KEY_MULTI_ROW_ALIGNMENT);
                if (multiRowAlignment != null) {
                    builder.multiRowAlignment = (Layout.Alignment) multiRowAlignment;
                }
                // A Bitmap parcelable wins. Raw bytes are decoded only when it is absent, and a
                // failed decode leaves the builder's bitmap null.
                Bitmap bitmap = (Bitmap) bundle.getParcelable(Caption.KEY_BITMAP);
                if (bitmap != null) {
                    builder.bitmap = bitmap;
                } else {
                    byte[] byteArray = bundle.getByteArray(Caption.KEY_BITMAP_BYTES);
                    if (byteArray != null) {
                        builder.bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                    }
                }
                String lineKey = Caption.KEY_LINE;
                // The line and its type are applied only as a pair, so a line without a type key
                // is ignored.
                if (bundle.containsKey(lineKey)) {
                    String lineTypeKey = Caption.KEY_LINE_TYPE;
                    if (bundle.containsKey(lineTypeKey)) {
                        float line = bundle.getFloat(lineKey);
                        int lineType = bundle.getInt(lineTypeKey);
                        builder.line = line;
                        builder.lineType = lineType;
                    }
                }
                String lineAnchorKey = Caption.KEY_LINE_ANCHOR;
                if (bundle.containsKey(lineAnchorKey)) {
                    builder.lineAnchor = bundle.getInt(lineAnchorKey);
                }
                String positionKey = Caption.KEY_POSITION;
                if (bundle.containsKey(positionKey)) {
                    builder.position = bundle.getFloat(positionKey);
                }
                String positionAnchorKey = Caption.KEY_POSITION_ANCHOR;
                if (bundle.containsKey(positionAnchorKey)) {
                    builder.positionAnchor = bundle.getInt(positionAnchorKey);
                }
                String textSizeKey = Caption.KEY_TEXT_SIZE;
                // As with the line, the text size is applied only when its size type is present
                // too.
                if (bundle.containsKey(textSizeKey)) {
                    String textSizeTypeKey = Caption.KEY_TEXT_SIZE_TYPE;
                    if (bundle.containsKey(textSizeTypeKey)) {
                        float textSize = bundle.getFloat(textSizeKey);
                        int textSizeType = bundle.getInt(textSizeTypeKey);
                        builder.textSize = textSize;
                        builder.textSizeType = textSizeType;
                    }
                }
                String sizeKey = Caption.KEY_SIZE;
                if (bundle.containsKey(sizeKey)) {
                    builder.size = bundle.getFloat(sizeKey);
                }
                String bitmapHeightKey = Caption.KEY_BITMAP_HEIGHT;
                if (bundle.containsKey(bitmapHeightKey)) {
                    builder.bitmapHeight = bundle.getFloat(bitmapHeightKey);
                }
                String windowColorKey = Caption.KEY_WINDOW_COLOR;
                if (bundle.containsKey(windowColorKey)) {
                    builder.windowColor = bundle.getInt(windowColorKey);
                    builder.windowColorSet = true;
                }
                // Runs after the color step and can override it. A color whose set flag is absent
                // or false keeps the color but ends with windowColorSet false. A true flag leaves
                // whatever the color step set.
                if (!bundle.getBoolean(Caption.KEY_WINDOW_COLOR_SET, false)) {
                    builder.windowColorSet = false;
                }
                String verticalTypeKey = Caption.KEY_VERTICAL_TYPE;
                if (bundle.containsKey(verticalTypeKey)) {
                    builder.verticalType = bundle.getInt(verticalTypeKey);
                }
                String shearDegreesKey = Caption.KEY_SHEAR_DEGREES;
                if (bundle.containsKey(shearDegreesKey)) {
                    builder.shearDegrees = bundle.getFloat(shearDegreesKey);
                }
                return builder.build();
            default:
                // Every kind other than 2 casts the value to PageAdController and resolves the
                // page its supplier currently returns. A value of any other type throws
                // ClassCastException.
                return ArticlePageResolver.fromBrowser(((PageAdController) value).currentPageSupplier.get());
        }
    }

    /**
     * Only casts the listener and dereferences it, so a null listener throws NullPointerException
     * and a listener of another type throws ClassCastException. No method is called on it.
     */
    @Override
    public final void invoke(Object listener) {
        ((AnalyticsListener) listener).getClass();
    }

    @Override
    public final void writeTo(JSONArray array, Object element) {
        // Each element is cast to String, so an element of any other type throws
        // ClassCastException.
        array.put((String) element);
    }
}
