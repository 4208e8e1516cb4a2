package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * JSON objects kept as files in the app's files directory, by name.
 */
public final class JsonFiles {
    private JsonFiles() {
    }

    /** The stored object, or null when there is none or it cannot be read. */
    @Nullable
    public static JSONObject read(@NonNull String name) {
        File file = new File(App.appContext.getFilesDir(), name);
        if (!file.isFile()) {
            return null;
        }
        try {
            return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    /** Stores data, replacing the file whole; a failed write keeps the old file. */
    public static boolean write(@NonNull String name, @NonNull JSONObject data) {
        File dir = App.appContext.getFilesDir();
        File temp = new File(dir, name + ".tmp");
        try (FileOutputStream out = new FileOutputStream(temp)) {
            out.write(data.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            temp.delete();
            return false;
        }
        return temp.renameTo(new File(dir, name));
    }
}
