/*
 * Measures and draws short text through three strategies that share per-style paints from
 * TextMeasureCache. create picks a BoringLayout-based layout for simple text, a StaticLayout with
 * ellipsis and a line limit when the reflective factory is present, or otherwise a single drawText
 * line that it truncates itself. Callers measure first and then draw; until measurement has
 * produced a layout, draw does nothing and getMetrics returns emptyMetrics. Async layouts build
 * their Layout on a background executor and invalidate the view when it is done, with volatile
 * fields carrying the result across threads.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.utilities.AsyncTaskExecutor;
import com.opera.android.utilities.BackgroundTask;

import java.util.concurrent.CountDownLatch;

/**
 * Provides a subset of the functionality of {@link Layout}, optimized for simple text
 * usecases.
 */
public abstract class TextLayout extends BaseLayout
{
    /**
     * Shared sentinel: isEmpty and PlainTextLayout's draw and measure compare against it by
     * identity.
     */
    @SuppressLint("StaticFieldLeak")
    @NonNull
    public static final PlainTextLayout emptyLayout;

    static
    {
        // Lazily create the shared default style before building the empty layout.
        if (TextStyle.defaultStyle == null) {
            TextStyle.defaultStyle = new TextStyle((int) DimenUtil.dpToPx(14.0F), ColorStateList.valueOf(Color.BLACK), Typeface.DEFAULT, 0);
        }
        emptyLayout = new PlainTextLayout(defaultContext, "", TextStyle.defaultStyle);
    }

    /**
     * Returned when no layout exists yet, reporting an ascent of 0 and no lines.
     */
    @NonNull
    public static final LineMetrics emptyMetrics = new LineMetrics()
    {
        @Override
        public final int getAscent()
        {
            return 0;
        }

        @Override
        public final int getLineCount()
        {
            return 0;
        }
    };

    @NonNull
    public final String text;
    public final int lineHeight;
    @NonNull
    public final TextMeasureCache measurer = TextMeasureCache.INSTANCE;
    @Nullable
    public TextPaint paint;
    @NonNull
    public final TextStyle style;

    public TextLayout(Context context, String text, TextStyle style)
    {
        super(context);
        this.text = text;
        this.style = style;

        TextMeasureCache.PaintEntry entry = measurer.getEntry(style);
        // A negative cachedSize marks the value as not yet computed. getFontMetricsInt(null)
        // returns the font's recommended line spacing, so a spacing of 19 with lineSpacing 3 gives
        // a lineHeight of 22.
        if (entry.cachedSize < 0) {
            entry.cachedSize = entry.textPaint.getFontMetricsInt(null);
        }
        lineHeight = entry.cachedSize + style.lineSpacing;
    }

    @NonNull
    public static TextLayout create(@NonNull Context context, @NonNull String text, @NonNull TextStyle style, boolean async)
    {
        // isBoring returns metrics only for text that fits BoringLayout's simple single-line case;
        // in that case the ellipsizing factory is not consulted.
        BoringLayout.Metrics bm = BoringLayout.isBoring(text, TextMeasureCache.INSTANCE.getEntry(style).textPaint);

        if (bm != null) {
            return new BoringTextLayout(context, text, style, bm, async);
        } else if (StaticLayoutFactory.LAZY_INSTANCE.get() != null) {
            // The value 1 is the mode, which EllipsizedTextLayout uses as maxLines, so this path
            // also draws a single line.
            return new EllipsizedTextLayout(context, text, style, 1, async);
        } else {
            return new PlainTextLayout(context, text, style);
        }
    }

    @Override
    public final boolean isEmpty()
    {
        // Identity test only, so a layout built from "" through create is not empty by this check.
        return this == emptyLayout;
    }

    @NonNull
    public final TextPaint getPaint()
    {
        // The paint comes from the cache entry for the style, and each draw sets its color just
        // before use.
        if (paint == null) {
            TextMeasureCache.PaintEntry entry = measurer.getEntry(style);
            paint = entry.textPaint;
        }

        return paint;
    }

