package standin;

import java.io.File;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** Skeleton of a stand-in server (session 16 contract): its owner replaces this body. */
public final class SocialServer extends Dispatcher {
	public SocialServer(File data, HttpUrl base) {
	}

	@Override
	public MockResponse dispatch(RecordedRequest request) {
		return new MockResponse().setResponseCode(404);
	}
}
