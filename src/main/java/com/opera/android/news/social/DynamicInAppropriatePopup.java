/*
 * Extends the feedback popup so that a checked reason which accepts input gets an extra input row
 * placed right after it in reasonContainer. inputParts pairs each such reason with its generated
 * input item, whose id is the reason id plus "_input_part_id". updateInputViews adds or removes
 * these rows as boxes change, collectInputText copies text from EditText rows with that suffix
 * into their paired reason's content, and getSelectedReasonList leaves the generated items out.
 */
package com.opera.android.news.social;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.opera.android.recommendations.feedback.InAppropriatePopup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.DialogBuilder2;
import unnamed.FeedbackReporter;
import unnamed.LayoutIds;
import unnamed.PopupCallback;
import unnamed.FeedbackReason;
import unnamed.ViewIds;

public class DynamicInAppropriatePopup extends InAppropriatePopup {

    public static final int DEFAULT_VALUE;
    /**
     * Keys are reasons shown in the list and values the input items made for them; an entry exists
     * while its input row is in the container.
     */
    @NonNull
    public final ArrayMap<FeedbackReason, FeedbackReason> inputParts = new ArrayMap<>();

    public DynamicInAppropriatePopup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns a dialog config for the dynamic reason layout whose PopupCallback receives the
     * reason list, the reporter and the default value.
     */
    @NonNull
    public static DialogBuilder2.DialogConfig createPopup(@NonNull ArrayList<FeedbackReason> reasonItems,
                                           @NonNull FeedbackReporter sourceItem, int defaultValue) {

        return new DialogBuilder2.DialogConfig(LayoutIds.dynamic_in_approriate_reason_popup,
                new PopupCallback(reasonItems, sourceItem, defaultValue), false);
    }

    @Override
    public final void updateInputViews() {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        // childCount is kept by hand because rows are inserted and removed while the loop runs.
        int childCount = reasonContainer.getChildCount();
        for (int idx = 0; idx < childCount; idx++) {
            final View view = reasonContainer.getChildAt(idx);
            final AppCompatCheckBox checkBox = view.findViewById(ViewIds.check_box);
            final FeedbackReason reasonItem = (FeedbackReason) view.getTag();
            if (checkBox == null) {
                continue;
            }
            if (checkBox.isChecked()) {
                // Checking inputParts stops a reason from getting a second input row on later
                // calls.
                if (reasonItem.hasInput && inputParts.get(reasonItem) == null) {
                    // For example, a reason with id "other" gets an input item
                    // "other_input_part_id" carrying the reason's hint and content.
                    FeedbackReason inputItem = new FeedbackReason(reasonItem.id + "_input_part_id", reasonItem.hint,
                            reasonItem.content);
                    inputParts.put(reasonItem, inputItem);
                    addReasonView(inflater, inputItem);
                    // addReasonView appends the row; it is moved right after its reason.
                    final View inputRow = reasonContainer.getChildAt(childCount);
                    reasonContainer.removeViewAt(childCount);
                    reasonContainer.addView(inputRow, idx + 1);
                    // Moving idx past the new row and growing childCount keeps the loop from
                    // treating the input row as a reason and keeps later indices aligned.
                    idx += 1;
                    childCount += 1;
                }
            } else if (reasonItem.hasInput && inputParts.get(reasonItem) != null
                    && idx + 1 < childCount) {
                // An unchecked reason with a paired input loses the row at idx + 1, where the
                // checked branch placed it; the bound check keeps that index inside the container.
                reasonContainer.removeViewAt(idx + 1);
                inputParts.remove(reasonItem);
                childCount -= 1;
            }
        }
    }

    @Override
    public final void collectInputText() {
        final int childCount = reasonContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View view = reasonContainer.getChildAt(i);
            // Only EditText children take part; every other child is skipped.
            final EditText editText = view instanceof EditText ? (EditText) view : null;
            if (editText == null) {
                continue;
            }
            final FeedbackReason owner = (FeedbackReason) view.getTag();
            final Editable inputText = editText.getText();
            // The reverse lookup scans inputParts for the entry whose input item has this id, then
            // writes the typed text into that key reason's content so it travels with the selected
            // reason.
            if (owner.id.endsWith("_input_part_id")) {
                inputParts.entrySet()
                        .stream()
                        .filter(e -> TextUtils.equals(e.getValue().id, owner.id))
                        .findFirst()
                        .map(Map.Entry::getKey)
                        .ifPresent(pairedReason ->
                                pairedReason.content = inputText.toString());
            }
        }
    }

    @Override
    @NonNull
    public List<FeedbackReason> getSelectedReasonList() {
        // The base list can contain the generated input items; filtering by the id suffix keeps
        // only the real reasons in their original order.
        List<FeedbackReason> reasonItems = super.getSelectedReasonList();
        ArrayList<FeedbackReason> result = new ArrayList<>();
        reasonItems.forEach(reasonItem -> {
            if (!reasonItem.id.endsWith("_input_part_id")) {
                result.add(reasonItem);
            }
        });
        return result;
    }

    static {
        DEFAULT_VALUE = 0;
    }

}
