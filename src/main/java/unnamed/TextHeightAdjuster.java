package unnamed;

import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * Scales a text view's text so that its glyphs are as tall as the given height (ascent to baseline
 * plus descent).
 */
public final class TextHeightAdjuster implements ViewUtils.ViewConsumer<TextView> {
    public final int textHeight;

    public TextHeightAdjuster(int textHeight) {
        this.textHeight = textHeight;
    }

    @Override
    public void accept(View view) {
        TextView textView = (TextView) view;
        Paint.FontMetrics metrics = textView.getPaint().getFontMetrics();
        float height = -metrics.ascent - metrics.descent;
        if (height > 0 && textHeight > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * textHeight / height);
        }
    }
}
