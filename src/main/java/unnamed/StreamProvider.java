package unnamed;

import androidx.sqlite.SQLiteStatement;

import org.jetbrains.annotations.NotNull;

/**
 * A connection that opens SQL statements, and a supplier of a media stream that takes a listener
 * for ad events.
 */
public interface StreamProvider {
    
    @NotNull
    public SQLiteStatement open(@NotNull String sql);
    
    public void close();

    void setListener(AdEvent event);

    MediaStream getStream();
}
