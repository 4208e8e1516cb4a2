/*
 * Writes a value to the scope's file through a random-access handle. It refuses once the shared
 * close state is set.
 */
package unnamed

import androidx.datastore.core.FileWriteScope

import androidx.datastore.core.FileReadScope

import java.io.RandomAccessFile

class SafeFileWriter<T>(
    fileSystem: StorageFileSystem,
    file: StoragePath,
    serializer: StorageSerializer,
) : FileReadScope<T>(fileSystem, file, serializer), FileWriteScope<T> {
    override suspend fun write(data: T) {
        if (this.state.closed.get()) {
            throw IllegalStateException("This scope has already been closed.")
        }
        // Opening with mode "rw" creates the file if it is absent.
        val handle = RandomAccessFileHandle(true, RandomAccessFile(file.toFile(), "rw"))
        handle.use {
            Buffers.buffer(StorageFileHandle.sinkOf(handle)).use { sink ->
                this.serializer.writeTo(data, sink)
                // Flushing inside both use blocks pushes the bytes to the file before the sink and
                // handle are closed.
                handle.flush()
            }
        }
    }
}
