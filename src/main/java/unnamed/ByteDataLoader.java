/*
 * Reads a chunk's data source to its end into a growing byte array and, unless cancelLoad has set
 * the flag, stores a copy trimmed to the bytes read on the chunk. The source is opened first and
 * closed in the finally block, so it is closed at end of input, on cancel and on an exception
 * alike.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSourceUtil;
import androidx.media3.datasource.DataSpec;
import androidx.media3.exoplayer.source.chunk.Chunk;

import java.io.IOException;
import java.util.Arrays;

public abstract class ByteDataLoader extends Chunk {
    private static final int READ_GRANULARITY = 16384; //读取颗粒度
    public byte[] buffer;
    public volatile boolean cancelled; //取消

    @Override
    public void cancelLoad() { //取消加载
        cancelled = true;
    }

    @Override
    public void load() throws IOException { //加载
        try {
            dataSource.open(dataSpec); //打开数据源
            int bytesRead = 0;
            int bytesTot = 0;
            while (bytesRead != -1 && !cancelled) { //当读取的字节数不为-1且没有取消加载时
                // Grows the buffer by one step whenever fewer than 16384 bytes are free, so each
                // read below can take its full 16384. For example, a 16384-byte buffer holding
                // 10000 bytes grows to 32768.
                if (buffer.length < bytesTot + READ_GRANULARITY) { //如果缓冲区剩余空间小于READ_GRANULARITY
                    buffer = Arrays.copyOf(buffer, buffer.length + READ_GRANULARITY); //扩充缓冲区
                }
                bytesRead = dataSource.read(buffer, bytesTot, READ_GRANULARITY); //读取数据
                if (bytesRead != -1) { //读取的字节数不为-1
                    bytesTot += bytesRead;
                }
            }
            // A cancelled load keeps the bytes read so far in buffer but never publishes them.
            if (!cancelled) { //没有取消加载
                ((LoadedBytesChunk) this).loadedBytes = Arrays.copyOf(buffer, bytesTot);
            }
        } finally {
            DataSourceUtil.closeQuietly(dataSource); //关闭数据源
        }
    }

    public ByteDataLoader(DataSource source, DataSpec spec, int type, Format format, int reason, Object data, long startTime, long endTime) {
        super(source, spec, type, format, reason, data, startTime, endTime);
    }
}
