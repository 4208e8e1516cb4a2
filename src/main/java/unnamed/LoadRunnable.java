package unnamed;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.opera.android.App;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Background load of a list page (kind 3: the upload gallery). Kind 3 reads the device's videos
 * from the media store, newest first, and hands them as CLIP_GALLERY_VIDEO rows to the page's load
 * callback on the main thread.
 */
public final class LoadRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object callback;

    public LoadRunnable(int kind, Object target, Object callback) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public void run() {
        List<ListItem2<?>> items = new ArrayList<>();
        String[] columns = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.WIDTH, MediaStore.Video.Media.HEIGHT,
                MediaStore.Video.Media.DURATION};
        Uri collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        try (Cursor cursor = App.appContext.getContentResolver().query(collection, columns, null, null,
                MediaStore.Video.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                long id = cursor.getLong(0);
                String path = cursor.getString(1);
                String mimeType = cursor.getString(3);
                MediaAttachment.VideoAttachment video = new MediaAttachment.VideoAttachment(
                        ContentUris.withAppendedId(collection, id), new File(path == null ? "" : path), cursor.getLong(2),
                        mimeType == null ? "" : mimeType, cursor.getInt(4), cursor.getInt(5), cursor.getLong(6));
                items.add(new ListItem2<>(AdFlags.CLIP_GALLERY_VIDEO, String.valueOf(id), video));
            }
        } catch (SecurityException e) {
            // Without the storage permission the gallery stays empty.
        }
        FeedLoadCallback loadCallback = (FeedLoadCallback) callback;
        if (loadCallback != null) {
            ThreadUtils.postToMainThread(() -> loadCallback.onItemsLoaded(items));
        }
    }
}
