/*
 * Builds a football match push notification whose large icon shows two team logos on overlapping
 * white rounded badges. onBeforeShow refuses to show without match data and otherwise calls
 * onCleared, which fetches both logos and draws them using the sizes in IconLayout.
 * buildNotification then attaches the composed bitmap as the large icon. write appends a 0 and the
 * match provider's data after the base state, so whatever reads it back must follow the same
 * order.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.DataOutputStream;
import java.io.IOException;

public final class CombinedIconNotification extends NewsPushNotification {
    /**
     * Null when no click intent provider is given; any other provider type than
     * MatchIntentProvider throws ClassCastException in the constructor.
     */
    @Nullable public final MatchData data;
    @NonNull public final IconLayout layout;
    @NonNull public final Bundle extras;
    /**
     * Set by onCleared; stays null until then, and is null again whenever either logo fails to
     * load.
     */
    @Nullable public Bitmap largeIcon;

    public CombinedIconNotification(@NonNull Context context, @NonNull Bundle extras,
            @Nullable ClickIntentProvider clickIntentProvider, @NonNull NewsPushHolder notificationChannel)
            throws IllegalArgumentException {
        super(context, extras, clickIntentProvider, notificationChannel);
        this.extras = extras;
        data = clickIntentProvider != null
                ? ((MatchIntentProvider) clickIntentProvider).match : null;
        layout = new IconLayout(context);
        // Set after the super constructor has run, so it overrides whatever the base class chose.
        collapseStyle = PushNotification.Style.SYSTEM;
    }

    @Override
    public final boolean onBeforeShow() {
        super.onBeforeShow();
        // Without match data, the notification is not shown. Otherwise the icon is composed right here,
        // and image loading blocks for up to the icon timeout for each image.
        if (data == null) return false;

        onCleared();
        return true;
    }

    @Override
    @NonNull
    public final NotificationBuilderCompat buildNotification() {
        NotificationBuilderCompat builder = super.buildNotification();
        // May pass null, in which case the notification has no large icon.
        builder.setLargeIcon(largeIcon);
        return builder;
    }

    @NonNull
    @Override
    public final NotificationStyle getStyle() {
        return NotificationStyle.MATCH;
    }

    @NonNull
    @Override
    public final NotificationImportance.Level getPriority() {
        return NotificationImportance.Level.FOOTBALL_MATCH;
    }

    @Override
    public final int getType() { return 7; }

    @Override
    public final void write(@NonNull DataOutputStream dos) throws IOException {
        super.write(dos);

        // The 0 is always written; the provider's data follows only when bundleSource is a
        // MatchIntentProvider, otherwise the record ends after the 0.
        dos.writeInt(0);
        if (bundleSource != null && bundleSource instanceof MatchIntentProvider) {
            ((MatchIntentProvider) bundleSource).writeTo(dos);
        }
    }

    @NonNull
    @Override
    public final RemoteViews createRemoteViews() {
        // This type has no custom remote views, and every call throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onCleared() {
        if (data == null) return;

        // The logos array needs at least two entries, the first drawn at the top left and the
        // second offset; fewer throws ArrayIndexOutOfBoundsException.
        final String[] images = data.logos;
        Uri homeUri = Uri.parse(images[0]);
        Uri awayUri = Uri.parse(images[1]);

        Bitmap homeIcon = fetchIcon(homeUri, layout.width, layout.height,
                NewsPushNotification.ICON_TIMEOUT_MS);
        Bitmap awayIcon = null;
        Bitmap result = null;

        // The second logo is fetched only if the first one loaded; if either is null, result stays
        // null.
        if (homeIcon != null && (awayIcon = fetchIcon(awayUri, layout.width, layout.height,
                NewsPushNotification.ICON_TIMEOUT_MS)) != null) {
            // The canvas bitmap has the full large-icon size and takes its pixel config from the
            // first logo.
            result = Bitmap.createBitmap(layout.width, layout.height, homeIcon.getConfig());
            Canvas canvas = new Canvas(result);
            // The first badge sits at the origin, and the first logo is scaled to exactly the
            // badge size with no translation.
            layout.drawBadge(canvas, 0, 0);

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            Matrix matrix = new Matrix();
            matrix.setScale((float) layout.scaledWidth / (float) homeIcon.getWidth(),
                    (float) layout.scaledHeight / (float) homeIcon.getHeight());
            canvas.drawBitmap(homeIcon, matrix, paint);

            // With a 64 px icon, x = (int) 21.12 = 21 and the scaled size is (int) 42.24 = 42, so
            // the second badge spans 21 to 63 and overlaps the first, which spans 0 to 42.
            float x = (int) (layout.width * 0.33f);
            float y = (int) (layout.height * 0.33f);
            layout.drawBadge(canvas, x, y);

            matrix = new Matrix();
            matrix.setScale((float) layout.scaledWidth / (float) awayIcon.getWidth(),
                    (float) layout.scaledHeight / (float) awayIcon.getHeight());
            // Scale first, then translate, so the offset is in canvas pixels and the second logo
            // lands on the second badge.
            matrix.postTranslate(x, y);
            canvas.drawBitmap(awayIcon, matrix, paint);
        }

        // Assigned even when null, so an icon from an earlier run is dropped when a fetch fails.
        largeIcon = result;
    }

    /**
     * Badge and logo sizes: the full size comes from the platform large-icon dimensions, and the
     * scaled size is 66% of it, truncated to int.
     */
    public final class IconLayout {
        public final int width;
        public final int height;
        public final int scaledWidth;
        public final int scaledHeight;

        public IconLayout(@NonNull Context context) {
            width = context.getResources().getDimensionPixelSize(
                    android.R.dimen.notification_large_icon_width);
            height = context.getResources().getDimensionPixelSize(
                    android.R.dimen.notification_large_icon_height);

            scaledWidth = (int) (width * 0.66f);
            scaledHeight = (int) (height * 0.66f);
        }

        public final void drawBadge(@NonNull Canvas canvas, float left, float top) {
            // The border is 1 dp wide and the corners have a 4 dp radius, converted to pixels on
            // each call.
            float borderSize = DimenUtil.dpToPx(1);
            float cornerSize = DimenUtil.dpToPx(4);

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.FILL);

            // A badge is scaledWidth by scaledHeight with its top left corner at (left, top).
            RectF rect = new RectF(left, top, left + scaledWidth, top + scaledHeight);
            canvas.drawRoundRect(rect, cornerSize, cornerSize, paint);

            // A second pass strokes a light gray outline over the same rounded rectangle, on top
            // of the white fill.
            paint.setColor(Color.parseColor("#F5F5F5"));
            paint.setStrokeWidth(borderSize);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRoundRect(rect, cornerSize, cornerSize, paint);
        }
    }
}
