package com.opera.android.browser.webview.webviewarchive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Environment;

import com.opera.android.FacebookTestSetup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.NewsUrlUtils;

/** Saved pages are served to the web view and other apps through the archive provider, under the app's content address. */
@RunWith(RobolectricTestRunner.class)
public class SavedPageProviderTest {
    private static File gzip(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        try (OutputStream out = new GZIPOutputStream(new FileOutputStream(file))) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    private static String read(ContentResolver resolver, String uri) throws Exception {
        try (InputStream in = resolver.openInputStream(Uri.parse(uri))) {
            // Robolectric's pipe is a file that ends where the writer has got to: wait for the provider's one write.
            for (int i = 0; i < 500 && in.available() == 0; i++) {
                Thread.sleep(10);
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void savedPageIsServedDecompressed() throws Exception {
        FacebookTestSetup.start();
        Robolectric.setupContentProvider(CompressedArchiveProvider.class, "com.news.app.global.es.compressedwebviewarchive");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File page = gzip(new File(downloads, "match.mht.gzip"), "MIME-Version: 1.0\r\nthe match report");
        String uri = NewsUrlUtils.toLocalContentUri(page.getPath());
        assertEquals("multipart/related", resolver.getType(Uri.parse(uri)));
        assertEquals("MIME-Version: 1.0\r\nthe match report", read(resolver, uri));
        // Asked for by its plain name, a page kept only compressed is read from the compressed copy.
        assertEquals("MIME-Version: 1.0\r\nthe match report", read(resolver, NewsUrlUtils.toLocalContentUri(new File(downloads, "match.mht").getPath())));

        // Only saved pages in the downloads folder, and only for reading.
        String outside = NewsUrlUtils.toLocalContentUri(gzip(new File(downloads.getParentFile(), "other.mht.gzip"), "x").getPath());
        assertThrows(SecurityException.class, () -> read(resolver, outside));
        assertThrows(SecurityException.class, () -> resolver.openOutputStream(Uri.parse(uri)));
        assertThrows(SecurityException.class, () -> read(resolver, "content://com.news.app.global.es.compressedwebviewarchive" + new File(downloads, "a.txt").getPath()));
    }
}
