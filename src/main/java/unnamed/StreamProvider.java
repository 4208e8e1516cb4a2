package unnamed;

import org.jetbrains.annotations.NotNull;

public interface StreamProvider {
    
    @NotNull
    public SqlStatement open(@NotNull String str);
    
    public void close();
}
