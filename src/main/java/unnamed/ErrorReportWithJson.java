/*
 * Holds a message string for its HeaderMapRequest base plus a file name and raw JSON text, and
 * puts those two values into the given map under fixed keys when applyHeaders is called.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.Map;

public final class ErrorReportWithJson extends HeaderMapRequest
{
    public final String fileName;
    public final String jsonData;
    
    public ErrorReportWithJson(final String s, final String fileName, final String jsonData) {
        super(s);
        this.fileName = fileName;
        this.jsonData = jsonData;
    }
    
    @Override
    public final void applyHeaders(@NonNull final Map<String, String> map) {
        map.put("File_Name", this.fileName);
        map.put("Json_Data", this.jsonData);
    }
}
