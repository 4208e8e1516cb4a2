package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public interface ResponseParser {
    /**
     * Builds a FeedConfig3 from one JSON response for the given request. Parse errors propagate as
     * JSONException.
     */
    FeedConfig3 parse(RequestContext requestContext, JSONObject object) throws JSONException;
}
