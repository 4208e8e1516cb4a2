/*
 * Collects unrelated helpers in one class: density conversions for packed Compose values, size
 * tables for carousel items and ads keyed by small integer kinds, and four callback
 * implementations. The JSON serializer flattens a chunk upload CRC task into nested objects. The
 * frame predicate accepts two fixed ID3 frame ids. The feature callback switches on ANR handling,
 * and the listener event only casts its argument. The static helpers share no state, and the
 * kind-keyed ones throw for any kind outside their table, because throw null raises a
 * NullPointerException.
 */
package unnamed;

import androidx.compose.ui.geometry.OffsetKt;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.extractor.metadata.id3.Id3Decoder;

import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.anrreport.ANRHandler;
import com.opera.android.startpage.common.CarouselSection;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdSdkInitializer implements Id3Decoder.FramePredicate, FeatureManager.Callback, ListenerSet.Event, JsonSerializer {
    /**
     * Rounds to the nearest pixel, except that an infinite result from toPx becomes
     * Integer.MAX_VALUE whichever sign it has.
     */
    public static int roundToPx(DensityScale density, float value) {
        float px = density.toPx(value);
        return Float.isInfinite(px) ? Integer.MAX_VALUE : Math.round(px);
    }

    /**
     * Converts through dp first. A value whose unit type is not the checked one, which the message
     * names as Sp, is rejected with IllegalStateException.
     */
    public static float spToPx(long value, DensityScale density) {
        if (!TextUnitTypes.equal(TextUnits.getType(value), 4294967296L)) {
            throw new IllegalStateException("Only Sp can convert to Px");
        }
        return density.toPx(density.toDp(value));
    }

    // 9205357640488583168L marks an unspecified packed size and is passed through unchanged
    public static long sizeToPx(long size, DensityScale density) {
        // Unpacks the width from the high 32 bits and the height from the low 32 bits as float
        // bits, converts each with toPx, and packs the two results again with Offset.
        return size != 9205357640488583168L
                ? OffsetKt.Offset(density.toPx(Float.intBitsToFloat((int) (size >> 32))),
                density.toPx(Float.intBitsToFloat((int) (size & 0xffffffffL)))) : 9205357640488583168L;
    }

    /**
     * Height follows from the item width and an aspect ratio per kind: 2.0 for kind 1, 1.33 for
     * kinds 2 and 5, and 1.77 for kinds 3 and 4. For kind 1 on a 1080 px wide screen, 0.7 × 1080 =
     * 756, and 756 / 2.0 = 378.
     */
    public static final int itemHeight(int i) {
        float ratio = widthRatio(i);
        int spacing = CarouselSection.itemSpacing;
        float width = ratio * DimenUtil.getScreenWidth();
        float aspect;
        if (i != 1) {
            aspect = 1.33F;
            if (i != 2) {
                if (i != 3 && i != 4) {
                    if (i != 5) {
                        throw null;
                    }
                } else {
                    aspect = 1.77F;
                }
            }
        } else {
            aspect = 2.0F;
        }
        return Math.round(width / aspect);
    }

    /**
     * Width is the kind's share of the screen width, rounded. Kind 2 on a 1080 px screen gives
     * round(464.4) = 464.
     */
    public static final int itemWidth(int i) {
        float ratio = widthRatio(i);
        int spacing = CarouselSection.itemSpacing;
        return Math.round(ratio * DimenUtil.getScreenWidth());
    }

    /**
     * Kind 1 gives 320 and kind 2 gives 300, paired with the heights 50 and 250 in adHeight. Any
     * other kind throws.
     */
    public static int adWidth(int i) {
        if (i != 1) {
            if (i != 2) {
                throw null;
            }
            return 300;
        }
        return 320;
    }

    public static int adHeight(int i) {
        if (i != 1) {
            if (i != 2) {
                throw null;
            }
            return 250;
        }
        return 50;
    }

    /**
     * Fraction of the screen width for each of the five kinds that itemWidth and itemHeight
     * accept.
     */
    public static float widthRatio(int i) {
        switch (i) {
            case 1:
                return 0.7f;
            case 2:
                return 0.43f;
            case 3:
                return 0.4389f;
            case 4:
                return 0.88f;
            case 5:
                return 0.83f;
            default:
                throw null;
        }
    }

    /**
     * Kinds 1 to 4 map to 100, 0, -1 and -2, and callers must keep to those four kinds.
     */
    public static int layoutSize(int i) {
        switch (i) {
            case 1:
                return 100;
            case 2:
                return 0;
            case 3:
                return -1;
            case 4:
                return -2;
            default:
                throw null;
        }
    }

    /**
     * Writes id, priority and status at the top level, with status turned into a number by
     * TaskJsonCodec.toOrdinal, and adds result only when it is non-null. The chunk's file path,
     * URL string, index and begin and end offsets go in a nested param object. A value that is not
     * a Crc16Task fails the cast.
     */
    @Override
    public JSONObject toJson(Object value) throws JSONException {
        ChunkUploadTasks.Crc16Task task = (ChunkUploadTasks.Crc16Task) value;
        JSONObject object = new JSONObject();
        object.put("id", task.id);
        object.put("priority", task.priority);
        object.put("status", TaskJsonCodec.toOrdinal(task.status));
        Object result = task.result;
        if (result != null) {
            object.put("result", result);
        }
        JSONObject paramObject = new JSONObject();
        ChunkUploadTasks.Chunk param = task.param;
        paramObject.put("path", param.file.getPath());
        paramObject.put("url", param.url.toString());
        paramObject.put("index", param.index);
        paramObject.put("begin", param.begin);
        paramObject.put("end", param.end);
        object.put("param", paramObject);
        return object;
    }

    /**
     * Argument i is the tag's major version, and i2 to i5 are the four frame id characters as
     * codes. Two fixed three-code prefixes are accepted, and the fourth code must match too unless
     * the version is 2. For example, evaluate(2, 67, 79, 77, 0) is true while evaluate(3, 67, 79,
     * 77, 0) is false.
     */
    @Override
    public boolean evaluate(int i, int i2, int i3, int i4, int i5) {
        if (i2 == 67)  {
            if (i3 == 79) {
                if (i4 == 77) {
                    return i5 == 77 || i == 2;
                }
            }
        }
        if (i2 == 77) {
            if (i3 == 76) {
                if (i4 == 76) {
                    return i5 == 84 || i == 2;
                }
            }
        }
        return false;
    }

    @Override
    public void onCompleted(boolean enabled) {
        if (enabled) {
            // Startup runs at most once, and nothing runs while the SDK's crash guard has disabled
            // it: the served SDK's ANR handler keeps that flag, sends the stored reports when
            // enabled and checks for ANRs every 500 ms.
            ANRHandler.enable();
        }
    }

    /**
     * Only casts the listener, so anything other than an AnalyticsListener fails the cast and a
     * null throws. No listener method is called.
     */
    @Override
    public void invoke(Object o) {
        ((AnalyticsListener) o).getClass();
    }
}
