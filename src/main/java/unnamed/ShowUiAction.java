package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.opera.android.EventDispatcher2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A push click that opens one of the app's own screens by its ui id (action "SHOW_UI"; 18 is the
 * settings). The screen is asked for with a ShowUiEvent.
 */
public final class ShowUiAction extends NotificationAction {
    public static final String EXTRA_SHOW_UI_ID = "com.opera.android.extra.SHOW_UI_ID";

    public final int uiId;

    public ShowUiAction(int uiId) {
        this.uiId = uiId;
    }

    public ShowUiAction(@NonNull Bundle data) throws IllegalArgumentException {
        super(data);
        uiId = data.getInt(EXTRA_SHOW_UI_ID, -1);
        if (uiId < 0) {
            throw new IllegalArgumentException("Ui id missing");
        }
    }

    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context) {
        return buildIntent(context, 10, "com.opera.android.action.SHOW_UI");
    }

    @NonNull
    @Override
    public Bundle toBundle() {
        Bundle bundle = super.toBundle();
        bundle.putInt(EXTRA_SHOW_UI_ID, uiId);
        return bundle;
    }

    @Override
    public int getActionType() {
        return 1;
    }

    @Override
    public boolean execute() {
        EventDispatcher2.post(new ShowUiEvent(uiId));
        return true;
    }

    @Override
    public void writeTo(@NonNull DataOutputStream out) throws IOException {
        super.writeTo(out);
        out.writeInt(0);
        out.writeInt(uiId);
    }

    @NonNull
    public static Bundle readBundle(@NonNull DataInputStream in) throws IOException {
        Bundle bundle = NotificationAction.readBundle(in);
        if (in.readInt() != 0) {
            throw new IOException("Bad show ui action version");
        }
        bundle.putInt(EXTRA_SHOW_UI_ID, in.readInt());
        return bundle;
    }

    /** Asks the main activity to open the screen with this ui id. */
    public static final class ShowUiEvent {
        public final int uiId;

        public ShowUiEvent(int uiId) {
            this.uiId = uiId;
        }
    }
}
