package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Layout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.text.Cue;

/**
 * Stand-in for media3's subtitle cue (androidx.media3.common.text.Cue) under the name the code uses:
 * the keys of a cue's Bundle form (the same keys media3 writes) and a builder whose fields are set
 * directly; build() hands them to Cue.Builder.
 */
public final class Caption {
    public static final String KEY_TEXT = key(0);
    public static final String KEY_TEXT_ALIGNMENT = key(1);
    public static final String KEY_MULTI_ROW_ALIGNMENT = key(2);
    public static final String KEY_BITMAP = key(3);
    public static final String KEY_LINE = key(4);
    public static final String KEY_LINE_TYPE = key(5);
    public static final String KEY_LINE_ANCHOR = key(6);
    public static final String KEY_POSITION = key(7);
    public static final String KEY_POSITION_ANCHOR = key(8);
    public static final String KEY_TEXT_SIZE_TYPE = key(9);
    public static final String KEY_TEXT_SIZE = key(10);
    public static final String KEY_SIZE = key(11);
    public static final String KEY_BITMAP_HEIGHT = key(12);
    public static final String KEY_WINDOW_COLOR = key(13);
    public static final String KEY_WINDOW_COLOR_SET = key(14);
    public static final String KEY_VERTICAL_TYPE = key(15);
    public static final String KEY_SHEAR_DEGREES = key(16);
    public static final String KEY_SPANS = key(17);
    public static final String KEY_BITMAP_BYTES = key(18);

    private Caption() {
    }

    @NonNull
    static String key(int field) {
        return Integer.toString(field, Character.MAX_RADIX);
    }

    /** The fields of a cue, unset until assigned. */
    public static final class Builder {
        @Nullable
        public CharSequence text;
        @Nullable
        public Layout.Alignment textAlignment;
        @Nullable
        public Layout.Alignment multiRowAlignment;
        @Nullable
        public Bitmap bitmap;
        public float line = Cue.DIMEN_UNSET;
        public int lineType = Cue.TYPE_UNSET;
        public int lineAnchor = Cue.TYPE_UNSET;
        public float position = Cue.DIMEN_UNSET;
        public int positionAnchor = Cue.TYPE_UNSET;
        public int textSizeType = Cue.TYPE_UNSET;
        public float textSize = Cue.DIMEN_UNSET;
        public float size = Cue.DIMEN_UNSET;
        public float bitmapHeight = Cue.DIMEN_UNSET;
        public boolean windowColorSet;
        public int windowColor = Color.BLACK;
        public int verticalType = Cue.TYPE_UNSET;
        public float shearDegrees;

        @NonNull
        public Cue build() {
            Cue.Builder builder = new Cue.Builder();
            if (text != null) {
                builder.setText(text);
            }
            if (bitmap != null) {
                builder.setBitmap(bitmap);
            }
            builder.setTextAlignment(textAlignment)
                    .setMultiRowAlignment(multiRowAlignment)
                    .setLine(line, lineType)
                    .setLineAnchor(lineAnchor)
                    .setPosition(position)
                    .setPositionAnchor(positionAnchor)
                    .setTextSize(textSize, textSizeType)
                    .setSize(size)
                    .setBitmapHeight(bitmapHeight)
                    .setVerticalType(verticalType)
                    .setShearDegrees(shearDegrees);
            if (windowColorSet) {
                builder.setWindowColor(windowColor);
            } else {
                builder.clearWindowColor();
            }
            return builder.build();
        }
    }
}
