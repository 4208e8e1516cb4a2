package unnamed;

import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.news.newsfeed.FeedConfig;

import java.io.File;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Feed item for a clip. Parsing guarantees a thumbnail and a video, and equality and hash use the
 * id alone.
 */
public class ClipPost extends FeedItemData {
	/**
	 * Same data as the wrapped clip; only the reported type differs.
	 */
	public static final class FollowClip extends ClipPost {
		public FollowClip(ClipPost clip) { super(clip); }
		@Override @NonNull public final String getType() { return "follow_clip"; }
	}

	public static final class RecommendClip extends ClipPost {
		public RecommendClip(ClipPost clip) { super(clip); }
		@Override @NonNull public final String getType() { return "recommend_clip"; }
	}

	/**
	 * Rejects the whole item with JSONException when the thumbnail or video is missing, so a clip
	 * is never built without media.
	 */
	public static final JsonParsers.TypedJsonParser CLIP_PARSER = new JsonParsers.TypedJsonParser() {
		@Override @NonNull public final Object parse(@NonNull JSONObject json) throws JSONException {
			FeedItemData data = (FeedItemData) FeedItemData.PARSER.parse(json);
			ImageInfo thumbnail = null;
			if (json.has("thumbnail")) {
				JSONObject thumbInfo = json.getJSONObject("thumbnail");
				int width  = thumbInfo.optInt("width");
				int height = thumbInfo.optInt("height");
				// optInt gives 0 for a missing or non-numeric value, so an absent dimension is
				// rejected the same way as an explicit 0.
				if (width == 0 || height == 0) {
					throw new JSONException("width & height can not be null on Thumbnail.");
				}
				thumbnail = new ImageInfo(thumbInfo.optString("id"), thumbInfo.optString("url"),
					thumbInfo.optString("format"), thumbInfo.optString("preview_url"),
					width, height, thumbInfo.optString("caption")
				);
			}
			// Reached only when the "thumbnail" key is absent.
			if (thumbnail == null) {
				throw new JSONException("thumbnail can't be empty for a Post");
			}
			// Missing coordinates become 0, and optLong truncates fractional values, so 12.7 is
			// stored as 12.
			long longitude  = json.optLong("longitude");
			long latitude  = json.optLong("latitude");
			boolean crawler  = json.optBoolean("crawler");
			MediaItemInfo video = null;
			if (json.has("video")) {
				video = (MediaItemInfo) MediaItemInfo.PARSER.parse(json.getJSONObject("video"));
			}
			if (video == null) {
				throw new JSONException("video can't be empty for a Post");
			}

			String originalType = json.optString("original_type");
			String sourceUrl  = json.optString("source_url");
			String payload = json.optString("payload");
			boolean cricket = json.optBoolean("cricket");
			boolean isNSFW = json.optBoolean("is_nsfw");
			// The video's source type is added after the server's debug text.
			String debugInfo = StringAppender.start(json.optString("debug_info"), "\n source_type: ")
					.append(video.sourceType).toString();
			// The null fallback keeps an absent colour distinct from an empty string.
			String bgColor = json.optString("bg_color", null);

			final Item clip = new ClipPost(data, thumbnail, longitude, latitude, crawler, video, originalType, sourceUrl, payload, cricket, isNSFW, debugInfo, bgColor);
			clip.parseFields(json);
			return clip;
		}
		@Override @NonNull public final String getType() { return "clip"; }
	};

	/**
	 * Runs the full clip parse first, so the same checks and exceptions apply.
	 */
	public static final JsonParsers.TypedJsonParser FOLLOW_CLIP_PARSER = new JsonParsers.TypedJsonParser() {
		@Override public final Object parse(@NonNull JSONObject json) throws JSONException {
			return new FollowClip(((ClipPost) ClipPost.CLIP_PARSER.parse(json)));
		}
		@Override @NonNull public final String getType() { return "follow_clip"; }
	};

	public static final JsonParsers.TypedJsonParser RECOMMEND_CLIP_PARSER = new JsonParsers.TypedJsonParser() {
		@Override public final Object parse(@NonNull JSONObject json) throws JSONException {
			return new RecommendClip(((ClipPost) ClipPost.CLIP_PARSER.parse(json)));
		}
		@Override @NonNull public final String getType() { return "recommend_clip"; }
	};

	public static final AdMessageFormat SERIALIZER = new AdMessageFormat();

	@Nullable public ImageInfo thumbnail;
	public final long longitude;
	public final long latitude;
	public final boolean crawler;
	@NonNull public MediaItemInfo video;
	@NonNull public final String originalType;
	@NonNull public final String sourceUrl;
	@NonNull public final String payload;
	public final boolean cricket;
	public final boolean nsfw;
	@NonNull public final String debugInfo;
	@Nullable public final String bgColor;

