package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Told the file that the user chose in FilePicker's system picker, with the URI it came back as;
 * file is null when that URI names nothing the app can open as an OperaFile.
 */
public interface FileSelectionCallback {
    void onFileSelected(@Nullable OperaFile file, @NonNull Uri uri);
}
