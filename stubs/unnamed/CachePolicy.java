// Stand-in for Glide's DiskCacheStrategy.
package unnamed;

import com.bumptech.glide.load.DataSource;

/** Which fetched data an image load writes to its disk cache, by where it came from. */
public interface CachePolicy {
    boolean canCacheData(DataSource source);
}
