package com.opera.android.browser.dialog;

import android.content.Context;
import android.net.http.SslError;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.opera.android.browser.webview.SslErrorCallback;

import unnamed.DialogBuilder2;
import unnamed.R;

/**
 * The sheet shown for a page whose certificate failed: the user goes on anyway or goes back.
 * Leaving the sheet without a choice goes back.
 */
public final class SecurityWarningSheet {
    public static final int requestCode = 0x5ec;

    private SecurityWarningSheet() {
    }

    public static final class Factory implements DialogBuilder2.DialogConfig.AttachListener {
        @NonNull
        public final SslErrorCallback callback;
        @NonNull
        public final SslError error;
        public boolean answered;

        public Factory(@NonNull SslErrorCallback callback, @NonNull SslError error) {
            this.callback = callback;
            this.error = error;
        }

        @Override
        public void onAttached(@NonNull DialogBuilder2 sheet) {
            Context context = sheet.getContext();
            ViewGroup root = sheet.getChildCount() > 0 && sheet.getChildAt(0) instanceof ViewGroup
                    ? (ViewGroup) sheet.getChildAt(0) : sheet;
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            content.setPadding(pad, pad, pad, pad);
            TextView title = new TextView(context);
            title.setText(R.string.security_warning_title);
            title.setTextSize(18);
            content.addView(title);
            TextView message = new TextView(context);
            message.setText(context.getString(R.string.security_warning_message) + "\n" + error.getUrl());
            content.addView(message);
            Button back = new Button(context);
            back.setText(R.string.general_button_cancel);
            back.setOnClickListener(v -> answer(sheet, false));
            content.addView(back);
            Button proceed = new Button(context);
            proceed.setId(R.id.proceed);
            proceed.setText(R.string.continue_button);
            proceed.setOnClickListener(v -> answer(sheet, true));
            content.addView(proceed);
            root.addView(content);
        }

        void answer(@NonNull DialogBuilder2 sheet, boolean proceed) {
            if (answered) return;
            answered = true;
            if (proceed) callback.proceed(); else callback.cancel();
            sheet.dismiss();
        }

        @Override
        public void onDetached(@NonNull DialogBuilder2 sheet) {
            if (answered) return;
            answered = true;
            callback.cancel();
        }
    }
}
