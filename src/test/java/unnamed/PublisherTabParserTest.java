package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PublisherTabParserTest {

    @Test
    public void keepsTabsWithTitleAndTypeOnly() throws Exception {
        JSONObject json = new JSONObject("{\"media\":[{\"title\":\"News\",\"type\":\"feed\",\"category\":\"top\"},"
                + "{\"title\":\"\",\"type\":\"video\"},{\"type\":\"video\"},5],\"empty\":[],\"bad\":3}");
        HashMap<String, ArrayList<PublisherTab>> tabs = PublisherTabParser.parse(json);
        assertEquals(2, tabs.size());
        assertEquals(1, tabs.get("media").size());
        assertEquals("News", tabs.get("media").get(0).title);
        assertEquals("top", tabs.get("media").get(0).category);
        assertEquals(0, tabs.get("empty").size());
        assertNull(PublisherTabParser.parse(null));
    }
}
