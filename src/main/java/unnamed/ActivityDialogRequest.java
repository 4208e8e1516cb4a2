package unnamed;

import androidx.annotation.NonNull;

/**
 * A request to show the commercial dialog of an operating activity: the dialog style and the
 * activity's id, which CommercialActivityDialog reads from its arguments.
 */
public final class ActivityDialogRequest {
    public final int style;
    @NonNull
    public final String activityId;

    public ActivityDialogRequest(int style, @NonNull String activityId) {
        this.style = style;
        this.activityId = activityId;
    }
}
