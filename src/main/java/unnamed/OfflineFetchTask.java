package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.feednews.offlinereading.OfflineHtmlProvider;
import com.opera.android.news.newsfeed.NewsArticle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.CountDownLatch;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Saves one article for offline reading (a DownloadManager2 task): fetches its offline page (the url
 * with template=offline_reading, through CookieDownloadRequest) and its thumbnail into the app's files, stores the row (title,
 * category key, time, file paths) in the registry's offlineReading table, adds the url to the
 * registry's cache and tells the registry's listeners on the main thread.
 */
public final class OfflineFetchTask implements Runnable {
    @NonNull
    public final ObservableRegistry registry;
    @NonNull
    public final NewsArticle article;
    @NonNull
    public final String url;
    @Nullable
    public final String category;

    public OfflineFetchTask(@NonNull ObservableRegistry registry, @NonNull NewsArticle article, @NonNull String url,
            @Nullable String category) {
        this.registry = registry;
        this.article = article;
        this.url = url;
        this.category = category;
    }

    @Override
    public void run() {
        File dir = new File(OfflineHtmlProvider.getDirectory());
        // Tasks run side by side: another may have made the folder between the check and mkdirs.
        if (!dir.mkdirs() && !dir.isDirectory()) {
            return;
        }
        String name = Integer.toHexString(url.hashCode());
        // The page comes through the app's HTTP client with its cookies (CookieDownloadRequest), which writes it to
        // the folder that OfflineHtmlProvider serves and hands back the file's name (null when it failed).
        String[] saved = new String[1];
        CountDownLatch done = new CountDownLatch(1);
        App.httpClient().enqueue(new CookieDownloadRequest(App.cookieManager(), url, name + ".html", result -> {
            saved[0] = (String) result;
            done.countDown();
        }));
        try {
            done.await();
        } catch (InterruptedException e) {
            return;
        }
        if (saved[0] == null) {
            return;
        }
        File content = new File(dir, saved[0]);
        Uri imageUri = article.thumbnailUri != null ? article.thumbnailUri : article.originalImageUrl;
        File image = imageUri == null || Uri.EMPTY.equals(imageUri) ? null : download(imageUri.toString(), new File(dir, name + ".img"));
        SQLiteDatabase db = registry.storage.databaseHolder.get();
        if (db == null) {
            content.delete();
            if (image != null) {
                image.delete();
            }
            return;
        }
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("title", article.title);
        values.put("category", category);
        values.put("timestamp", System.currentTimeMillis());
        values.put("image_path", image != null ? image.getAbsolutePath() : null);
        values.put("content_path", content.getAbsolutePath());
        if (db.insertWithOnConflict("offlineReading", null, values, SQLiteDatabase.CONFLICT_REPLACE) == -1) {
            return;
        }
        registry.cache.add(url);
        ThreadUtils.postToMainThread(new OfflineRefreshAction(registry, 8));
    }

    /** Stores the body of url in target; null (and no file) when it cannot be fetched. */
    @Nullable
    private static File download(@NonNull String url, @NonNull File target) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            return null;
        }
        try (Response response = App.okHttpClient().newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return null;
            }
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            return target;
        } catch (IOException e) {
            target.delete();
            return null;
        }
    }
}
