/*
 * Handles a successful clip-config fetch. It serializes the ClipConfig into one JSON string stored
 * under "clip_config" in the social-settings preferences, then caches the config object on
 * AppServices2. Next it passes each configured host entry and the video host entry to
 * HostVerifier.verify. Finally it calls onRefresh on every refresh listener of the owning
 * FeedHost. Retry is off, and cancellation and errors do nothing, so a failed fetch leaves the
 * stored config untouched and notifies no listeners.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.App;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ClipConfigCallback implements FeedAdapter.ApiCallback {
	public final FeedHost owner;

	public ClipConfigCallback(FeedHost feedLoader) {owner = feedLoader;}

	@Override
	public final boolean shouldRetry() { return false; }

	@Override
	public final void onCancelled() { }

	@Override
	public final void onSuccess(@NonNull Object o) {
		ClipConfig config = (ClipConfig)o;
		FeedHost loader = owner;
		AppServices2 settingsStore = AppServices2.getInstance();

		String value;
		settingsStore.getClass();
		PrefFile.MmkvPreferences store = App.cookieManager(PrefFile.SOCIAL_SETTINGS);

		PrefFile.MmkvPreferences.MmkvEditor editor = store.new MmkvEditor();
		// This list is iterated below without a null check, unlike the other lists, so the config
		// must carry it.
		ArrayList clipRegionFilters = config.weMediaMyArticleFilter;
		JSONObject jsonObject = new JSONObject();

		// A JSONException at any nesting level sets value to null, and that null is what gets
		// written under clip_config, instead of a partly built object.
		try {
			JSONArray jsonArray;
			jsonObject.put("video_replay_limit", config.videoReplayLimit);
			jsonObject.put("clip_video_preview_ratio", config.clipVideoPreviewRatio);
			jsonArray = new JSONArray();

			List<?> ls = config.shareWhitelist;
			int i;

			try {
				// A null shareWhitelist still produces an empty share_whitelist array.
				if (ls != null) {
					for (i = 0; i < ls.size(); i++) {
						jsonArray.put(ls.get(i));
					}
				}

				jsonObject.put("share_whitelist", jsonArray);
				jsonObject.put("news_detail_clip_slide_style", config.newsDetailClipSlideStyle);
				jsonObject.put("clip_detail_clip_slide_style", config.clipDetailClipSlideStyle);
				jsonObject.put("clip_list_clip_slide_style", config.clipListClipSlideStyle);
				jsonObject.put("we_media_article_publish_url", config.weMediaArticlePublishUrl);
				jsonObject.put("we_media_article_preview_url", config.weMediaArticlePreviewUrl);
				jsonObject.put("we_media_register_url", config.weMediaRegisterUrl);
				jsonObject.put("SHORT_VIDEO_PLAY_STYLE", config.shortVideoPlayStyle);
				jsonArray = new JSONArray();

				List<?> lt = config.hostsVerify;

				try {
					HostVerify hostVerify;
					JSONObject hostVerifyJson;
					// A null hostsVerify list gives an empty hosts_verify array, and null entries
					// inside it are skipped.
					if (lt != null) {
						for (i = 0; i < lt.size(); i++) {
							if (lt.get(i) != null) {
								hostVerify = (HostVerify)lt.get(i);
								hostVerifyJson = new JSONObject();

								hostVerifyJson.put("url", hostVerify.url);
								hostVerifyJson.put("md5", hostVerify.md5);
								jsonArray.put(hostVerifyJson);
							}
						}
					}

					jsonObject.put("hosts_verify", jsonArray);
					hostVerify = config.videoHostVerify;

					// The video_host_verify key is written only when a video host is configured;
					// otherwise it is absent.
					if (hostVerify != null) {
						hostVerifyJson = new JSONObject();

						hostVerifyJson.put("url", hostVerify.url);
						hostVerifyJson.put("md5", hostVerify.md5);
						jsonObject.put("video_host_verify", hostVerifyJson);
					}

					i = 0;

					JSONArray clipRegionFiltersJson;

					try {
						MessageFilter clipRegionFilter;
						JSONObject clipRegionFilterJson;

						// Each filter is written as {"k": id, "v": name}. The clip channels below
						// store the same MessageFilter fields under "id" and "name" instead.
						for (clipRegionFiltersJson = new JSONArray(); i < clipRegionFilters.size(); i++) {
							clipRegionFilter = (MessageFilter)clipRegionFilters.get(i);
							clipRegionFilterJson = new JSONObject();

							clipRegionFilterJson.put("k", clipRegionFilter.id);
							clipRegionFilterJson.put("v", clipRegionFilter.name);
							clipRegionFiltersJson.put(clipRegionFilterJson);
						}

						jsonObject.put("we_media_my_article_filter", clipRegionFiltersJson);
						clipRegionFiltersJson = new JSONArray();
						lt = config.clipChannels;

						JSONObject clipChannelJson;

						try {
							MessageFilter clipChannel;

							if (lt != null) {
								for (i = 0; i < lt.size(); i++) {
									clipChannel = (MessageFilter)lt.get(i);
									clipChannelJson = new JSONObject();

									clipChannelJson.put("id", clipChannel.id);
									clipChannelJson.put("name", clipChannel.name);
									clipRegionFiltersJson.put(clipChannelJson);
								}
							}

							jsonObject.put("clip_channels", clipRegionFiltersJson);
							jsonObject.put("cellular_bitrate_threshold", config.cellularBitrateThreshold);
							jsonObject.put("http_dns_url", config.httpDnsUrl);
							i = config.httpDnsTtl;

							// Only a positive TTL is stored. For example, httpDnsTtl 300 writes
							// "http_dns_ttl": 300, while 0 or a negative value leaves the key out.
							if (i > 0) {
								jsonObject.put("http_dns_ttl", i);
							}

							value = jsonObject.toString();
						} catch (JSONException e) {
							value = null;
						}
					} catch (JSONException e) {
						value = null;
					}
				} catch (JSONException e) {
					value = null;
				}
			} catch (JSONException e) {
				value = null;
			}
		} catch (JSONException e) {
			value = null;
		}

		// The string is written and committed before cachedConfig is replaced.
		editor.put("clip_config", value);
		editor.commitChanges(true);
		settingsStore.cachedConfig = config;
		HostVerifier hostVerifier = loader.hostVerifier;
		// getClass() throws NullPointerException right away if the loader has no verifier.
		hostVerifier.getClass();
		// Each non-null hostsVerify entry from getConfig() is passed to HostVerifier.verify with
		// its own HostVerifyTask, built for the loader's verifier and that entry.
		ArrayList<HostVerify> tasks = AppServices2.getInstance().getConfig().hostsVerify;

		if (tasks != null) {
			for (HostVerify hostVerify : tasks) {
				if (hostVerify != null) {
					HostVerifier.verify(hostVerify, new HostVerifyTask(hostVerifier, hostVerify));
				}
			}
		}

		HostVerify hostVerify = AppServices2.getInstance().getConfig().videoHostVerify;
		if (hostVerify != null) {
			HostVerifier.verify(hostVerify, new VideoHostVerifyTask(hostVerifier, hostVerify));
		}

		ListenerList<FeedHost.RefreshListener> listenerList = loader.refreshListeners;
		// Listeners are notified last, after the store write, the caching and the verify calls.
		ListenerList.ListenerIterator listeners = MultiListener.createInstance(listenerList, listenerList);

		while (listeners.hasNext()) {
			((FeedHost.RefreshListener)listeners.next()).onRefresh();
		}
	}

	@Override
	public final void onError(@NonNull ApiResult api) { }
}
