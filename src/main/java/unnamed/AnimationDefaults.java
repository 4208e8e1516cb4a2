/*
 * Holds boxed float constants, text sizes and shared graphics objects used as defaults.
 * DEFAULT_FLOAT and INITIAL_FLOAT are aliases of ZERO_FLOAT. Each text size is an alias of one of
 * the numbered floats.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Typeface;

import com.airbnb.lottie.value.ScaleXY;

/**
 * Shared default values. The points, path, scale and color filter are single shared
 * instances, so a change made by one user is seen by every other.
 */
public interface AnimationDefaults {
    Float ZERO_FLOAT = 0f;
    Float DEFAULT_FLOAT = ZERO_FLOAT;
    Float INITIAL_FLOAT = DEFAULT_FLOAT;
    Float ONE_FLOAT = 1f;
    Float TWO_FLOAT = 2f;
    Float THREE_FLOAT = 3f;
    Float FOUR_FLOAT = 4f;
    Float FIVE_FLOAT = 5f;
    Float SIX_FLOAT = 6f;
    Float SEVEN_FLOAT = 7f;
    Float EIGHT_FLOAT = 8f;
    Float NINE_FLOAT = 9f;
    Float TEN_FLOAT = 10f;
    Float ELEVEN_FLOAT = 11f;
    Float TWELVE_FLOAT = 12f;
    Float TWELVE_ONE_FLOAT = 12.1f;
    Float THIRTEEN_FLOAT = 13f;
    Float FOURTEEN_FLOAT = 14f;
    Float FIFTEEN_FLOAT = 15f;
    Float SIXTEEN_FLOAT = 16f;
    Float SEVENTEEN_FLOAT = 17f;
    Float EIGHTEEN_FLOAT = 18f;

    /**
     * Small, medium and large text are 15, 16 and 17.
     */
    Float TEXT_SIZE_SMALL = FIFTEEN_FLOAT;
    Float TEXT_SIZE_MEDIUM = SIXTEEN_FLOAT;
    Float TEXT_SIZE_LARGE = SEVENTEEN_FLOAT;

    PointF ANCHOR_POINT_A = new PointF();
    PointF ANCHOR_POINT_B = new PointF();
    PointF ORIGIN_POINT = new PointF();
    PointF TRANSLATION_POINT = new PointF();
    PointF SCALE_POINT = new PointF();

    ColorFilter COLOR_FILTER = new ColorFilter();
    Typeface TYPEFACE = Typeface.DEFAULT;
    Path PATH = new Path();
    /**
     * The bitmap is 1 by 1 pixel and has only an alpha channel; both dimensions come from
     * ONE_FLOAT.
     */
    Bitmap BITMAP = Bitmap.createBitmap(ONE_FLOAT.intValue(),
            ONE_FLOAT.intValue(),
            Bitmap.Config.ALPHA_8);
    /**
     * A zero-length array that can serve as an empty default.
     */
    Integer[] INTEGER_ARRAY = new Integer[0];
    ScaleXY pathBuilder = new ScaleXY();

    /**
     * The key is computed once, when the interface is initialized, by calling
     * createDynamicTextKey.
     */
    String DYNAMIC_TEXT_PROPERTY = createDynamicTextKey();

    static String createDynamicTextKey() {
        return "dynamic_text";
    }
}
