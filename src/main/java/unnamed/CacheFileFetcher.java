/*
 * Finds a cached file for one of several source keys and starts loading it. b() steps through
 * sourceKeys and looks each one up in the disk cache through helper. For a file it finds, it tries
 * the file's model loaders in turn until one returns load data the helper accepts; that load then
 * starts with this object as its listener. Results and errors arrive in f and c and are passed to
 * callback as disk-cache results under currentDataKey.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.List;

public final class CacheFileFetcher implements nr2, mr2.a<Object> {

    public final lu2<?> helper;

    public final nr2.a callback;

    public int sourceIndex;

    public final List<da6> sourceKeys;

    public List<ml7<File, ?>> modelLoaders;

    public int modelIndex;

    public volatile ml7.a<?> loadData;

    public File cacheFile;

    public da6 currentDataKey;

    public CacheFileFetcher(List<da6> sourceKeys, lu2<?> helper,
                            nr2.a callback) {
        this.sourceKeys = sourceKeys;
        this.helper = helper;
        this.callback = callback;
        // Starts at -1 so the first increment in b() selects key 0.
        this.sourceIndex = -1;
    }

    @Override
    public final boolean b() {
      boolean started = false;

      while (!started) {
        if (modelLoaders != null && modelIndex < modelLoaders.size()) {
          loadData = null;
          while (!started && modelIndex < modelLoaders.size()) {
            ml7<File, ?> modelLoader = modelLoaders.get(modelIndex++);
            loadData =
              modelLoader.a(
                cacheFile, helper.e, helper.f, helper.i);
      
            if (loadData != null && helper.c(loadData.c.a()) != null) {
              started = true;
              loadData.c.d(helper.o, this);
            }
          }
          break;
        }
        sourceIndex++;
        if (sourceIndex >= sourceKeys.size()) {
          return false;
        }
        da6 sourceId = sourceKeys.get(sourceIndex);
        cr2 originalKey = new cr2(sourceId, helper.n);
        cacheFile = helper.h.a().e(originalKey);
  
        if (cacheFile != null) {
          this.currentDataKey = sourceId;
          modelLoaders = helper.c.b().g(cacheFile);
          modelIndex = 0;
        }
      }
      return started;
    }

    @Override
    public final void cancel() {
      // Reads the volatile field once, so the null check and the cancel use the same value.
      final ml7.a<?> local = loadData;
      if (local != null) {
        local.c.cancel();
      }
    }

    @Override
    public final void f(Object data) {
      callback.c(currentDataKey, data, loadData.c, es2.DATA_DISK_CACHE, currentDataKey);
    }

    @Override
    public final void c(@NonNull Exception e) {
      callback.a(currentDataKey, e, loadData.c, es2.DATA_DISK_CACHE);
    }
}
