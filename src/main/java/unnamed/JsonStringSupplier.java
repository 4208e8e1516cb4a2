package unnamed;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes the events of batch uuid into json, then supplies json as a string.
 */
public final class JsonStringSupplier implements ValueProvider {
    public final JSONObject json;
    public final UUID uuid;
    public final RequestConfig helper;

    public JsonStringSupplier(RequestConfig h, JSONObject json, UUID uuid) {
        helper = h;
        this.json = json;
        this.uuid = uuid;
    }

    @Override
    public final Object get() {
        String result = null;
        try {
            helper.callbackFactory.writeBatch(this.json, this.uuid);
            try {
                result = this.json.toString();
            } catch (ArrayIndexOutOfBoundsException e) {
                // The result stays null
            }
        } catch (JSONException e) {
            ErrorReporter.report(new ReportedException("[LSE]: " + e.getMessage()));
        } catch (RuntimeException e) {
            ErrorReporter.report(e);
        } catch (OutOfMemoryError e) {
            // The result stays null
        }
        return result;
    }
}
