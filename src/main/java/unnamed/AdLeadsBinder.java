/*
 * Fills a lead-form ad layout from a NativeAd2: the icon, the title, body, promo and input notice
 * texts, a close button, a styled submit button, a RecyclerView with one input row per entry in
 * the ad's inputFields, and an optional privacy notice with a clickable link. bindAdView does all
 * of the binding in one pass. AdLeadsAdapter turns each field's code into an input type and
 * attaches a fresh InputValidationWatcher to each bound row. Submit taps go to a throttled
 * SubmitClickListener that receives the adapter and the surrounding views. The listener given to
 * the constructor is also kept as the owning Fragment, which the privacy link uses.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.opera.android.custom_views.ExtraClickButton;
import com.opera.android.custom_views.ExtraClickImageView;
import com.opera.android.custom_views.ExtraClickTextView;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.custom_views.SubmitAnimationView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class AdLeadsBinder {

    /**
     * The owning fragment, which is the same object as the AdLeadsListener passed to the
     * constructor.
     */
    @NonNull
    public final Fragment fragment;
    public boolean submitted;

    public interface AdLeadsListener {
        void onDismiss2();

        void setDialogEnabled(boolean enabled);
    }

    /**
     * Supplies one text input row per ad field, in the order of the ad's inputFields list.
     */
    public final class AdLeadsAdapter extends RecyclerView.Adapter {

        @NonNull
        public final Context context;

        /**
         * Never null: a missing inputFields list is replaced by an empty one, and getItemCount
         * then returns 0.
         */
        @NonNull
        public final List<IdCodePair> fields;

        @NonNull
        public final HashMap inputValues;

        @NonNull
        public final NativeAd2 adContent;

        @NonNull
        public final ExtraClickButton submitButton;
        /**
         * Stays -1 when no field has code 7. The constructor's scan stops at the first match, so
         * later fields with that code are ignored.
         */
        public int specialFieldIndex = -1;

        /**
         * Popup listener that writes a chosen string resource into editText. The constructor does
         * not set editText, so it must be assigned before setTextRes is called.
         */
        public final class HintTextCallback implements OptionsPopup.Listener {

            @NonNull
            public EditText editText;

            public HintTextCallback() {
            }

            @Override
            public final void onShown(@NonNull OptionsPopupView popupView) {
            }

            @Override
            public final boolean setTextRes(int i) {
                this.editText.setText(i);
                return true;
            }

            @Override
            public final void start() {
            }
        }

        /**
         * Holds the TextInputLayout that shows the hint, the EditText of one field row, and the
         * watcher currently attached to that EditText.
         */
        public final class InputViewHolder extends RecyclerView.ViewHolder {

            @NonNull
            public final TextInputLayout inputLayout;

            @NonNull
            public final EditText editText;

            /**
             * Kept so that a later bind can detach it. Without this, a recycled row would keep
             * watchers from earlier positions and run them for fields it no longer shows.
             */
            @Nullable
            private TextWatcher textWatcher;

            public InputViewHolder(@NonNull View view) {
                super(view);
                this.inputLayout = (TextInputLayout) view.findViewById(ViewIds.ad_input_name);
                EditText editText = (EditText) view.findViewById(ViewIds.ad_edit_name);
                this.editText = editText;
                // Align the input to the end in right-to-left layouts.
                if (ViewUtils.isRtl(editText)) {
                    editText.setGravity(Gravity.END);
                }
            }
        }

        public AdLeadsAdapter(Context context, ExtraClickButton extraClickButton, NativeAd2 adContent) {
            this.specialFieldIndex = -1;
            this.context = context;
            ArrayList inputFields = adContent.inputFields;
            this.fields = inputFields == null ? new ArrayList() : inputFields;
            this.inputValues = new HashMap();
            this.adContent = adContent;
            this.submitButton = extraClickButton;
            // Remember the position of the first field of type 7.
            for (int i = 0; i < this.fields.size(); i++) {
                if (7 == this.fields.get(i).code) {
                    this.specialFieldIndex = i;
                    return;
                }
            }
        }

        @Override
        public final int getItemCount() {
            return this.fields.size();
        }

        /**
         * Rebinds a row. It sets the field's value as the hint, swaps the old watcher for one tied
         * to this field, then picks the input type from the ordinal that TaskJsonCodec.toOrdinal
         * returns for the field code.
         */
        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            int inputType;
            InputViewHolder inputViewHolder = (InputViewHolder) viewHolder;
            IdCodePair idCodePair = this.fields.get(position);
            inputViewHolder.inputLayout.setHint(idCodePair.value);
            int decrement = TaskJsonCodec.toOrdinal(idCodePair.code);
            EditText editText = inputViewHolder.editText;
            // The old watcher is removed before the new one is created and attached; otherwise the
            // row would end up with both.
            if (inputViewHolder.textWatcher != null) {
                editText.removeTextChangedListener(inputViewHolder.textWatcher);
            }
            inputViewHolder.textWatcher = new InputValidationWatcher(this, inputViewHolder, idCodePair);
            // Example: an ordinal of 2 selects a text keyboard with the web email variation, 5 or
            // 6 select postal address, and any value not listed here falls back to plain text.
            if (decrement == 1) {
                inputType = InputType.TYPE_CLASS_PHONE;
            } else if (decrement == 2) {
                inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS;
            } else if (decrement == 3) {
                // Not typed in; the value is picked through a click instead.
                editText.setInputType(InputType.TYPE_NULL);
                editText.setFocusable(false);
                editText.setOnClickListener(new FieldClickListener(this, editText));
                // This branch returns early, so it attaches the watcher itself instead of reaching
                // the shared setInputType call below.
                editText.addTextChangedListener(inputViewHolder.textWatcher);
                return;
            } else if (decrement == 4) {
                inputType = InputType.TYPE_CLASS_NUMBER;
            } else if (decrement != 5 && decrement != 6) {
                inputType = InputType.TYPE_CLASS_TEXT;
            } else {
                inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS;
            }
            editText.setInputType(inputType);
            editText.addTextChangedListener(inputViewHolder.textWatcher);
        }

        @Override
        @NonNull
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // attachToRoot is false because RecyclerView adds the row to its parent itself.
            return new InputViewHolder(LayoutInflater.from(this.context).inflate(Layouts.ad_leads_dialog_item, viewGroup, false));
        }
    }

    /**
     * The listener must be a Fragment because it is cast to one here; any other implementation
     * throws ClassCastException.
     */
    public AdLeadsBinder(@NonNull AdLeadsListener adLeadsListener) {
        this.fragment = (Fragment) adLeadsListener;
    }

    /**
     * Adds vertical spacing between field rows. Example: with 3 rows, positions 0 and 1 get the
     * bottom gap and position 2 does not.
     */
    public static final class DividerDecoration extends RecyclerView.ItemDecoration {
        @Override
        public final void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Every item except the last one gets a bottom gap.
            if (linearLayoutManager != null && recyclerView.getChildAdapterPosition(view) != linearLayoutManager.getItemCount() - 1) {
                rect.bottom = view.getContext().getResources().getDimensionPixelSize(Dimens.ads_leads_dialog_input_decoration);
            }
        }
    }

    /**
     * Sets the enabled state first and then the look for the given style, so the selector
     * resources can follow that state.
     */
    public static void updateSubmitButton(@NonNull Context context, @NonNull ExtraClickButton extraClickButton, @Nullable int style, boolean enabled) {
        extraClickButton.setEnabled(enabled);
        // Style 1 uses a filled background; other styles show only coloured text.
        if (1 == style) {
            extraClickButton.setBackgroundResource(Drawables.ad_leads_submit_button_bg_selector);
            extraClickButton.setTextColor(ContextColors.getColor(context, Colors.white));
            return;
        }
        // Resource 0 clears any filled background left from an earlier call with style 1.
        extraClickButton.setBackgroundResource(0);
        extraClickButton.setTextColor(ContextColors.getColorStateList(context, Colors.ad_leads_submit_text_color_selector));
    }

    /**
     * Call this once per inflated view, because each call adds another item decoration to the same
     * RecyclerView.
     */
    public final void bindAdView(@NonNull View view, @NonNull NativeAd2 adContent) {
        Context context = view.getContext();
        ExtraClickImageView extraClickImageView = (ExtraClickImageView) view.findViewById(ViewIds.ad_icon);
        extraClickImageView.setDrawableFactory(new DelegatingListener(extraClickImageView));
        // The icon loads only when a URL is present, sized to the view's layout width and height.
        if (!TextUtils.isEmpty(adContent.iconUrl)) {
            extraClickImageView.setImageLoadListener(null);
            ViewGroup.LayoutParams layoutParams = extraClickImageView.getLayoutParams();
            extraClickImageView.loadImage(adContent.iconUrl, layoutParams.width, layoutParams.height, 4096, null);
        }
        ((ExtraClickTextView) view.findViewById(ViewIds.ad_title)).setText(adContent.title);
        ExtraClickTextView extraClickTextView = (ExtraClickTextView) view.findViewById(ViewIds.ad_body);
        extraClickTextView.setText(adContent.body);
        ExtraClickTextView promoTextView = (ExtraClickTextView) view.findViewById(ViewIds.ad_promo);
        promoTextView.setText(adContent.promo);
        ExtraClickTextView inputNoticeView = (ExtraClickTextView) view.findViewById(ViewIds.ad_input_notice);
        inputNoticeView.setText(adContent.inputNotice);
        ((StylingImageView) view.findViewById(ViewIds.ad_close)).setOnClickListener(ThrottledClickListener.throttle(new ClickListener2(this, 0)));
        ExtraClickButton extraClickButton = (ExtraClickButton) view.findViewById(ViewIds.leads_submit);
        // The submit button starts out disabled.
        updateSubmitButton(context, extraClickButton, adContent.submitButtonStyle, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(ViewIds.recycler_view);
        AdLeadsAdapter adLeadsAdapter = new AdLeadsAdapter(context, extraClickButton, adContent);
        recyclerView.getContext();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext());
        recyclerView.addItemDecoration(new DividerDecoration());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Keeps up to 9 off-screen field rows cached instead of sending them to the recycled pool.
        recyclerView.setItemViewCacheSize(9);
        recyclerView.setAdapter(adLeadsAdapter);
        SubmitAnimationView submitAnimationView = (SubmitAnimationView) view.findViewById(ViewIds.ad_leads_icon);
        ExtraClickTextView privacyTextView = (ExtraClickTextView) view.findViewById(ViewIds.leads_privacy_span);
        // The submit listener receives the ad, the adapter and the surrounding views. It is
        // throttled in the same way as the close button's listener.
        SubmitClickListener submitClickListener = new SubmitClickListener(this, adContent, recyclerView, inputNoticeView, promoTextView, submitAnimationView, extraClickButton, extraClickTextView, privacyTextView, adLeadsAdapter);
        extraClickButton.setOnClickListener(ThrottledClickListener.throttle(submitClickListener));
        if (adContent.hasPrivacyLink) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            String privacyText = adContent.privacyText;
            // Null texts become empty strings, so the span offsets below are computed from real
            // lengths.
            if (privacyText == null) {
                privacyText = "";
            }
            String linkText = adContent.privacyLinkText;
            String link = linkText != null ? linkText : "";
            spannableStringBuilder.append(privacyText).append(link);
            PrivacyLinkSpan privacyLinkSpan = new PrivacyLinkSpan(context, adContent, 7) {
                @Override
                public final void onClick(@NonNull View widget) {
                    Fragment fragment = AdLeadsBinder.this.fragment;
                    // Only an AdsLeadsDialog host is disabled before the span's own click handling
                    // runs; other fragments get just that default handling.
                    if (fragment instanceof AdsLeadsDialog) {
                        ((AdLeadsListener) fragment).setDialogEnabled(false);
                    }
                    super.onClick(widget);
                }
            };
            // Only the link text after the leading privacy text is clickable.
            int length = privacyText.length();
            // Example: privacy text "By submitting " (14 chars) and link "Privacy" (7) give span
            // 14..21.
            spannableStringBuilder.setSpan(privacyLinkSpan, length, link.length() + length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            privacyTextView.setText(spannableStringBuilder);
            // LinkMovementMethod forwards taps to the clickable span; without it, the link text
            // would not react.
            privacyTextView.setMovementMethod(LinkMovementMethod.getInstance());
            return;
        }
        // With no privacy link, the privacy text is shown as plain, unclickable text.
        privacyTextView.setText(adContent.privacyText);
    }
}
