/*
 * Models a short video post in the feed and builds it from server JSON. CLIP_PARSER reads the
 * shared feed fields first, then the clip's required thumbnail and video, its optional fields and
 * its tags. FOLLOW_CLIP_PARSER and RECOMMEND_CLIP_PARSER run CLIP_PARSER and rewrap the result in
 * a subclass that only changes getType. The copy constructor carries a parsed clip into those
 * wrappers and into fromLocalDownload, which then points the copy's thumbnail and video at
 * downloaded files. equals compares the id and the exact runtime class, while hashCode uses only
 * the id.
 */
package unnamed;

import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.news.newsfeed.FeedConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClipPost extends FeedItemData {
	/**
	 * Holds the same data as the clip it copies and only reports a different type;
	 * FOLLOW_CLIP_PARSER builds it.
	 */
	public static final class FollowClip extends ClipPost {
		public FollowClip(ClipPost clip) { super(clip); }
		@Override @NonNull public final String getType() { return "follow_clip"; }
	}

	/**
	 * Holds the same data as the clip it copies and only reports a different type;
	 * RECOMMEND_CLIP_PARSER builds it.
	 */
	public static final class RecommendClip extends ClipPost {
		public RecommendClip(ClipPost clip) { super(clip); }
		@Override @NonNull public final String getType() { return "recommend_clip"; }
	}

	public static final JsonParser3.TypedJsonParser CLIP_PARSER = new JsonParser3.TypedJsonParser() {
		@Override @NonNull public final Object parse(@NonNull JSONObject json) throws JSONException {
			// The shared feed fields are parsed into a FeedItemData first, which the clip's
			// constructor then passes to super(data).
			FeedItemData data = (FeedItemData) FeedItemData.PARSER.parse(json);
			AuthorInfo thumbnail = null;
			if (json.has("thumbnail")) {
				JSONObject thumbInfo = json.getJSONObject("thumbnail");
				// optInt gives 0 for a missing key, so an absent width or height throws just as an
				// explicit 0 does.
				int width  = thumbInfo.optInt("width");
				int height = thumbInfo.optInt("height");
				if (width == 0 || height == 0) {
					throw new JSONException("width & height can not be null on Thumbnail.");
				}
				// Argument order is id, url, format, preview url, width, height, caption.
				thumbnail = new AuthorInfo(thumbInfo.optString("id"), thumbInfo.optString("url"),
					thumbInfo.optString("format"), thumbInfo.optString("preview_url"),
					width, height, thumbInfo.optString("caption")
				);
			}
			// A thumbnail that is present but not an object already threw in getJSONObject, so in
			// practice this rejects a missing thumbnail key.
			if (thumbnail == null) {
				throw new JSONException("thumbnail can't be empty for a Post");
			}
			// Missing coordinates and crawler default to 0 and false instead of failing the parse.
			long longitude  = json.optLong("longitude");
			long latitude  = json.optLong("latitude");
			boolean crawler  = json.optBoolean("crawler");
			Video video = null;
			if (json.has("video")) {
				video = Video.PARSER.parse(json.getJSONObject("video"));
			}
			// The clip is rejected when no video was parsed.
			if (video == null) {
				throw new JSONException("video can't be empty for a Post");
			}

			// optString without a fallback returns an empty string for a missing key, so these
			// three fields are never null.
			String originalType = json.optString("original_type");
			String sourceUrl  = json.optString("source_url");
			String payload = json.optString("payload");
			boolean cricket = json.optBoolean("cricket");
			boolean isNSFW = json.optBoolean("is_nsfw");
			// Example: a debug_info of "abc" and a video sourceType of "s" give "abc\n
			// source_type: s"; with no debug_info the text starts at the newline.
			String debugInfo = StringAppender.concat(json.optString("debug_info"), "\n source_type: ")
					.append(video.sourceType).toString();
			// Unlike the strings above, a missing bg_color stays null.
			String bgColor = json.optString("bg_color", null);

			final ClipPost clip = new ClipPost(data, thumbnail, longitude, latitude, crawler, video, originalType, sourceUrl, payload, cricket, isNSFW, debugInfo, bgColor);
			// Each tag element must be a JSON object; a non-object element throws and fails the
			// whole clip.
			JSONArray tags = json.optJSONArray("tags");
			if (tags != null) {
				for (int i = 0; i < tags.length(); i++) {
					clip.tags.add(TagData.PARSER.parse(tags.getJSONObject(i)));
				}
			}
			clip.parseBase(json);
			clip.city = json.optString("city", null);
			clip.reason = json.optString("reason", null);
			clip.showComments = json.optBoolean("show_comments", true);
			return clip;
		}
		@Override @NonNull public final String getType() { return "clip"; }
	};

	public static final JsonParser3.TypedJsonParser FOLLOW_CLIP_PARSER = new JsonParser3.TypedJsonParser() {
		@Override public final Object parse(@NonNull JSONObject json) throws JSONException {
			// Parses a complete clip and copies it into a FollowClip, so only the wrapper is
			// returned and the intermediate clip is dropped.
			return new FollowClip(((ClipPost) ClipPost.CLIP_PARSER.parse(json)));
		}
		@Override @NonNull public final String getType() { return "follow_clip"; }
	};

	public static final JsonParser3.TypedJsonParser RECOMMEND_CLIP_PARSER = new JsonParser3.TypedJsonParser() {
		@Override public final Object parse(@NonNull JSONObject json) throws JSONException {
			return new RecommendClip(((ClipPost) ClipPost.CLIP_PARSER.parse(json)));
		}
		@Override @NonNull public final String getType() { return "recommend_clip"; }
	};

	public static final JsonCodecs SERIALIZER = new JsonCodecs();

	@Nullable public AuthorInfo thumbnail;
	public final long longitude;
	public final long latitude;
	public final boolean crawler;
	@NonNull public Video video;
	@NonNull public final String originalType;
	@NonNull public final String sourceUrl;
	@NonNull public final String payload;
	public final boolean cricket;
	public final boolean nsfw;
	@NonNull public final String debugInfo;
	@Nullable public final String bgColor;
	/** The hashtags of the clip. */
	@NonNull public final ArrayList<TagData> tags = new ArrayList<>();
	/** The city the clip was posted from, when the server names one. */
	@Nullable public String city;
	/** Why the clip was recommended, shown on its feed card when the server gives one. */
	@Nullable public String reason;
	/** Whether the clip's list row shows its comment bar (the server's "show_comments"); shown when it says nothing. */
	public boolean showComments = true;
	/** Whether the clip card's feedback sheet offers to report it. */
	public boolean reportable = true;

	/**
	 * Tags, city, reason, showComments and reportable start at their field defaults; CLIP_PARSER
	 * fills the first four after construction.
	 */
	public ClipPost(@NonNull FeedItemData data, @NonNull AuthorInfo thumbnail, long longitude, long latitude, boolean crawler, @NonNull Video video, @NonNull String originalType, @NonNull String sourceUrl, @NonNull String payload, boolean cricket, boolean nsfw, @NonNull String debugInfo, @Nullable String bgColor) {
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
	 * Copies every field except reportable, which starts at true in the copy. The tag list is a
	 * new list holding the same TagData objects, and the thumbnail and video objects are shared
	 * with the source.
	 */
	public ClipPost(@NonNull ClipPost clip) {
		super(clip);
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
		this.tags.addAll(clip.tags);
		this.city = clip.city;
		this.reason = clip.reason;
		this.showComments = clip.showComments;
	}

	@Override
	@NonNull
	public final String getId() {
		return this.id;
	}

	@Override
	public final boolean equals(Object obj) {
		// Because runtime classes must match, a FollowClip never equals the ClipPost it was copied
		// from, even with the same id; hashCode on the id alone stays consistent with this.
		if (this == obj) {
			return true;
		} else if (obj !=  null && getClass() == obj.getClass()) {
			return this.id.equals(((ClipPost) obj).id);
		} else {
			return false;
		}
	}

	/**
	 * A clip counts as downloadable only when its video is playable and is not a stream.
	 */
	public final boolean isDownloadable() {
		Video mediaItemInfo = this.video;
		return mediaItemInfo.isPlayable() && !mediaItemInfo.isStreaming();
	}

	@Override
	@NonNull
	public String getType() {
		return "clip";
	}

	@Override
	@NonNull
	public final Video getVideo() {
		return video;
	}

	/**
	 * Returns true when any entry in the news feed backend's feed config has a feedType equal to
	 * the video's sourceType. With no config, no entries or no match, it falls back to whether the
	 * video is playable. So a playable video gives true whether or not an entry matches.
	 */
	public final boolean isInFeedConfig() {
		Video mediaItemInfo = this.video;
		int[] TYPES =FeedTypes.TYPES;
		FeedConfig feedConfig = App.appState().getNewsFeedBackend().feedHost.feedConfig;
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

	@Nullable
	public static ClipPost fromLocalDownload(@NonNull DownloadRequest request) {
		ClipPost original = request.clip;
		ClipPost clp = new ClipPost(original);
		// The downloaded thumbnail file.
		String url = request.cacheEntry.filePath;
		if(url == null) return null;

		// The local thumbnail takes its id, format, size and caption from the video's thumbnail,
		// not the clip's own. It uses the downloaded path as both its url and its preview url.
		AuthorInfo imageInfo = clp.video.thumbnail;
		AuthorInfo localThumbnail = new AuthorInfo(imageInfo.id, url, imageInfo.format, url, imageInfo.width, imageInfo.height, imageInfo.caption);

		DownloadEntry downloadEntry = request.entry;
		Uri uri = downloadEntry.uri;

		// The video is replaced only when the download has both a uri and a file path; otherwise
		// the copy keeps the original video and only its thumbnail changes.
		if((uri != null) && (downloadEntry.filePath != null)) {
			Video video = clp.video;
			// Before Android 10 the downloaded file is addressed by its path instead of the content uri.
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
				uri = Uri.fromFile(new File(downloadEntry.filePath));
			}
			// Builds a new Video from the old one's fields, substituting the local thumbnail and
			// the local uri's string form.
			clp.video = new Video(video.id, localThumbnail, video.rates, video.format, video.sourceType, video.sourceVideoId,
					uri.toString(), null, video.downloadUrl, video.hasAudio, video.width, video.height, video.size,
					video.duration, video.styleType, video.historyTime, video.watchVideoTime);
		}

		clp.thumbnail = localThumbnail;
		// Every copy built here gets this same fixed request id.
		clp.requestId = "local_download_requestid";
		return clp;
	}
}
