package unnamed;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.news.social.media.widget.VideoControlView;

import java.util.List;

/**
 * Kind 1: a tap on the quality label of the video controls opens the list of the offered
 * qualities; the one picked is played.
 */
public final class TrackClickAction implements View.OnClickListener {
    public final int kind;
    @NonNull
    public final VideoControlView controls;
    @NonNull
    public final Context context;

    public TrackClickAction(int kind, @NonNull VideoControlView controls, @NonNull Context context) {
        this.kind = kind;
        this.controls = controls;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        if (kind != 1) {
            return;
        }
        List<ListPanel.Item> options = controls.getAvailableVideoTrackOptions();
        if (options == null) {
            return;
        }
        if (controls.trackOptions != null) {
            controls.trackOptions.dismiss();
        }
        // The controls stay up while the list is open.
        controls.removeCallbacks(controls.autoHideTask);
        TrackOptionsPanel panel = new TrackOptionsPanel(context, options, controls::selectTrack);
        controls.trackOptions = panel;
        panel.show();
    }
}
