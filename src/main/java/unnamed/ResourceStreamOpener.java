/*
 * Supplies libphonenumber metadata by opening the given path through this class's
 * getResourceAsStream. A missing resource is logged as a warning and null is returned, which
 * callers must handle.
 */
package unnamed;

import com.google.i18n.phonenumbers.MetadataLoader;

import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class ResourceStreamOpener implements MetadataLoader {

    public static final Logger LOGGER = Logger.getLogger(ResourceStreamOpener.class.getName());

    @Override
    public final InputStream loadMetadata(String path) {
        InputStream is = ResourceStreamOpener.class.getResourceAsStream(path);
        if (is == null) {
            LOGGER.log(Level.WARNING, "File " + path + " not found");
        }

        return is;
    }
}
