/*
 * Makes a cache key from a File: the path alone, or, when includeTimestamp is set, the path plus
 * its last-modified time, so /a/b.png modified at 1500 gives "/a/b.png:1500".
 */
package unnamed;

import java.io.File;

public final class FileKeyFactory implements coil.key.Keyer<Object> {
	public final boolean includeTimestamp;

	public FileKeyFactory(boolean includeTimestamp) {
		this.includeTimestamp = includeTimestamp;
	}

	@Override
	public final String key(Object data, coil.request.Options requestOptions) {
		File file = (File) data;
		if (!this.includeTimestamp) {
			return file.getPath();
		}
		long lastModified = file.lastModified();
		StringBuilder sb = new StringBuilder();
		sb.append(file.getPath());
		sb.append(":");
		sb.append(lastModified);
		return sb.toString();
	}
}
