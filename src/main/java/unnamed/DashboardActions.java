package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * The notification and action types of "opera://dashboard" push uris (see
 * NotificationBundles.putUriExtras): by path, or by the article "type" query parameter.
 */
public final class DashboardActions {
    /** A notification type code (1 to 13) and an action type code (1 to 22). */
    public static final class PathAction {
        public final int type;
        public final int actionType;

        public PathAction(int type, int actionType) {
            this.type = type;
            this.actionType = actionType;
        }
    }

    /** The basic notification type, used when a uri names none. */
    public static final int DEFAULT_TYPE = 2;

    /** Article types: a plain article opens the article (4), a hot topic its category (5). */
    public static final Map<String, PathAction> TYPE_ACTIONS = new HashMap<>();

    static {
        TYPE_ACTIONS.put("normal", new PathAction(DEFAULT_TYPE, 4));
        TYPE_ACTIONS.put("hot_topic", new PathAction(DEFAULT_TYPE, 5));
    }

    private DashboardActions() {
    }

    /** The "notification_type" query parameter when it is a valid type code, else the basic type. */
    public static int typeFromUri(@NonNull Uri uri) {
        String value = uri.getQueryParameter("notification_type");
        if (!TextUtils.isEmpty(value)) {
            try {
                int type = Integer.parseInt(value);
                if (type >= 1 && type <= 13) {
                    return type;
                }
            } catch (NumberFormatException e) {
                // Not a number: the basic type.
            }
        }
        return DEFAULT_TYPE;
    }
}
