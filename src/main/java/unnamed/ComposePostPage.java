package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.BaseFragment;

import java.util.regex.Matcher;

/**
 * The squad post composer (deep link "publish"): the post's text, editable, and the post button.
 * After login the post (with its group, when the page was opened for one, and the page preview of
 * the first link in the text) is scheduled for upload by the task manager, as
 * ShareManager.sendToSquad does, and the page closes. mediaFilter says which media the post may
 * carry; a shared post also names what it refers to (ArticleShareRequest).
 */
public class ComposePostPage extends BaseFragment {
	public enum MediaFilter {
		ANY
	}

	@NonNull
	public final MediaFilter mediaFilter;
	@Nullable
	public final PostGroup group;
	@Nullable
	public final String text;
	/** What a shared post refers to: "int" for the app's own content, "ext" for an outside link; null for a plain post. */
	@Nullable
	public final String referenceType;
	@Nullable
	public final String innerType;
	@Nullable
	public final String innerId;
	@Nullable
	private EditText input;

	public ComposePostPage(@NonNull MediaFilter mediaFilter, @Nullable PostGroup group, @Nullable String text) {
		this(mediaFilter, group, text, null, null, null);
	}

	protected ComposePostPage(@NonNull MediaFilter mediaFilter, @Nullable PostGroup group, @Nullable String text,
			@Nullable String referenceType, @Nullable String innerType, @Nullable String innerId) {
		this.mediaFilter = mediaFilter;
		this.group = group;
		this.text = text;
		this.referenceType = referenceType;
		this.innerType = innerType;
		this.innerId = innerId;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		Context context = inflater.getContext();
		LinearLayout page = new LinearLayout(context);
		page.setOrientation(LinearLayout.VERTICAL);
		input = new EditText(context);
		input.setText(text);
		Button post = new Button(context);
		post.setText(R.string.share_label_squad);
		post.setOnClickListener(v -> App.appState().getNewsFeedBackend().userInfoSync.login(
				new FeedAdapter.ApiCallback<SocialUser>() {
					@Override
					public void onSuccess(SocialUser user) {
						publish();
					}

					@Override
					public void onError(@NonNull ApiResult error) {
						Toast2.makeText(App.appContext, StringIds.post_uploading_failed, 2500).show(false);
					}
				}, v.getContext(), "compose_post"));
		page.addView(input);
		page.addView(post);
		return page;
	}

	/** Builds the post from the page, fetches its link's preview, then schedules the upload and closes the page. */
	void publish() {
		PostEditPayload post = new PostEditPayload();
		post.description = input != null ? input.getText().toString() : text != null ? text : "";
		post.group = group;
		post.referenceType = referenceType;
		post.innerType = innerType;
		post.innerId = innerId;
		Matcher matcher = Patterns.WEB_URL.matcher(post.description);
		String url = matcher.find() ? matcher.group(0) : null;
		if (TextUtils.isEmpty(url)) {
			schedule(post);
			return;
		}
		App.appState().getNewsFeedBackend().userInfoSync.fetchMetaInfo(url, new FeedAdapter.ApiCallback<Object>() {
			@Override
			public void onSuccess(Object result) {
				if (result instanceof MetaInfo) {
					MetaInfo info = (MetaInfo) result;
					post.reference = new OpenGraphData(info.title != null ? info.title : "", info.description, info.imageUrl,
							info.url, null, null);
				}
				schedule(post);
			}

			@Override
			public void onError(@NonNull ApiResult error) {
				schedule(post);
			}
		});
	}

	private void schedule(@NonNull PostEditPayload post) {
		TaskManager.getInstance().schedule(PostUploadTask.create(post));
		PublishTimer.getInstance().finish();
		dismiss();
	}
}