    @NonNull
    public abstract LineMetrics getMetrics();

    public interface LineMetrics
    {
        int getAscent();

        int getLineCount();
    }

    public interface LayoutMetrics extends LineMetrics
    {
        int getWidth();
    }

    public static class LayoutWrapper implements LayoutMetrics
    {
        @NonNull
        public final Layout layout;
        @NonNull
        public final TextStyle style;

        public LayoutWrapper(@NonNull Layout layout, @NonNull TextStyle style)
        {
            this.layout = layout;
            this.style = style;
        }

        @Override
        public final int getAscent()
        {
            return layout.getLineBaseline(0);
        }

        @Override
        public final int getLineCount()
        {
            return layout.getLineCount();
        }

        @Override
        public int getWidth()
        {
            return layout.getWidth();
        }
    }

    public static final class CachedWidthLayout extends LayoutWrapper
    {
        /**
         * Below 0 means unknown, and createLayout sets -1 explicitly, since the default 0 would be
         * returned as the width.
         */
        public int width;

        public CachedWidthLayout(Layout l, TextStyle style)
        {
            super(l, style);
        }

        @Override
        public final int getWidth()
        {
            if (width < 0) {
                int count = layout.getLineCount();

                // Multi-line text reports the full layout width. A single line reports its own
                // rounded-up width, e.g. 57.3 becomes 58, so short text does not claim the whole
                // measure width.
                if (count > 1) {
                    width = layout.getWidth();
                } else {
                    width = (int) Math.ceil(layout.getLineWidth(0));
                }
            }

            return width;
        }
    }

    public abstract static class AsyncTextLayout extends TextLayout
    {
        public final boolean async;
        @Nullable
        public volatile LayoutTask pendingTask;
        /**
         * Volatile, because the background task writes this field and pendingTask while the UI
         * thread reads them.
         */
        @Nullable
        public volatile LayoutMetrics layout;

        public AsyncTextLayout(@NonNull Context context, @NonNull String text, @NonNull TextStyle style, boolean async)
        {
            super(context, text, style);
            this.async = async;
        }

        @Override
        public final void draw(int x, int y, @NonNull Canvas canvas, @NonNull int[] states)
        {
            // Reading the field once into a local keeps a concurrent write from changing it
            // between the null check and use.
            LayoutMetrics layout = this.layout;

            if (layout == null) {
                return;
            }

            // The cast holds because both createLayout implementations shown return a
            // LayoutWrapper or a subclass of it.
            LayoutWrapper lw = (LayoutWrapper) layout;

            // restoreToCount undoes the translate, so later drawing on the canvas is not shifted.
            final int save = canvas.save();
            canvas.translate(x, y);
            Layout l = lw.layout;
            TextPaint p = l.getPaint();
            p.setColor(lw.style.colors.getColorForState(states, Color.BLACK));
            l.draw(canvas);
            canvas.restoreToCount(save);
        }

        @SuppressLint("DrawAllocation")
        @Override
        public void measure(int width, int height)
        {
            // A zero width or height drops the layout and cancels any pending build, so nothing is
            // drawn and both sizes read 0.
            if (width == 0 || height == 0) {
                layout = null;
                LayoutTask task = pendingTask;
                if (task != null) {
                    task.cancel(false);
                }
                pendingTask = null;
                this.width = 0;
                measured = 0;
            } else if (async) {
                // The requested size is recorded at once and the layout is cleared, so draw shows
                // nothing until the new task stores its result.
                this.width = width;
                measured = height;
                layout = null;

                LayoutTask task = pendingTask;
                if (task != null) {
                    task.cancel(false);
                }
                pendingTask = null;

                pendingTask = new LayoutTask(width, height);
                // If the executor does not take the task, the layout is built on this thread
                // instead.
                if (!AsyncTaskExecutor.tryExecute(LayoutExecutors.EXECUTOR, pendingTask, new Void[0])) {
                    layout = createLayout(width);
                }
            } else {
                LayoutMetrics layout = createLayout(width);
                this.layout = layout;
                // The width comes from the built layout, so a single-line CachedWidthLayout can
                // report less than the width requested.
                this.width = layout.getWidth();
                measured = height;
            }
        }

