package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.opera.shakewin.missions.domain.data.MissionReport;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;

import org.junit.Test;

public class MissionReportAdapterHolderTest {

    private final JsonAdapter<MissionReport> adapter = new MissionReportAdapterHolder().adapter;

    @Test
    public void reportsRoundTripWithTheirTypeLabel() throws Exception {
        String json = adapter.toJson(new MissionReport.Like("feed", 5L));
        assertEquals("{\"type\":\"Like\",\"origin\":\"feed\",\"timestampMs\":5}", json);
        assertEquals(new MissionReport.Like("feed", 5L), adapter.fromJson(json));
        assertEquals(new MissionReport.ReadArticle(30L, 7L),
                adapter.fromJson("{\"type\":\"ReadArticle\",\"durationMs\":30,\"timestampMs\":7}"));
    }

    @Test
    public void missingTimestampDefaultsAndMissingDurationFails() throws Exception {
        long before = System.currentTimeMillis();
        MissionReport.ReadArticle report =
                (MissionReport.ReadArticle) adapter.fromJson("{\"type\":\"ReadArticle\",\"durationMs\":30}");
        assertEquals(30L, report.getDurationMs());
        assertTrue(report.getTimestampMs() >= before);
        assertThrows(JsonDataException.class, () -> adapter.fromJson("{\"type\":\"ReadArticle\",\"timestampMs\":7}"));
    }
}
