package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

/**
 * A news card that draws its {@link CardLayout} itself: the title and the source with the time or
 * share count beside a square image at the end.
 */
public class ArticleCardView extends CardView {
    /** Inner padding of the drawn content; call {@link #refresh} after changing it. */
    @NonNull
    public final Rect padding = new Rect();
    /** True while the card is attached and on the selected page. */
    public boolean active;
    @NonNull
    public CardLayout layout = CardLayout.EMPTY;
    public final int gap;

    public ArticleCardView(@NonNull Context context) {
        super(context);
        gap = (int) DisplayUtils.dpToPx(8.0F);
        setWillNotDraw(false);
    }

    public final void refresh() {
        requestLayout();
        invalidate();
    }

    public final void setLayout(@NonNull CardLayout layout) {
        if (this.layout.view == this) {
            this.layout.view = null;
        }
        this.layout = layout;
        if (layout != CardLayout.EMPTY) {
            layout.view = this;
        }
        refresh();
    }

    public static int lineHeight(@NonNull BaseLayout part, int lines) {
        return part instanceof TextLayout ? ((TextLayout) part).lineHeight * lines : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int inner = Math.max(0, width - padding.left - padding.right);
        int imageSize = Math.min(inner / 3, (int) DisplayUtils.dpToPx(88.0F));
        int textWidth = Math.max(0, inner - imageSize - gap);
        CardLayout l = layout;
        l.imageDrawable.measure(imageSize, imageSize);
        l.titleLayout.measure(textWidth, lineHeight(l.titleLayout, 3));
        l.sourceLayout.measure(textWidth, lineHeight(l.sourceLayout, 1));
        l.shareIcon.measure(l.shareIcon.isEmpty() ? 0 : (int) DisplayUtils.dpToPx(16.0F), (int) DisplayUtils.dpToPx(16.0F));
        l.timeLayout.measure(textWidth, lineHeight(l.timeLayout, 1));
        l.shareCountLayout.measure(Math.max(0, textWidth - l.shareIcon.getMeasuredWidth()), lineHeight(l.shareCountLayout, 1));
        int row = Math.max(Math.max(l.timeLayout.getMeasuredHeight(), l.shareCountLayout.getMeasuredHeight()), l.shareIcon.getMeasuredHeight());
        int text = l.titleLayout.getMeasuredHeight() + gap + l.sourceLayout.getMeasuredHeight() + row;
        int height = padding.top + Math.max(text, l.imageDrawable.getMeasuredHeight()) + padding.bottom;
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        CardLayout l = layout;
        int[] states = getDrawableState();
        int x = padding.left;
        int y = padding.top;
        l.titleLayout.draw(x, y, canvas, states);
        y += l.titleLayout.getMeasuredHeight() + gap;
        l.sourceLayout.draw(x, y, canvas, states);
        y += l.sourceLayout.getMeasuredHeight();
        if (!l.timeLayout.isEmpty()) {
            l.timeLayout.draw(x, y, canvas, states);
        }
        l.shareIcon.draw(x, y, canvas, states);
        l.shareCountLayout.draw(x + l.shareIcon.getMeasuredWidth(), y, canvas, states);
        l.imageDrawable.draw(getWidth() - padding.right - l.imageDrawable.getMeasuredWidth(), padding.top, canvas, states);
    }
}
