/*
 * A single action that writes image content into a directory, with an overwrite flag.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public interface FileWriterAction {
    void write(ImageContent imageContent, File directory, boolean overwrite) throws IOException;
}