        @NonNull
        public abstract LayoutMetrics createLayout(int width);

        @NonNull
        @Override
        public final LineMetrics getMetrics()
        {
            LineMetrics temp = layout;
            if (temp == null) {
                return emptyMetrics;
            }
            return temp;
        }

        public final class LayoutTask extends BackgroundTask
        {
            @NonNull
            public final CountDownLatch latch;
            public final int width;

            public LayoutTask(int width, int height)
            {
                latch = new CountDownLatch(1);
                this.width = width;
                // Creates the paint on the calling thread before the background build reads it
                // through getPaint.
                AsyncTextLayout.this.getPaint();
            }

            @Override
            @NonNull
            public final Object doInBackground(Object[] params)
            {
                LayoutMetrics built = createLayout(width);
                // Stored and cleared only if no newer task has replaced this one, so a newer
                // pending task is never lost and a stale layout is never kept.
                if (pendingTask == this) {
                    layout = built;
                    pendingTask = null;
                }
                // The latch is released whether or not the result was kept.
                latch.countDown();
                return null;
            }

            @Override
            public final void onPostExecute(@NonNull Object result)
            {
                // Redraws the view so that it picks up the layout stored in the background.
                AsyncTextLayout.this.invalidate();
            }
        }
    }

    public static final class EllipsizedTextLayout extends AsyncTextLayout
    {
        public final int mode;

        public EllipsizedTextLayout(@NonNull Context context, @NonNull String text, @NonNull TextStyle style, int mode, boolean async)
        {
            super(context, text, style, async);
            this.mode = mode;
        }

        @Override
        public final void measure(int width, int height)
        {
            // A width of -1 means unbounded. With one line the width becomes the text's desired
            // width rounded up, so the text is not ellipsized.
            if (mode == 1 && width == -1) {
                TextPaint paint = getPaint();
                width = (int) Math.ceil(Layout.getDesiredWidth(text, paint));
            }

            super.measure(width, height);
        }

        @NonNull
        @Override
        public final LayoutMetrics createLayout(int width)
        {
            TextPaint p = getPaint();
            int maxLines = mode;
            int length = text.length();
            Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
            float spacing = style.lineSpacing;
            TextUtils.TruncateAt ellipsize = TextUtils.TruncateAt.END;
            StaticLayoutFactory factory = StaticLayoutFactory.LAZY_INSTANCE.get();
            StaticLayout l = null;

            if (factory != null) {
                try {
                    // Fills the text range 0 to length, the paint, the width, the alignment, the
                    // default text direction, a spacing multiplier of 1 plus extra spacing from
                    // the style, no font padding, an end ellipsis at the width, and mode as the
                    // line limit.
                    Object[] args = factory.arguments.get();
                    args[0] = text;
                    args[1] = 0;
                    args[2] = length;
                    args[3] = p;
                    args[4] = width;
                    args[5] = alignment;
                    args[6] = factory.heuristics.defaultHeuristic;
                    args[7] = 1.0f;
                    args[8] = spacing;
                    args[9] = Boolean.FALSE;
                    args[10] = ellipsize;
                    args[11] = width;
                    args[12] = maxLines;
                    l = factory.constructor.newInstance(args);
                } catch (Exception e) {
                    // Falls back to the public constructor below.
                }
            }

            CachedWidthLayout result;
            if (l != null) {
                result = new CachedWidthLayout(l, style);
                result.width = -1;
            } else {
                // This public constructor takes no line limit, so mode does not cap the number of
                // lines on this path.
                StaticLayout fallback = new StaticLayout(text, 0, text.length(), p, width, Layout.Alignment.ALIGN_NORMAL,
                        1.0f, style.lineSpacing, false, TextUtils.TruncateAt.END, width);
                result = new CachedWidthLayout(fallback, style);
                result.width = -1;
            }

            return result;
        }
    }

