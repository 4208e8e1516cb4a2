package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.appsflyer.internal.AFj1sSDK;
import com.google.ads.interactivemedia.v3.api.FriendlyObstruction;
import com.google.ads.interactivemedia.v3.api.FriendlyObstructionPurpose;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.opera.ad.mraid.MRAIDView;
import com.opera.android.recommendations.newsfeed_adapter.WebViewCardViewHolder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The types of subject and target depend on reason, so callers must pass the matching pair. Any
 * reason outside 0-4 takes the default branch.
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
            case 0: {
                AdInsertionSource source = (AdInsertionSource) this.subject;
                AdsLoaderHost loader = (AdsLoaderHost) source.adsLoader;
                // Fails unless a player was set on the loader beforehand.
                StateChecks.require("Set player using adsLoader.setPlayer before preparing the player.", loader.playerSet);
                HashMap<AdInsertionSource, AdTagSession> sessionsBySource = loader.sessionsBySource;
                // The first registered source adopts nextPlayer as the player and attaches the
                // listener. Without a next player, nothing is registered.
                if (sessionsBySource.isEmpty()) {
                    PlaybackPlayer nextPlayer = loader.nextPlayer;
                    loader.player = nextPlayer;
                    if (nextPlayer == null) {
                        return;
                    }
                    nextPlayer.addListener(loader.playerListener);
                }
                HashMap<Object, AdTagSession> sessionsById = loader.sessionsById;
                AdsKey adsId = source.adsId;
                AdTagSession session = sessionsById.get(adsId);
                AdViewHost adViewHost = source.adViewHost;
                // Sessions are shared per adsId. One is created on first use, with this host's ad
                // view group.
                if (session == null) {
                    ViewGroup adViewGroup = adViewHost.getAdViewGroup();
                    if (!sessionsById.containsKey(adsId)) {
                        sessionsById.put(adsId, new AdTagSession(loader.context, loader.config, loader.sdkFactory,
                                loader.supportedMimeTypes, source.dataSpec, adsId, adViewGroup));
                    }
                    session = sessionsById.get(adsId);
                }
                sessionsBySource.put(source, session);
                ArrayList listeners = session.listeners;
                // Only the first listener of a session resets progress, surfaces a pending error,
                // builds the state and registers obstructions. Later listeners only receive a
                // non-empty current state.
                boolean firstListener = listeners.isEmpty();
                AdInsertionSource.StateListener listener = (AdInsertionSource.StateListener) this.target;
                listeners.add(listener);
                if (!firstListener) {
                    if (!AdScheduleState.EMPTY.equals(session.state)) {
                        listener.onStateChanged(session.state);
                    }
                } else {
                    session.lastVolumePercent = 0;
                    session.lastAdProgress = session.lastContentProgress = VideoProgressUpdate.VIDEO_TIME_NOT_READY;
                    session.notifyPendingError();
                    if (!AdScheduleState.EMPTY.equals(session.state)) {
                        listener.onStateChanged(session.state);
                    } else if (session.adsManager != null) {
                        long[] cuePointTimes = ImaHelper.toCuePointTimes(session.adsManager.getAdCuePoints());
                        session.state = new AdScheduleState(session.adsId, cuePointTimes);
                        session.updateState();
                    }
                    // Registers one friendly obstruction for each overlay info.
                    for (OverlayInfo overlayInfo : adViewHost.getAdOverlayInfos()) {
                        FriendlyObstructionPurpose obstructionPurpose = FriendlyObstructionPurpose.OTHER;
                        FriendlyObstruction obstruction = ImaSdkFactory.getInstance()
                                .createFriendlyObstruction(null, obstructionPurpose, null);
                        session.displayContainer.registerFriendlyObstruction(obstruction);
                    }
                }
                // Runs after registration so the new session can be picked as current.
                loader.updateCurrentSession();
                break;
            }
            case 1: {
                VideoCardViewHolder holder = (VideoCardViewHolder) this.subject;
                ActionTracker.ActionTargetListener targetListener = (ActionTracker.ActionTargetListener) this.target;
                View itemView = holder.itemView;
                ItemWrapper<VideoEntry> item = (ItemWrapper) holder.listenInfo;
                targetListener.reportAction(holder, itemView, item, "effective_play");
                boolean appShareAvailable = DeviceInfo.isWhatsAppAvailable();
                View shareFacebookView = holder.shareFacebookView;
                View shareAppView = holder.shareAppView;
                // App sharing takes priority. Facebook is shown only when app sharing is
                // unavailable and Facebook is installed, and otherwise both stay as they were.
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
                // The guide appears only while the comment layout is hidden. The comment bar
                // follows after 1000 ms.
                if (commentLayout != null && commentLayout.getVisibility() != View.VISIBLE) {
                    holder.showCommentGuide(commentLayout);
                    CommentBar commentBar = holder.commentBar;
                    if (commentBar != null) {
                        commentBar.showDelayed(1000, true);
                    }
                }
                break;
            }
            case 4:
                pageCallback = (WebViewCardViewHolder.Callback) this.subject;
                pageCallback.owner.handleMessage((String) this.target);
                break;
            case 2:
                ImageViewUtils.e((Uri) this.target, (ImageView) this.subject);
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
                        try {
                            InputStream open = mraidView.context.getAssets().open(split[4]);
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(open));
                            String readLine;
                            // readLine strips line breaks, so the lines are joined without them.
                            while ((readLine = bufferedReader.readLine()) != null) {
                                sb.append(readLine);
                            }
                            bufferedReader.close();
                        } catch (IOException e) {
                            e.getMessage();
                        }
                        html = sb.toString();
                    }
                } else {
                    InputStream inputStream = null;
                    URLConnection connection = null;
                    try {
                        connection = (URLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
                        // Only an HTTP 200 body is used; any other status leaves html empty.
                        if (((HttpURLConnection) connection).getResponseCode() == 200) {
                            connection.getContentLength();
                            inputStream = connection.getInputStream();
                            byte[] buffer = new byte[4096];
                            StringBuilder sb2 = new StringBuilder();
                            while (true) {
                                int read = inputStream.read(buffer);
                                if (read == -1) {
                                    break;
                                }
                                sb2.append(new String(buffer, 0, read));
                            }
                            html = sb2.toString();
                        }
                    } catch (IOException e2) {
                        e2.getLocalizedMessage();
                    } finally {
                        if (connection != null) {
                            UrlConnections.disconnect(connection);
                        }
                        IoUtils.closeQuietly(inputStream);
                    }
                }
                // An empty result posts nothing to the view's handler.
                if (!TextUtils.isEmpty(html)) {
                    mraidView.handler.post(new SchedulerTask(2, mraidView, html));
                }
                break;
            }
            default:
                AFj1sSDK.a((AFj1sSDK) this.subject, (Context) this.target);
                break;
        }
    }
}
