package unnamed;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.opera.android.ads.AdInstance2;
import com.squareup.picasso.Picasso;

/**
 * The splash ad of the start screen: shows the ad's image, texts and sponsor for a few seconds (or
 * until skipped), then tells its Host the splash is done. The ad is destroyed with the fragment.
 */
public final class AdFragment extends Fragment {
    /** The activity that shows the splash ad. */
    public interface Host {
        void onSplashDone();
    }

    private static final int SHOW_SECONDS = 3;

    @Nullable
    public AdInstance2 adInstance;
    public int remainingSeconds = SHOW_SECONDS;
    private boolean done;
    @Nullable
    private Button skipButton;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) remainingSeconds = savedInstanceState.getInt("remaining_time", SHOW_SECONDS);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle state) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        skipButton = new Button(inflater.getContext());
        skipButton.setOnClickListener(v -> finish());
        root.addView(skipButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        AdInstance2 ad = adInstance;
        if (ad != null) {
            ImageView image = new ImageView(inflater.getContext());
            image.setAdjustViewBounds(true);
            if (ad.imageUrl != null) Picasso.get().load(ad.imageUrl).into(image);
            root.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            addText(root, ad.title, 20);
            addText(root, ad.summary, 14);
            addText(root, ad.sponsor, 12);
            addText(root, ad.cta, 16);
        }
        return root;
    }

    private static void addText(@NonNull LinearLayout root, @Nullable String text, int sizeSp) {
        if (text == null) return;
        TextView view = new TextView(root.getContext());
        view.setText(text);
        view.setTextSize(sizeSp);
        view.setTextColor(Color.BLACK);
        root.addView(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateSkip();
        handler.postDelayed(tick, 1000);
    }

    @Override
    public void onPause() {
        handler.removeCallbacks(tick);
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("remaining_time", remainingSeconds);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(tick);
        if (adInstance != null) {
            adInstance.destroy();
            adInstance = null;
        }
        super.onDestroy();
    }

    private void tick() {
        remainingSeconds--;
        if (remainingSeconds <= 0) {
            finish();
            return;
        }
        updateSkip();
        handler.postDelayed(tick, 1000);
    }

    private void updateSkip() {
        if (skipButton != null) skipButton.setText("Skip " + remainingSeconds);
    }

    private void finish() {
        if (done) return;
        done = true;
        handler.removeCallbacks(tick);
        if (getActivity() instanceof Host) ((Host) getActivity()).onSplashDone();
    }
}
