package com.opera.android.custom_views;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * A text that shows only its first lines until it is expanded. A tap on a text longer than that
 * expands it, or hands the tap to the listener when the listener takes it. The width the text will
 * have can be given before layout, so that whether it needs expanding is known at once.
 */
public class ExpandableTextView extends StylingTextView {
    /** Lines shown while collapsed when the layout names no maximum. */
    private static final int DEFAULT_COLLAPSED_LINES = 3;

    /** Told when the text expands or collapses; each answer tells whether the listener took the event. */
    public interface ExpandListener {
        default boolean canExpand() {
            return true;
        }

        default boolean onExpandClicked() {
            return false;
        }

        default boolean onExpand() {
            return false;
        }

        default boolean onShrink() {
            return onCollapse();
        }

        default boolean onCollapse() {
            return false;
        }
    }

    private int collapsedLines;
    private int futureWidth;
    private boolean expanded;
    @Nullable
    private ExpandListener listener;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int max = getMaxLines();
        collapsedLines = max > 0 && max < Integer.MAX_VALUE ? max : DEFAULT_COLLAPSED_LINES;
        setMaxLines(collapsedLines);
        setOnClickListener(v -> {
            if (!isExpandable() || (listener != null && !listener.canExpand())) {
                return;
            }
            if (listener != null && listener.onExpandClicked()) {
                return;
            }
            if (expanded) {
                shrink();
            } else {
                expand();
            }
        });
    }

    /** The number of lines the shrunk text shows; a shrunk view takes it at once. */
    public void setMaxLinesOnShrink(int lines) {
        collapsedLines = lines;
        if (!expanded) {
            setMaxLines(lines);
        }
    }

    public void setExpandListener(@Nullable ExpandListener listener) {
        this.listener = listener;
    }

    /** Extra info shown after the text (a comment's time): the text set next carries it. */
    public interface ExtraInfo {
        CharSequence appendTo(CharSequence text);
    }

    @Nullable
    private ExtraInfo extraInfo;

    public void setExtraInfoHandler(@Nullable ExtraInfo handler) {
        extraInfo = handler;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(extraInfo == null || text == null ? text : extraInfo.appendTo(text), type);
    }

    /** The width in pixels the text will be laid out in, for measuring before layout. */
    public void setFutureTextViewWidth(int width) {
        futureWidth = width;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /** Whether the text has more lines than the collapsed view shows. */
    public boolean isExpandable() {
        int width = getWidth() > 0 ? getWidth() - getPaddingLeft() - getPaddingRight() : futureWidth;
        if (width <= 0 || getText() == null) {
            return false;
        }
        StaticLayout layout = StaticLayout.Builder.obtain(getText(), 0, getText().length(), getPaint(), width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .build();
        return layout.getLineCount() > collapsedLines;
    }

    public void expand() {
        expanded = true;
        setMaxLines(Integer.MAX_VALUE);
        if (listener != null) {
            listener.onExpand();
        }
    }

    public void shrink() {
        expanded = false;
        setMaxLines(collapsedLines);
        if (listener != null) {
            listener.onShrink();
        }
    }

    public void collapse() {
        shrink();
    }
}
