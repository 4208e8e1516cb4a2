/*
 * Consumer with two behaviours chosen by constructor. Kind 0 takes a String and submits a
 * CacheWriteTask to the OfflineReadingManager's executor with the stored logger, file, content and
 * key. Kind 1 takes a Boolean and, when it is true, requests storage write permission with a
 * DownloadListener built from the stored download details.
 */
package unnamed;

import com.opera.android.App;
import com.opera.android.browser.webview.WebViewTab;

import java.io.File;

public final class ValueConsumer5 implements Consumer2
{
	public final int kind;
	/**
	 * The four Object fields hold different types for each kind, and accept casts them to match.
	 * Each field must therefore be filled by the matching constructor.
	 */
	public final Object target;
	public final Object data;
	public final Object file;
	public final Object extra;
	public final String name;

	public ValueConsumer5(OfflineReadingManager wiRegistry, SourceLogger cacheSource, File file, TextContent cacheCallback, String key)
	{
		this.kind = 0;
		this.target = wiRegistry;
		this.data = cacheSource;
		this.file = file;
		this.extra = cacheCallback;
		this.name = key;
	}

	@Override
	public final void accept(Object argument)
	{
		switch(this.kind)
		{
			case 0:
				String value = (String) argument;
				OfflineReadingManager registry = (OfflineReadingManager) this.target;
				// Throws NullPointerException here if the registry is null, before anything is
				// submitted.
				registry.getClass();
				registry.executor.submit(new CacheWriteTask(registry, value, (SourceLogger) this.data, (File) this.file, (TextContent) this.extra, this.name));
				break;
			default:
				Boolean granted = (Boolean) argument;
				WebViewTab helper = (WebViewTab) this.target;
				helper.getClass();
				// argument must be a non-null Boolean. When it is false, nothing happens.
				if (granted.booleanValue()) {
					// The casts read contentDisposition, url, userAgent and mimeType back from
					// name, data, file and extra, in the order the constructor stored them.
					App.featureFlags().requestPermission("android.permission.WRITE_EXTERNAL_STORAGE", new DownloadListener(helper, this.name, (String) this.data, (String) this.file, (String) this.extra), StringIds.missing_storage_permission);
				}
		}
	}

	public ValueConsumer5(WebViewTab helper, String contentDisposition, String url, String userAgent, String mimeType)
	{
		this.kind = 1;
		this.target = helper;
		this.name = contentDisposition;
		this.data = url;
		this.file = userAgent;
		this.extra = mimeType;
	}
}
