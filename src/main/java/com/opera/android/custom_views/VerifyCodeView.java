/*
 * A six-digit code entry made of inflated cells plus an editor that gets the typed input. The
 * editor's text watcher and key listener receive this view. The digits list holds the entered
 * digits, and refreshCells mirrors it into the cells' text and bottom-line colours. It then tells
 * the phone-verify controller behind the input listener whether the code is complete.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import unnamed.CodeKeyListener;
import unnamed.CodeTextWatcher;
import unnamed.ColorResources2;
import unnamed.ContextColors;
import unnamed.LayoutIds;
import unnamed.PhoneVerifyController;
import unnamed.ViewIds;

public class VerifyCodeView extends RelativeLayout {

	public interface InputListener {
	}

	public static final class CodeCell {
		@NonNull
		public final StylingTextView text;
		@NonNull
		public final View bottomLine;

		/**
		 * Looks up the text and bottom line inside one inflated cell.
		 */
		public CodeCell(@NonNull View parent) {
			text = parent.findViewById(ViewIds.code);
			bottomLine = parent.findViewById(ViewIds.bottom_line);
		}
	}

	public static final int defaultFlag = 0;
	@NonNull
	public final ArrayList<String> digits = new ArrayList<>();
	public final LinearLayout container;
	@NonNull
	public final CodeCell[] codeItems = new CodeCell[6];
	public final EditText editor;

	public VerifyCodeView(Context context, AttributeSet attrs) {
		super(context, attrs);

		final View root = LayoutInflater.from(getContext()).inflate(LayoutIds.layout_verify_code, this);
		container = root.findViewById(ViewIds.code_container);
		for (int i = 0; i < codeItems.length; i++) {
			// Inflating with a null root and then adding makes each cell its own child; the XML
			// root's layout attributes are not applied.
			final View item = LayoutInflater.from(container.getContext())
					.inflate(LayoutIds.phone_code_item, null);
			container.addView(item);
			codeItems[i] = new CodeCell(item);
		}
		editor = root.findViewById(ViewIds.editor);
		// Requests a number keyboard that also allows a decimal point.
		editor.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		editor.addTextChangedListener(new CodeTextWatcher(this));
		editor.setOnKeyListener(new CodeKeyListener(this, 1));
	}

	@Override
	public final void onFinishInflate() {
		super.onFinishInflate();
		editor.requestFocus();
	}

	public void setOnInputListener(@NonNull InputListener listener) {
		// refreshCells casts this to PhoneVerifyController.CodeInputListener, so any other
		// implementation fails with ClassCastException.
		inputListener = listener;
	}

	@Nullable
	public InputListener inputListener;

	public final void refreshCells() {
		for (int i = 0; i < codeItems.length; i++) {
			// With three digits, cells 0 to 2 show them and 3 to 5 are blank, and their lines use
			// the matching colours.
			if (digits.size() >= i + 1) {
				codeItems[i].text.setText(digits.get(i));
			} else {
				codeItems[i].text.setText("");
			}
		}
		final int noInputColor = ContextColors.getColor(getContext(), ColorResources2.sms_code_bottom_line_color_empty);
		final int inputColor = ContextColors.getColor(getContext(), ColorResources2.sms_code_bottom_line_color);
		for (int i = 0; i < codeItems.length; i++) {
			final CodeCell codeItem = codeItems[i];
			codeItem.bottomLine.setBackgroundColor(digits.size() < i + 1 ? noInputColor : inputColor);
		}
		if (inputListener != null) {
			// All six digits entered enables the controller's submit button.
			if (digits.size() == codeItems.length) {
				final InputListener listener = inputListener;
				getPhoneCode();
				((PhoneVerifyController.CodeInputListener) listener).this$0.submitButton.setEnabled(true);
			} else {
				final PhoneVerifyController controller =
						((PhoneVerifyController.CodeInputListener) inputListener).this$0;
				// Otherwise the error is hidden, and submit is disabled while the code is shorter
				// than six.
				controller.errorView.setVisibility(View.INVISIBLE);
				if (controller.verifyCodeView.getPhoneCode().length() < 6) {
					controller.submitButton.setEnabled(false);
				}
			}
		}
	}

	@NonNull
	public String getPhoneCode() {
		// Joins with no separator, so ["1","2","3"] gives "123".
		return TextUtils.join("", digits);
	}
}
