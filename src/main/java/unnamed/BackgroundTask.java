/*
 * Performs one of several unrelated jobs chosen by the reason code, casting subject and target to
 * the types that job expects. Reason 1 reports an effective_play action for a video post, then
 * updates its share buttons and comment guide. Reason 2 sets a downscaled image URI on an
 * ImageView. Reason 3 loads HTML for an MRAIDView and posts it to that view's handler inside a
 * SchedulerTask. Reason 4 forwards a string to the owner of a web card callback. No state is kept
 * beyond the three constructor fields.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.opera.ad.mraid.MRAIDView;
import com.opera.android.recommendations.newsfeed_adapter.WebViewCardViewHolder;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * The types of subject and target depend on reason (1-3), so callers must pass the matching pair.
 * Any other reason does nothing.
 */
public final class BackgroundTask implements Runnable {
    public final Object subject;
    public final int reason;
    public final Object target;

    public BackgroundTask(int reason, Object subject, Object target) {
        super();
        this.reason = reason;
        this.subject = subject;
        this.target = target;
    }

    @Override
    public final void run() {
        WebViewCardViewHolder.Callback pageCallback;
        switch (this.reason) {
            case 1: {
                VideoPostViewHolder holder = (VideoPostViewHolder) this.subject;
                ActionTarget.ActionTargetListener targetListener = (ActionTarget.ActionTargetListener) this.target;
                View itemView = holder.itemView;
                ListItem2<ClipPost> item = holder.item;
                // The listener hears about the action before any view in the holder changes.
                targetListener.onItemAction(holder, itemView, item, "effective_play");
                boolean appShareAvailable = DeviceInfo.isWhatsAppAvailable();
                View shareFacebookView = holder.shareFacebookView;
                View shareAppView = holder.shareAppView;
                // shareAppView is preferred: it is shown and shareFacebookView hidden when the
                // first DeviceInfo check passes. The other button is shown only when that check
                // fails and the second one passes. In any other case both keep their visibility,
                // and a missing view is skipped in every branch.
                if (appShareAvailable && shareAppView != null) {
                    shareAppView.setVisibility(View.VISIBLE);
                    if (shareFacebookView != null) {
                        shareFacebookView.setVisibility(View.GONE);
                    }
                } else if (!DeviceInfo.isWhatsAppAvailable() && DeviceInfo.isFacebookInstalled() && shareFacebookView != null) {
                    shareFacebookView.setVisibility(View.VISIBLE);
                    if (shareAppView != null) {
                        shareAppView.setVisibility(View.GONE);
                    }
                }
                View commentLayout = holder.commentLayout;
                // The guide is shown only while commentLayout exists and is not yet visible, so an
                // already visible layout also leaves commentBar untouched.
                if (commentLayout != null && commentLayout.getVisibility() != View.VISIBLE) {
                    holder.showCommentGuide(commentLayout);
                    ViewFader commentBar = holder.commentBar;
                    if (commentBar != null) {
                        commentBar.animateVisible(1000, true);
                    }
                }
                break;
            }
            case 4:
                pageCallback = (WebViewCardViewHolder.Callback) this.subject;
                // The target string reaches owner.handleMessage unchanged.
                pageCallback.owner.handleMessage((String) this.target);
                break;
            case 2:
                ImageViewUtils.setAndDownscaleImageUri((ImageView) this.subject, (Uri) this.target);
                break;
            case 3: {
                MRAIDView mraidView = (MRAIDView) this.subject;
                String url = (String) this.target;
                boolean startsWith = url.startsWith("file:///");
                String html = "";
                if (startsWith) {
                    StringBuilder sb = new StringBuilder();
                    String[] split = url.split("/");
                    if (split[3].equals("android_asset")) {
                        InputStream open = null;
                        try {
                            open = mraidView.context.getAssets().open(split[4]);
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(open));
                            String readLine;
                            // readLine drops line terminators, so the lines are joined with no
                            // newline between them.
                            while ((readLine = bufferedReader.readLine()) != null) {
                                sb.append(readLine);
                            }
                            bufferedReader.close();
                        } catch (IOException e) {
                            e.getMessage();
                        } finally {
                            IoUtils.closeQuietly(open);
                        }
                        html = sb.toString();
                    }
                } else {
                    InputStream inputStream = null;
                    URLConnection connection = null;
                    try {
                        // The connection is wrapped by Firebase Performance instrumentation before
                        // it is used.
                        connection = (URLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
                        // Only a 200 response is read; any other status leaves html empty.
                        if (((HttpURLConnection) connection).getResponseCode() == 200) {
                            connection.getContentLength();
                            inputStream = connection.getInputStream();
                            byte[] buffer = new byte[4096];
                            ByteArrayOutputStream body = new ByteArrayOutputStream();
                            while (true) {
                                // Reads in 4096-byte chunks until read returns -1; body.toString
                                // then decodes the bytes with the platform default charset.
                                int read = inputStream.read(buffer);
                                if (read == -1) {
                                    break;
                                }
                                body.write(buffer, 0, read);
                            }
                            html = body.toString();
                        }
                    } catch (IOException e) {
                        e.getLocalizedMessage();
                    } finally {
                        // The connection is disconnected and the stream closed whether or not
                        // reading failed.
                        if (connection != null) {
                            ((HttpURLConnection) connection).disconnect();
                        }
                        IoUtils.closeQuietly(inputStream);
                    }
                }
                // Empty html, whatever the cause, posts nothing; otherwise a SchedulerTask with
                // code 2 carries the text to the view's handler thread.
                if (!TextUtils.isEmpty(html)) {
                    mraidView.handler.post(new SchedulerTask(2, mraidView, html));
                }
                break;
            }
        }
    }
}
