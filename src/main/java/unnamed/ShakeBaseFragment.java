package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.PageLifecycle;

/**
 * Base of the shake pages: a full page whose content goes into {@link #shakeRoot}, with the
 * vibration, sound and wobble effects they use. The page's screen start and stop go to the
 * subclass's page lifecycle listener; hiding the page closes it.
 */
public abstract class ShakeBaseFragment extends BaseFragment4 {
    /** The reward the last shake won; shared by the shake pages. */
    @Nullable
    public static RewardInfo rewardInfo;
    /** Set when the user asked to leave the shake pages; read when the page is hidden. */
    public static boolean exitRequested;

    @Nullable
    public ViewGroup shakeRoot;
    @Nullable
    public Vibrator vibrator;
    /** Whether the page closes with its exit animation. */
    public boolean closeAnimated = true;

    /** Shake times left; fallback when none were stored yet. */
    public static int remainingShakeTimes(int fallback) {
        return App.prefsFor(PrefFile.OPERATING_ACTIVITIES).getInt("remained_shake_times", fallback);
    }

    /** The operating-activity item of the given shake page type with the highest priority, or null. */
    @Nullable
    public static NewsItem2 getItem(int type) {
        NewsItem2 best = null;
        for (NewsItem2 item : App.operatingActivitiesManager().itemsById.values()) {
            if (item.type == type && (best == null || item.priority > best.priority)) {
                best = item;
            }
        }
        return best;
    }

    /** Whether an activity item is a shake item: it has the shaking man and device pictures. */
    public static boolean isShakeAd(@NonNull NewsItem2 item) {
        return !TextUtils.isEmpty(item.shakeManImageUrl) && !TextUtils.isEmpty(item.shakeDeviceImageUrl);
    }

    /** Wobbles the view between the two angles around the pivot (fractions of its size). */
    public static void shake(@NonNull View view, long duration, float fromDegrees, float toDegrees,
            float pivotX, float pivotY) {
        RotateAnimation rotate = new RotateAnimation(fromDegrees, toDegrees,
                Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
        rotate.setDuration(duration);
        rotate.setRepeatMode(Animation.REVERSE);
        rotate.setRepeatCount(3);
        view.startAnimation(rotate);
    }

    /** Makes the subclass's page lifecycle listener. */
    public abstract void registerLifecycleListener();

    @Nullable
    public abstract PageLifecycle.Listener getLifecycleListener();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerLifecycleListener();
    }

    @NonNull
    @Override
    public View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        shakeRoot = root;
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        PageLifecycle.Listener listener = getLifecycleListener();
        if (listener != null) listener.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        PageLifecycle.Listener listener = getLifecycleListener();
        if (listener != null) listener.onStop();
    }

    @Override
    public void onDestroyView() {
        shakeRoot = null;
        super.onDestroyView();
    }

    /** The page was hidden: it closes, with its animation or without. */
    public void onPageHidden(boolean animation) {
        closeAnimated = animation;
        boolean fromUser = exitRequested;
        exitRequested = false;
        close(fromUser);
    }

    @Nullable
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (!enter && !closeAnimated) {
            AlphaAnimation none = new AlphaAnimation(1f, 1f);
            none.setDuration(0);
            return none;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    /** Loads a picture of the shake pages into the image cache ahead of use. */
    public void preloadImage(@Nullable String url) {
        App.operatingActivitiesManager().preloadImage(url);
    }

    /** Plays a sound resource once. */
    public void playAudio(int resId) {
        Context context = getContext();
        MediaPlayer player = context == null ? null : MediaPlayer.create(context, resId);
        if (player == null) return;
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
    }

    /** Fades the text in from one alpha to another. */
    public void fadeIn(@NonNull TextView view, float fromAlpha, float toAlpha, int durationMs) {
        AlphaAnimation fade = new AlphaAnimation(fromAlpha, toAlpha);
        fade.setDuration(durationMs);
        fade.setFillAfter(true);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(fade);
    }
}
