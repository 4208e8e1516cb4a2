package unnamed;

import android.os.Environment;

import androidx.annotation.NonNull;

/** The shared storage folders the app saves files to. */
public enum StorageLocations {
    Downloads(Environment.DIRECTORY_DOWNLOADS);

    @NonNull
    private final String type;

    StorageLocations(@NonNull String type) {
        this.type = type;
    }

    @NonNull
    public String getPath() {
        return Environment.getExternalStoragePublicDirectory(type).getPath();
    }
}