	public ClipPost(@NonNull FeedItemData data, @NonNull ImageInfo thumbnail, long longitude, long latitude, boolean crawler, @NonNull MediaItemInfo video, @NonNull String originalType, @NonNull String sourceUrl, @NonNull String payload, boolean cricket, boolean nsfw, @NonNull String debugInfo, @Nullable String bgColor) {
		super(data);
		this.thumbnail = thumbnail;
		this.longitude = longitude;
		this.latitude  = latitude;
		this.crawler   = crawler;
		this.video     = video;
		this.originalType = originalType;
		this.sourceUrl    = sourceUrl;
		this.payload      = payload;
		this.cricket      = cricket;
		this.nsfw         = nsfw;
		this.debugInfo    = debugInfo;
		this.bgColor      = bgColor;
	}

	/**
	 * Shallow copy: thumbnail and video are shared with the source until they are reassigned.
	 */
	public ClipPost(@NonNull ClipPost clip) {
		super(clip.id, clip.title, clip.summary, clip.publisher, clip.publisherId, clip.publishedAt, clip.language, clip.sourceId, clip.category, clip.region, clip.score, clip.tags, clip.read, clip.shared, clip.sponsored, clip.hidden, clip.pinned, clip.extraA, clip.extraB, clip.extraC);
		this.thumbnail = clip.thumbnail;
		this.longitude = clip.longitude;
		this.latitude  = clip.latitude;
		this.crawler   = clip.crawler;
		this.video     = clip.video;
		this.originalType = clip.originalType;
		this.sourceUrl    = clip.sourceUrl;
		this.payload      = clip.payload;
		this.cricket      = clip.cricket;
		this.nsfw         = clip.nsfw;
		this.debugInfo    = clip.debugInfo;
		this.bgColor      = clip.bgColor;
	}

	@Override
	@NonNull
	public final String getId() {
		return this.id;
	}

	/**
	 * The runtime classes must match, so a FollowClip and a plain ClipPost with the same id are
	 * not equal. hashCode uses the id to stay consistent.
	 */
	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (obj !=  null && getClass() == obj.getClass()) {
			return this.id.equals(((ClipPost) obj).id);
		} else {
			return false;
		}
	}

	/**
	 * Streamed video is excluded even when playable.
	 */
	public final boolean isDownloadable() {
		MediaItemInfo mediaItemInfo = this.video;
		return mediaItemInfo.isPlayable() && !mediaItemInfo.isStreaming();
	}

	@Override
	@NonNull
	public String getType() {
		return "clip";
	}

	/**
	 * True when a feed entry's type matches the video's source type. Otherwise, including when
	 * there is no feed config, the result is playability alone.
	 */
	public final boolean isInFeedConfig() {
		MediaItemInfo mediaItemInfo = this.video;
		int[] TYPES =FeedTypes.TYPES;
		FeedConfig feedConfig = App.appState().getSettings().feedSettings.feedConfig;
		Iterable feedEntries = feedConfig != null ? feedConfig.entries : null;
		boolean isDisplayable = false;
		if (feedEntries != null) {
			Iterator itr = feedEntries.iterator();
			while (true) {
				if (!itr.hasNext()) {
					break;
				}
				if (((FeedEntry) itr.next()).feedType.equals(mediaItemInfo.sourceType)) {
					isDisplayable = true;
					break;
				}
			}
			if (isDisplayable) {
				return true;
			}
		}
		return (this.video.isPlayable());
	}

	@Override
	public final int hashCode() {
		return this.id.hashCode();
	}

	/**
	 * Builds a copy that points at the downloaded file, or returns null when the download has no
	 * url. The source clip keeps its fields because the copy gets new image and video objects.
	 */
	@Nullable
	public static ClipPost fromLocalDownload(@NonNull DownloadRequest request) {
		ClipPost original = request.clip;
		ClipPost clp = new ClipPost(original);
		DownloadInfo downloadInfo = request.info;
		String url = downloadInfo.url;
		if(url == null) return null;

		ImageInfo imageInfo = clp.video.image;
		// The local url serves as both url and preview url; id, format, size and caption are kept.
		ImageInfo imageInfo2 = new ImageInfo(imageInfo.id, url, imageInfo.format, url, imageInfo.width, imageInfo.height, imageInfo.caption);

		DownloadEntry downloadEntry = request.entry;
		Uri uri = downloadEntry.uri;

		// The video is replaced only when both uri and file path exist. Otherwise the copy keeps
		// the remote video but still gets the local thumbnail.
		if((uri != null) && (downloadEntry.filePath != null)) {
			MediaItemInfo video = clp.video;
			String id = video.id;
			String title = video.title;
			String sourceType = video.sourceType;
			boolean autoplay = video.autoplay;
			int width = video.width;
			int height = video.height;
			long duration = video.duration;
			int bitrate = video.bitrate;
			// Before Android 10 the downloaded file is addressed by its path instead of the content uri.
			if(Build.VERSION.SDK_INT < 29) {
				String filePath = downloadEntry.filePath;
				uri = Uri.fromFile(new File(filePath));
			}
			int size = clp.video.size;
			String codec = video.codec;
			clp.video = new MediaItemInfo(id, imageInfo2, title, sourceType, codec, autoplay, width, height, duration, bitrate, uri, size);
		}

		clp.thumbnail = imageInfo2;
		// Tags the copy as coming from a local download.
		clp.requestId = "local_download_requestid";
		return clp;
	}
}
