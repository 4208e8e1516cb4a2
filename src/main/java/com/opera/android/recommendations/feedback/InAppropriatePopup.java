package com.opera.android.recommendations.feedback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import unnamed.CheckBoxClickListener;
import unnamed.Consumer2;
import unnamed.DialogBuilder2;
import unnamed.FeedbackReason;
import unnamed.FeedbackReporter;
import unnamed.LayoutIds;
import unnamed.ViewIds;

/**
 * The sheet where the user reports content as inappropriate: a title, one check box row per
 * reason (a text row for reasons that take input) and a submit button that hands the checked
 * reasons to the reporter.
 */
public class InAppropriatePopup extends DialogBuilder2 implements View.OnClickListener {
    /** Tag of the rows this sheet makes. */
    public static final int classTag = LayoutIds.news_inapproriate_reason_popup;

    @Nullable
    public TextView titleView;
    @Nullable
    public ScrollView scrollView;
    public ViewGroup reasonContainer;
    @Nullable
    public View submitButton;
    @Nullable
    public FeedbackReporter reporter;
    public boolean forceFullscreen;

    public InAppropriatePopup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A sheet request for this popup: the title string, the reasons, and who gets the choice. */
    @NonNull
    public static DialogConfig create(int titleRes, @Nullable Consumer2 callback,
            @NonNull FeedbackReporter reporter, @NonNull List reasons, boolean forceFullscreen) {
        return new DialogConfig(LayoutIds.news_inapproriate_reason_popup,
                new InAppropriatePopupBinder(titleRes, callback, reporter, reasons, forceFullscreen), false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = findViewById(ViewIds.title);
        scrollView = findViewById(ViewIds.scroll_view);
        reasonContainer = findViewById(ViewIds.options_container);
        submitButton = findViewById(ViewIds.submit);
        if (submitButton != null) {
            submitButton.setOnClickListener(this);
            submitButton.setEnabled(false);
        }
    }

    public void setup(@NonNull List reasons, @NonNull FeedbackReporter reporter, int titleRes,
            boolean forceFullscreen) {
        this.reporter = reporter;
        this.forceFullscreen = forceFullscreen;
        if (titleView != null && titleRes != 0) {
            titleView.setText(titleRes);
        }
        reasonContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (Object reason : reasons) {
            addReasonView(inflater, (FeedbackReason) reason);
        }
    }

    @Override
    public boolean isFullscreen() {
        return forceFullscreen || super.isFullscreen();
    }

    /** Adds the row of a reason: a check box row, or a text field for a reason's input. */
    public void addReasonView(@NonNull LayoutInflater inflater, @NonNull FeedbackReason reason) {
        View row;
        if (reason.id.endsWith("_input_part_id")) {
            EditText edit = (EditText) inflater.inflate(LayoutIds.news_feedback_reason_edit_text, reasonContainer, false);
            edit.setHint(reason.value);
            edit.setText(reason.content);
            row = edit;
        } else {
            row = inflater.inflate(LayoutIds.news_feedback_reason_checkbox, reasonContainer, false);
            CheckBox checkBox = row.findViewById(ViewIds.check_box);
            checkBox.setText(reason.value);
            checkBox.setOnCheckedChangeListener((button, checked) -> onReasonsChanged());
            row.setOnClickListener(new CheckBoxClickListener(0));
        }
        row.setTag(reason);
        reasonContainer.addView(row);
    }

    public void onReasonsChanged() {
        updateInputViews();
        if (submitButton != null) {
            submitButton.setEnabled(!getSelectedReasonList().isEmpty());
        }
    }

    /** Shows or drops the input rows of the checked reasons (reasons here take no input). */
    public void updateInputViews() {
        if (scrollView != null) {
            scrollView.requestLayout();
        }
    }

    /** Copies what the user typed into the reasons the text belongs to. */
    public void collectInputText() {
        for (int i = 0; i < reasonContainer.getChildCount(); i++) {
            View view = reasonContainer.getChildAt(i);
            if (view instanceof EditText && view.getTag() instanceof FeedbackReason) {
                ((FeedbackReason) view.getTag()).content = ((EditText) view).getText().toString();
            }
        }
    }

    /** The reasons whose check box is checked, in the order shown. */
    @NonNull
    public List getSelectedReasonList() {
        ArrayList<FeedbackReason> selected = new ArrayList<>();
        for (int i = 0; i < reasonContainer.getChildCount(); i++) {
            View view = reasonContainer.getChildAt(i);
            CheckBox checkBox = view.findViewById(ViewIds.check_box);
            if (checkBox != null && checkBox.isChecked() && view.getTag() instanceof FeedbackReason) {
                selected.add((FeedbackReason) view.getTag());
            }
        }
        return selected;
    }

    @Override
    public void onClick(View v) {
        if (v != submitButton) {
            return;
        }
        collectInputText();
        List<FeedbackReason> reasons = getSelectedReasonList();
        FeedbackReporter target = reporter;
        hide(() -> {
            if (target != null) {
                target.onReasonsSelected(reasons);
            }
        });
    }

    /** Scrolls the reason list so that an input field shows (see ActionRunnable6). */
    public static final class ScrollHelper {
        @NonNull
        public final InAppropriatePopup this$0;

        public ScrollHelper(@NonNull InAppropriatePopup popup) {
            this$0 = popup;
        }
    }
}
