package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The stored form of the media uploads, as CityTypeAdapter reads them back. The tasks themselves
 * are ChunkUploadTasks.
 */
public final class UploadTasks {
    private UploadTasks() {
    }

    /**
     * One stored upload of a media model: its id, priority and status, the file handle it started
     * from (param) and the one the server answered (result), the model, and the state of its upload
     * task (the attachment's ChunkUploadTasks), each of the last three optional.
     */
    public static final class Entry<T extends MediaAttachment> {
        @NonNull
        public final String id;
        public final int priority;
        public final int status;
        @Nullable
        public final MenuEntry param;
        @Nullable
        public final MenuEntry result;
        @NonNull
        public final T model;
        @Nullable
        public final ChunkUploadTasks<?> task;

        public Entry(@NonNull String id, int priority, int status, @Nullable MenuEntry param,
                     @Nullable MenuEntry result, @NonNull T model, @Nullable ChunkUploadTasks<?> task) {
            this.id = id;
            this.priority = priority;
            this.status = status;
            this.param = param;
            this.result = result;
            this.model = model;
            this.task = task;
        }
    }
}
