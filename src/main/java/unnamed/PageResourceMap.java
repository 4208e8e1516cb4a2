/*
 * Subclasses TypeToken with Map<String, PageResource>, so that generic type stays readable at
 * runtime.
 */
package unnamed;

import com.fenririx.accelerator.cdnCache.PageResource;

import java.util.Map;

public final class PageResourceMap extends TypeToken<Map<String, PageResource>> {
  public PageResourceMap() {
  }
}
