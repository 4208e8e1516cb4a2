/*
 * Static helpers for Android views, built around a few pieces of shared static state. The padding,
 * margin and size setters compare against the current value first and only write when something
 * differs, so repeated calls do not request layout again. Keyboard show and hide requests made
 * while a HostActivity view lacks window focus are parked in the single pendingFocusAction as a
 * Runnable that repeats the same call, so a newer request replaces an older one. Toast metrics are
 * read once into static fields. forEachChildOfType and hideVerticalScrollbar walk down the
 * hierarchy, and findMatchingView climbs up it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.App;
import com.opera.android.HostActivity;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ViewUtils
{
    /**
     * Sets start and end padding in layout-direction-relative terms and keeps top and bottom. The
     * call is skipped when both values already match.
     */
    public static void setHorizontalPadding(@NonNull View view, int start, int end)
    {
        if (view.getPaddingStart() == start && view.getPaddingEnd() == end)
            return;
        view.setPaddingRelative(start, view.getPaddingTop(), end, view.getPaddingBottom());
    }

    /**
     * The argument order puts top before the view. Only top changes; the current start and end are
     * read back and passed on as relative padding.
     */
    public static void setTopPadding(int top, @NonNull View view)
    {
        if (view.getPaddingTop() == top)
            return;
        view.setPaddingRelative(view.getPaddingStart(), top, view.getPaddingEnd(), view.getPaddingBottom());
    }

    /**
     * Holds at most one deferred keyboard action, from either requestFocusAndShowKeyboard or
     * hideKeyboard. Running it repeats the original call, which parks itself again if the window
     * still lacks focus.
     */
    @Nullable
    public static Runnable pendingFocusAction;

    /**
     * A null view is ignored. If the view's window lacks focus and its context is a HostActivity,
     * the request is stored in pendingFocusAction instead. Otherwise the view requests focus and
     * the soft input is shown with no flags, using the passed context rather than the view's.
     */
    public static void requestFocusAndShowKeyboard(final Context context, final View view)
    {
        if (view == null)
            return;
        // This is cleared even when the call goes on to act directly, so an older deferred action
        // cannot fire after this newer request.
        pendingFocusAction = null;
        Runnable r = new Runnable()
        {
            @Override
            public final void run() { requestFocusAndShowKeyboard(context, view); }
        };
        // Only HostActivity contexts defer; views in other contexts get focus and showSoftInput at
        // once, even without window focus.
        if (!view.hasWindowFocus() && view.getContext() instanceof HostActivity)
        {
            pendingFocusAction = r;
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    /**
     * Uses the view's own context. Because getContext is called first, a null view fails here
     * instead of being ignored.
     */
    public static void showKeyboard(View view)
    {
        requestFocusAndShowKeyboard(view.getContext(), view);
    }

    /**
     * Depth-first pre-order walk, so the consumer sees a view before its children. The test
     * applies only to the starting view, because the recursion passes null; if it returns true,
     * nothing is visited. Matching uses isAssignableFrom, so subclasses count: with type TextView,
     * a Button or EditText also matches.
     */
    public static void forEachChildOfType(@NonNull View view, @NonNull Class<?> type,
                                          @NonNull ViewConsumer consumer, @Nullable DelegatingListener test)
    {
        if (test != null && test.test(view))
            return;
        if (type.isAssignableFrom(view.getClass()))
            consumer.accept(view);
        if (view instanceof ViewGroup)
        {
            ViewGroup group = (ViewGroup) view;
            int count = group.getChildCount();
            for (int i = 0; i < count; i++)
                forEachChildOfType(group.getChildAt(i), type, consumer, null);
        }
    }

    /**
     * Registers a LayoutObserver that runs target after the view lays out; scrollToPositionCenter
     * uses this when the list has no width yet.
     */
    public static void runAfterLayout(@NonNull View view, @NonNull Runnable target)
    {
        new LayoutObserver(view, target).register();
    }

    /**
     * Lets an implementation supply run2 and still be passed wherever a Runnable is expected; run
     * only forwards to it.
     */
    public interface Callback2 extends Runnable
    {
        void run2();

        @Override
        default void run()
        {
            run2();
        }
    }

    /**
     * The type parameter V is not used by accept, which takes a plain View, so callers cast, as
     * initToastMetrics does to TextView.
     */
    public interface ViewConsumer<V>
    {
        void accept(View view);
    }

    /**
     * A link movement method that tracks one pressed HighlightSpan, so the span draws its
     * highlight while a finger is over it, and that fires onClick on release.
     */
    public static final class ClickableSpanMovement extends LinkMovementMethod
    {
        /**
         * The span currently drawn as pressed, or null; setPressedSpan keeps each span's pressed
         * flag in step with this field.
         */
        public HighlightSpan pressedSpan;
        public static ClickableSpanMovement instance;

        /**
         * Does nothing when the span is unchanged. Otherwise the old span's flag is cleared and
         * the new one's set. The invalidate makes the TextView redraw, so updateDrawState picks up
         * the new background.
         */
        public final void setPressedSpan(TextView textView, HighlightSpan newPressedSpan)
        {
            if (newPressedSpan == pressedSpan) return;
            textView.invalidate();
            if (pressedSpan != null) pressedSpan.pressed = false;
            pressedSpan = newPressedSpan;
            if (pressedSpan != null) pressedSpan.pressed = true;
        }

        /**
         * Maps the touch to a text offset. The raw point moves into text coordinates by
         * subtracting total padding and adding scroll, then the line under y and the character
         * under x are found. Example: x = 50 with 10 px left padding and scrollX 0 looks up
         * position 40 on that line. A touch outside the view's height, or left or right of the
         * line's text, matches no span.
         */
        @Override
        public final boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event)
        {
            int action = event.getAction();
            // Only down, move and up are examined; any other action returns false and leaves the
            // pressed span as it is.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE)
            {
                int x = (int) event.getX();
                int y = (int) event.getY();

                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                HighlightSpan[] link = null;
                if (y >= 0 && y < widget.getHeight())
                {
                    Layout layout = widget.getLayout();
                    int line = layout.getLineForVertical(y);
                    if (x >= (int) layout.getLineLeft(line) && x <= (int) layout.getLineRight(line))
                    {
                        int off = layout.getOffsetForHorizontal(line, x);
                        link = buffer.getSpans(off, off, HighlightSpan.class);
                    }
                }

                // Only the first span at the offset is used. Returning true consumes the event, so
                // the base LinkMovementMethod never handles touches over a span.
                if (link != null && link.length != 0)
                {
                    setPressedSpan(widget, link[0]);
                    // Down and move only change which span looks pressed, so sliding off a span
                    // removes its highlight. Up fires the click and then clears the highlight.
                    if (action == MotionEvent.ACTION_UP)
                    {
                        link[0].onClick(widget);
                        setPressedSpan(widget, null);
                    }
                    return true;
                }

                // With no span under the finger, any highlight is removed and false lets the view
                // handle the event.
                setPressedSpan(widget, null);
            }
            return false;
        }
    }

    /**
     * A ClickableSpan that draws a fixed text color and, while pressed is true, a background
     * color; subclasses supply onClick.
     */
    public abstract static class HighlightSpan extends ClickableSpan
    {
        public final int color;
        public final int highlightColor;
        public boolean pressed;

        public HighlightSpan(int color, int highlightColor)
        {
            this.color = color;
            this.highlightColor = highlightColor;
        }

        @Override
        public void updateDrawState(TextPaint textPaint)
        {
            // A bgColor of 0 is fully transparent, so an unpressed span has no background. Since
            // super is not called, ClickableSpan's default underline and link color are not
            // applied here.
            textPaint.bgColor = pressed ? highlightColor : 0;
            textPaint.setColor(color);
        }
    }

    /**
     * A touch listener that clicks a ClickableSpan under the finger on up, with no pressed
     * highlight and no move tracking. The view it is set on must be a TextView, because onTouch
     * casts it.
     */
    public static final class SpanClickListener implements View.OnTouchListener
    {
        public static volatile SpanClickListener instance;

        /**
         * Creates the shared listener lazily. The listener has no fields, so every instance
         * behaves the same.
         */
        @NonNull
        public static SpanClickListener getInstance()
        {
            if (instance == null)
            {
                instance = new SpanClickListener();
            }
            return instance;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public final boolean onTouch(View v, MotionEvent event)
        {
            TextView widget = (TextView) v;
            CharSequence text = widget.getText();
            if (text instanceof Spanned)
            {
                Spanned buffer = (Spanned) text;
                ClickableSpan[] link;
                int action = event.getAction();
                // Move events are ignored, unlike in ClickableSpanMovement. Returning true on a
                // down over a span claims the gesture, so the matching up is delivered here.
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN)
                {
                    int x = (int) event.getX();
                    int y = (int) event.getY();

                    x -= widget.getTotalPaddingLeft();
                    y -= widget.getTotalPaddingTop();

                    x += widget.getScrollX();
                    y += widget.getScrollY();

                    link = null;
                    if (y >= 0 && y < widget.getHeight())
                    {
                        Layout layout = widget.getLayout();
                        int line = layout.getLineForVertical(y);
                        if (x >= (int) layout.getLineLeft(line) && x <= (int) layout.getLineRight(line))
                        {
                            int off = layout.getOffsetForHorizontal(line, x);
                            link = buffer.getSpans(off, off, ClickableSpan.class);
                        }
                    }

                    if (link != null && link.length != 0)
                    {
                        if (action == MotionEvent.ACTION_UP)
                        {
                            link[0].onClick(widget);
                        }
                        return true;
                    }
                }
            }
            // Text without spans, other actions, and touches off any span all return false, so the
            // view's own handling runs.
            return false;
        }
    }

    /**
     * The height comes before the view in the arguments. A view without layout params, for example
     * one not yet added to a parent, is left alone; an equal height skips setLayoutParams and the
     * relayout it triggers.
     */
    public static void setHeight(int height, @NonNull View view)
    {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null)
            return;
        if (lp.height == height)
            return;
        lp.height = height;
        view.setLayoutParams(lp);
    }

    /**
     * Same rules as setHeight; both dimensions must already match for the write to be skipped.
     */
    public static void setSize(@NonNull View view, int width, int height)
    {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null)
            return;
        if (lp.width == width && lp.height == height)
            return;
        lp.width = width;
        lp.height = height;
        view.setLayoutParams(lp);
    }

    /**
     * Versions before M have no runtime overlay check and count as allowed; newer ones ask
     * Settings using the application context.
     */
    public static boolean hasOverlayPermission()
    {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(App.appContext);
    }

    /**
     * Written once by initToastMetrics. Because it is assigned before the other toast fields, a
     * non-null value is what marks those fields as read.
     */
    public static Point toastOffset;
    /** The size of the display in pixels, as read when this class loads. */
    public static final Point displaySize = new Point(Resources.getSystem().getDisplayMetrics().widthPixels,
            Resources.getSystem().getDisplayMetrics().heightPixels);
    /**
     * Stays null if the default toast has no view or no TextView.
     */
    public static Typeface toastTypeface;
    /**
     * A size in pixels: first from the app's dimension resource, then replaced by the toast
     * TextView's size when one is found.
     */
    public static float toastTextSize;

    /**
     * Builds a default empty toast only to read its offsets, its text size and its typeface; the
     * toast is never shown.
     */
    @SuppressLint("ShowToast")
    public static void initToastMetrics(@NonNull Context context)
    {
        if (toastOffset != null)
            return;
        Toast toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
        Point offset = new Point();
        offset.x = toast.getXOffset();
        offset.y = toast.getYOffset();
        ViewUtils.toastOffset = offset;

        toastTextSize = context.getResources().getDimensionPixelSize(DimenIds.toast_text_size);

        View view = toast.getView();
        if (view != null)
        {
            // forEachChildOfType calls back for every match, so this flag keeps the first TextView
            // in depth-first order and ignores later ones.
            final AtomicBoolean once = new AtomicBoolean();
            forEachChildOfType(view, TextView.class, new ViewConsumer<TextView>()
            {
                @Override
                public final void accept(View view)
                {
                    TextView textView = (TextView) view;
                    if (once.get())
                        return;
                    once.set(true);
                    toastTextSize = textView.getTextSize();
                    toastTypeface = textView.getTypeface();
                }
            }, null);
        }
    }

    /** Disable the scroll bar of the first view in a descendant hierarchy */
    public static View hideVerticalScrollbar(View view)
    {
        // Depth-first search that stops at the first view whose vertical scroll bar is enabled,
        // disables it and returns that view. A view whose bar is already off is passed over and
        // its children are tried. Returns null when no view in the tree has the bar enabled.
        if (view.isVerticalScrollBarEnabled())
        {
            view.setVerticalScrollBarEnabled(false);
            return view;
        }
        if (view instanceof ViewGroup)
        {
            ViewGroup vg = (ViewGroup) view;
            int count = vg.getChildCount();
            for (int i = 0; i < count; i++)
            {
                // view is reused for the child's result. Null means that subtree had no enabled
                // bar, and the next child is tried.
                view = hideVerticalScrollbar(vg.getChildAt(i));
                if (view != null)
                    return view;
            }
        }
        return null;
    }

    static
    {
        new Rect();
    }

    /**
     * Converts dp with the given resources' density and truncates toward zero. Example: 0.3 dp at
     * density 2.0 is 0.6 px, which casts to 0 and is raised to 1; -0.3 dp becomes -1; 2.7 px
     * becomes 2.
     */
    public static int dpToPx(@NonNull Resources resources, float dp)
    {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, resources.getDisplayMetrics());
        // Non-zero values never round to 0 pixels
        return px > 0 ? Math.max((int) px, 1) :
                px < 0 ? Math.min((int) px, -1) :
                        0;
    }

    /**
     * Returns the first non-null result of finder, starting from the view itself when includeSelf
     * is true and then trying each ancestor that is a View. At each level the finder runs before
     * stopTest, so a level that both matches and stops still returns its match. A stop at a level
     * without a match returns null, and the climb also ends at the first parent that is not a
     * View, such as the window's root parent.
     */
    @Nullable
    public static View findMatchingView(@NonNull View view, boolean includeSelf,
                    @NonNull ApplyFunction finder, @Nullable Predicate5<View> stopTest)
    {
        if (includeSelf)
        {
            View other = (View) finder.apply(view);
            if (other != null)
                return other;
            if (stopTest != null && stopTest.test(view))
                return null;
        }
        ViewParent parent = view.getParent();
        while (parent instanceof View)
        {
            view = (View) parent;
            View other = (View) finder.apply(view);
            if (other != null)
                return other;
            if (stopTest != null && stopTest.test(view))
                return null;
            parent = parent.getParent();
        }
        return null;
    }

    /**
     * Peels ContextWrapper layers until an Activity appears. Example: a ContextThemeWrapper around
     * an Activity yields that Activity on the second pass. An application context leads to a
     * non-wrapper base context and so returns null.
     */
    @Nullable
    public static Activity unwrapActivity(@NonNull Context context)
    {
        while (context instanceof ContextWrapper)
        {
            if (context instanceof Activity)
                return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Nullable
    public static Activity getActivity(@NonNull View view)
    {
        return unwrapActivity(view.getContext());
    }

    /**
     * Adds the view's own left and top to each ancestor's left and top minus its scroll, stopping
     * before upmost. The result is the view's position inside upmost, without upmost's own scroll
     * or any translation. Example: a view at left 10 in a parent at left 20 scrolled by 5 gives x
     * = 10 + 20 - 5 = 25. Every parent below upmost must be a ViewGroup and upmost must be an
     * ancestor, or the casts or a null parent throw.
     */
    public static Point getRelativeLocation(View view, ViewGroup upmost)
    {
        Point result = new Point();
        ViewGroup parent = (ViewGroup) view.getParent();
        result.x += view.getLeft();
        result.y += view.getTop();
        while (parent != upmost)
        {
            result.x += parent.getLeft() - parent.getScrollX();
            result.y += parent.getTop() - parent.getScrollY();
            parent = (ViewGroup) parent.getParent();
        }
        return result;
    }

    /**
     * Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0 when it
     * is missing, and then 24 dp converted by DisplayUtils is used.
     */
    public static int getStatusBarHeight()
    {
        Resources resources = App.appContext.getResources();
        int resourceId = resources.getIdentifier("status_bar_height","dimen", "android");
        if (resourceId > 0)
        {
            return resources.getDimensionPixelSize(resourceId);
        }
        return (int) DisplayUtils.dpToPx(24.0F);
    }

    /**
     * Hides the virtual keyboard
     */
    public static void hideKeyboard(@NonNull final View view)
    {
        // Shares pendingFocusAction with requestFocusAndShowKeyboard, so a hide replaces a pending
        // show and the other way round.
        pendingFocusAction = null;
        Runnable r = new Runnable()
        {
            @Override
            public final void run() { hideKeyboard(view); }
        };
        if (!view.hasWindowFocus() && view.getContext() instanceof HostActivity)
        {
            pendingFocusAction = r;
            return;
        }
        // Focus is cleared first. Hiding needs the window token, so a detached view with a null
        // token only loses focus.
        view.clearFocus();
        IBinder windowToken = view.getWindowToken();
        if (windowToken != null)
        {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    /**
     * A theme of 0 uses the parent's context as it is; otherwise a ContextThemeWrapper lays the
     * theme over it. attachToRoot is false, so the parent supplies layout params but the returned
     * view is not added to it.
     */
    @NonNull
    public static View inflateWithTheme(@NonNull ViewGroup parent, int layout, int theme)
    {
        return LayoutInflater.from(theme == 0 ? parent.getContext() : new ContextThemeWrapper(parent.getContext(), theme))
                .inflate(layout, parent, false);
    }

    /**
     * True when findMatchingView, starting at child itself and climbing with no stop test, gets a
     * non-null view from the finder built around parent.
     */
    public static boolean hasAncestor(@NonNull View child, @NonNull ViewGroup parent)
    {
        CallbackBridge wrapper = new CallbackBridge(parent);
        return ViewUtils.findMatchingView(child, true, new ListenerAdapter(wrapper,5),null) != null;
    }

    /**
     * The view's own direction is used only once it is resolved; before that, the direction of its
     * context decides.
     */
    public static boolean isRtl(@NonNull View view)
    {
        return view.isLayoutDirectionResolved() ? view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL
                : LayoutDirectionUtils.isRtl(view.getContext());
    }

    /**
     * Requires VISIBLE on the view and, recursively, on every View ancestor; INVISIBLE and GONE
     * both fail. It checks neither alpha nor whether the view is on screen.
     */
    public static boolean isEffectivelyVisible(View view)
    {
        if (view.getVisibility() != View.VISIBLE)
            return false;
        if (view.getParent() instanceof View)
            return isEffectivelyVisible((View) view.getParent());
        return true;
    }

    /** Reports how many lines of text a widget would be if compressed to a given width */
    public static int countLines(TextView textView, int maxWidth)
    {
        // The TextView must already be laid out, since its current Layout supplies the text,
        // alignment and spacing.
        Layout layout = textView.getLayout();
        TextPaint paint = textView.getPaint();
        // supportWidth is the room the view adds around its text layout. Example: measured width
        // 300 and layout width 260 give 40, so maxWidth 200 lays the text out at 160.
        int supportWidth = textView.getMeasuredWidth() - layout.getWidth();

        // The final true includes font padding; the line count of this new layout is returned and
        // the view's own layout is not changed.
        return new DynamicLayout(
                layout.getText(),
                paint,
                maxWidth - supportWidth,
                layout.getAlignment(),
                layout.getSpacingMultiplier(),
                layout.getSpacingAdd(),
                true).getLineCount();
    }

    /**
     * Null views and views whose parent is not a ViewGroup are left alone. An
     * IllegalArgumentException from removeView is swallowed, so the caller never sees it.
     */
    public static void removeFromParent(@Nullable View view)
    {
        if (view == null)
            return;
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup)
        {
            try
            {
                ((ViewGroup) parent).removeView(view);
            }
            catch (IllegalArgumentException ignored)
            {
            }
        }
    }

    /**
     * With zero width the list has not been laid out, so a CenterScrollCallback is queued for
     * after layout. Layout managers that are not linear only get a smooth scroll, without
     * centering.
     */
    public static void scrollToPositionCenter(@NonNull RecyclerView view, int position, boolean forceScroll)
    {
        int width = view.getWidth();
        if (width <= 0)
        {
            ViewUtils.runAfterLayout(view, new CenterScrollCallback(view, position));
            return;
        }
        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager))
        {
            // Can't center
            view.smoothScrollToPosition(position);
            return;
        }
        // An item that is already laid out, with forceScroll false, only gets
        // smoothScrollToPosition, which brings it into view without centering it.
        if (layoutManager.findViewByPosition(position) != null && !forceScroll)
        {
            view.smoothScrollToPosition(position);
        }
        else
        {
            RecyclerView.Adapter adapter = view.getAdapter();
            int itemWidth = 0;
            if (adapter != null)
            {
                // A position past the end does nothing at all.
                if (position >= adapter.getItemCount())
                    return;
                // Measure a temporary view holder to get the item width
                int viewType = adapter.getItemViewType(position);
                // To learn the item width, a holder is created, bound, measured without
                // constraints and then passed to onViewRecycled; it is never attached to the list.
                // With a null adapter itemWidth stays 0.
                RecyclerView.ViewHolder dummy = adapter.createViewHolder(view, viewType);
                if (dummy != null)
                {
                    adapter.onBindViewHolder(dummy, position);
                    dummy.itemView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    itemWidth = dummy.itemView.getMeasuredWidth();
                    adapter.onViewRecycled(dummy);
                }
            }
            // The item's left edge is placed half the spare width in. Example: width 1080 and item
            // 200 give 440. An item wider than the list gives a negative value, which is clamped
            // to 0.
            int padding = (width - itemWidth) / 2;
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, Math.max(0, padding));
        }
    }

    /**
     * setForceDarkAllowed exists from Q on, so older versions skip the call.
     */
    public static void setForceDark(@NonNull View view, boolean set)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            view.setForceDarkAllowed(set);
        }
    }

    /**
     * Like every margin setter here, it only acts on views with MarginLayoutParams and silently
     * skips others; an unchanged value skips setLayoutParams.
     */
    public static void setBottomMargin(int bottomMargin, @NonNull View view)
    {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)
        {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            if (lp.bottomMargin == bottomMargin)
                return;
            lp.bottomMargin = bottomMargin;
            view.setLayoutParams(lp);
        }
    }

    /**
     * The end margin is relative: right in left-to-right layouts, left in right-to-left ones.
     */
    public static void setEndMargin(int marginEnd, @NonNull View view)
    {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)
        {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            if (lp.getMarginEnd() == marginEnd)
                return;
            lp.setMarginEnd(marginEnd);
            view.setLayoutParams(lp);
        }
    }

    /**
     * The start margin is relative: left in left-to-right layouts, right in right-to-left ones.
     */
    public static void setStartMargin(int marginStart, @NonNull View view)
    {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)
        {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            if (lp.getMarginStart() == marginStart)
                return;
            lp.setMarginStart(marginStart);
            view.setLayoutParams(lp);
        }
    }

    public static void setTopMargin(int topMargin, @NonNull View view)
    {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)
        {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            if (lp.topMargin == topMargin)
                return;
            lp.topMargin = topMargin;
            view.setLayoutParams(lp);
        }
    }

    /**
     * Uses absolute left and right margins rather than start and end, and writes only when at
     * least one of the four values differs.
     */
    public static void setMargins(View view, int leftMargin, int topMargin, int rightMargin, int bottomMargin)
    {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)
        {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            if (lp.leftMargin == leftMargin
                    && lp.topMargin == topMargin
                    && lp.rightMargin == rightMargin
                    && lp.bottomMargin == bottomMargin)
                return;
            lp.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
            view.setLayoutParams(lp);
        }
    }
}
