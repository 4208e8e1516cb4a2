package unnamed;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.custom_views.ExtraClickButton;
import com.opera.android.custom_views.ExtraClickTextView;
import com.opera.android.custom_views.SubmitAnimationView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The submit button of a lead-form ad: sends the filled fields to the ad (as the survey answers are
 * sent, NativeAd2.k with a "respInfo" list, then event 15), and turns the form into its done state:
 * the inputs go, the body shows the ad's thank-you title and the check animation plays.
 */
public final class SubmitClickListener implements View.OnClickListener {
    @NonNull public final AdLeadsBinder binder;
    @NonNull public final NativeAd2 ad;
    @NonNull public final RecyclerView inputList;
    @NonNull public final ExtraClickTextView inputNotice;
    @NonNull public final ExtraClickTextView promo;
    @NonNull public final SubmitAnimationView animationView;
    @NonNull public final ExtraClickButton submitButton;
    @NonNull public final ExtraClickTextView body;
    @NonNull public final ExtraClickTextView privacy;
    @NonNull public final AdLeadsBinder.AdLeadsAdapter adapter;

    public SubmitClickListener(@NonNull AdLeadsBinder binder, @NonNull NativeAd2 ad, @NonNull RecyclerView inputList,
            @NonNull ExtraClickTextView inputNotice, @NonNull ExtraClickTextView promo, @NonNull SubmitAnimationView animationView,
            @NonNull ExtraClickButton submitButton, @NonNull ExtraClickTextView body, @NonNull ExtraClickTextView privacy,
            @NonNull AdLeadsBinder.AdLeadsAdapter adapter) {
        this.binder = binder;
        this.ad = ad;
        this.inputList = inputList;
        this.inputNotice = inputNotice;
        this.promo = promo;
        this.animationView = animationView;
        this.submitButton = submitButton;
        this.body = body;
        this.privacy = privacy;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (binder.submitted) {
            return;
        }
        try {
            JSONArray respInfo = new JSONArray();
            for (int i = 0; i < adapter.fields.size(); i++) {
                IdCodePair field = adapter.fields.get(i);
                Object value = adapter.inputValues.get(i);
                JSONObject question = new JSONObject();
                question.put("qType", field.code);
                question.put("qIndex", i);
                question.put("qDesc", field.value);
                respInfo.put(new JSONObject().put("question", question).put("answer", value != null ? value.toString() : ""));
            }
            ad.k(new JSONObject().put("respInfo", respInfo).toString());
        } catch (JSONException e) {
            return;
        }
        ad.reportLeadsEvent(15);
        binder.submitted = true;
        inputList.setVisibility(View.GONE);
        inputNotice.setVisibility(View.GONE);
        promo.setVisibility(View.GONE);
        privacy.setVisibility(View.GONE);
        submitButton.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(ad.A)) {
            body.setText(ad.A);
        }
        animationView.setVisibility(View.VISIBLE);
        animationView.postDelayed(new AnimationStartTask(animationView, 0), 100L);
        ((AdLeadsBinder.AdLeadsListener) binder.fragment).onDismiss2();
    }
}