    public static final class PlainTextLayout extends TextLayout implements LineMetrics
    {
        @NonNull
        public String displayText;
        public int ascent = -1;

        public PlainTextLayout(Context context, String text, TextStyle style)
        {
            super(context, text, style);
            this.displayText = text;
        }

        @Override
        public final void draw(int x, int y, @NonNull Canvas canvas, @NonNull int[] states)
        {
            // A measured value of 0 means the layout is unmeasured or zero-sized, so nothing is
            // drawn.
            if (this == emptyLayout || measured == 0) {
                return;
            }
            TextPaint paint = getPaint();
            paint.setColor(style.colors.getColorForState(states, Color.BLACK));
            // The baseline is placed measured pixels below y, where measured is the text size.
            canvas.drawText(displayText, x, y + measured, paint);
        }

        @Override
        public final void measure(int width, int height)
        {
            if (this == emptyLayout || width == 0 || height == 0) {
                this.width = 0;
                measured = 0;
                return;
            }

            TextPaint paint = getPaint();
            String ellipsis = "\u2026";
            String t = text.trim();

            displayText = t;
            int measuredWidth = (int) paint.measureText(t);

            // The cut point is estimated in proportion to width. For 20 chars measuring 200 px, a
            // width of 120 and an ellipsis of 10 px, available is 110 and count is 20*110/200 =
            // 11, so 11 chars are kept, trimmed, and the ellipsis is added.
            if (width != -1 && measuredWidth > width) {
                int available = width - (int) (getPaint().measureText(ellipsis));
                int count = (displayText.length() * available) / measuredWidth;

                if (count > 0) {
                    displayText = displayText.substring(0, count).trim() + ellipsis;
                } else {
                    // When count is 0 or less, which includes the case where the ellipsis alone is
                    // wider than the width, only the ellipsis is shown.
                    displayText = ellipsis;
                }
            } else {
                // When the width is -1 or the text fits, the reported width is the text's own
                // measured width.
                width = measuredWidth;
            }

            int measuredHeight = (int) paint.getTextSize();

            this.width = width;
            measured = measuredHeight;
        }

        @NonNull
        @Override
        public final LineMetrics getMetrics()
        {
            return this == emptyLayout ? TextLayout.emptyMetrics : this;
        }

        @Override
        public final int getAscent()
        {
            // -1 until the first call; the font's top is negative, so a top of -18 gives an ascent
            // of 18, and the metrics are cached on the shared entry.
            if (ascent < 0) {
                TextMeasureCache.PaintEntry entry = measurer.getEntry(style);
                if (entry.fontMetrics == null) {
                    Paint.FontMetricsInt fmi = entry.fontMetrics = new Paint.FontMetricsInt();
                    entry.textPaint.getFontMetricsInt(fmi);
                }

                ascent = -entry.fontMetrics.top;
            }

            return ascent;
        }

        @Override
        public final int getLineCount()
        {
            return 1;
        }
    }

    public static final class BoringTextLayout extends AsyncTextLayout
    {
        @NonNull
        public final BoringLayout.Metrics metrics;

        public BoringTextLayout(@NonNull Context context, @NonNull String text, @NonNull TextStyle style, @NonNull BoringLayout.Metrics m, boolean async)
        {
            super(context, text, style, async);
            metrics = m;
        }

        @Override
        public final void measure(int width, int height)
        {
            // The width is clamped to the text's boring width: with metrics width 80, a request of
            // 120 or -1 gives 80. The height passed on is always lineHeight, not the height the
            // caller gave.
            int measured = width == -1 ? metrics.width : Math.min(metrics.width, width);

            super.measure(measured, lineHeight);
        }

        @NonNull
        @Override
        public final LayoutMetrics createLayout(int width)
        {
            TextPaint p = getPaint();
            // Uses the precomputed boring metrics and ellipsizes at the end when the text is wider
            // than the width.
            Layout l = BoringLayout.make(text, p, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, style.lineSpacing, metrics, true, TextUtils.TruncateAt.END, width);

            return new LayoutWrapper(l, style);
        }
    }
}
