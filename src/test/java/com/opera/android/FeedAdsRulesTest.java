package com.opera.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.opera.android.ads.AdViewHolder;

import unnamed.AdConfigLoader;
import unnamed.AdCreativeType;
import unnamed.AdFormat;
import unnamed.AdNetwork;
import unnamed.AdPlacementType;
import unnamed.AdRequestController;
import unnamed.AdResponse;
import unnamed.AdxAd;
import unnamed.AdxAdType;
import unnamed.NativeAd2;

/** The rules the feed's ad slots rest on (FeedAdsTest): the ad config's schedule of slots. */
@RunWith(RobolectricTestRunner.class)
public class FeedAdsRulesTest {
    @Test
    public void aSchedulesFixedSlotsGoInPositionOrder() throws Exception {
        // The feed places them in this order and stops at the first past its page: listed out of order, they are sorted,
        // slots of one position kept in their order.
        AdConfigLoader.PlacementSchedule schedule = AdConfigLoader.PlacementSchedule.parseSchedule(new JSONObject("{\"fixed\":["
                + "{\"position\":5,\"pid\":\"b\"},{\"position\":1,\"pid\":\"a\"},{\"position\":5,\"pid\":\"c\"}]}"), AdPlacementType.FEED_OTHERS);
        List<String> pids = new ArrayList<>();
        for (AdConfigLoader.PositionedAdUnit slot : schedule.fixedItems) {
            pids.add(slot.placementId);
        }
        assertEquals(Arrays.asList("a", "b", "c"), pids);
    }

    @Test
    public void bASlotsStateTakesAnAdxNativeAdByItsTemplate() {
        // A slot's pick of a cached ad (AdRequestController.takeCachedAd) filters through its state: ADX with NATIVE is
        // never a listed format, so an ADX native ad passes only once its template is listed.
        AdRequestController.AdRequestState state = new AdRequestController.AdRequestState();
        state.allowFormat(AdNetwork.ADX, AdFormat.NATIVE);
        NativeAd2 nativeAd = new NativeAd2(RuntimeEnvironment.getApplication(), "unit", 0L, AdxAdType.NATIVE);
        nativeAd.format = AdCreativeType.BIG_CARD;
        AdxAd ad = new AdxAd("title", "summary", null, null, "unit", null, nativeAd, new AdViewHolder.AdLoadFlags(false, false),
                false, "request", AdPlacementType.FEED_OTHERS);
        assertFalse(state.adFilter.test(ad));
        state.templates.add(AdCreativeType.BIG_CARD);
        assertTrue(state.adFilter.test(ad));
    }

    /** The ad answer's parse takes a gb delivery whose click is a plain https address. */
    @Test
    public void cAnAdAnswersGbDeliveryWithAPlainWebClickIsTaken() {
        AdResponse response = AdResponse.parse("{\"ret\":\"ok\",\"dat\":{\"accessID\":\"access\",\"concurrent\":false,"
                + "\"deliveries\":[{\"type\":\"gb\",\"id\":\"gb1\",\"gbClick\":\"https://example.com/landing\",\"gbSource\":\"src\","
                + "\"gbMedia\":\"image\",\"gbCreative\":\"https://example.com/c.png\",\"gbIcon\":\"https://example.com/i.png\","
                + "\"gbTitle\":\"Title\",\"gbIntro\":\"Intro\",\"gbButton\":\"Open\",\"gbOpen\":1}]}}",
                "pid", AdPlacementType.FEED_OTHERS, System.currentTimeMillis());
        assertNotNull("the answer's only delivery was refused", response);
        assertEquals("https://example.com/landing", ((AdResponse.GbProvider) response.deliveries.get(0)).clickTarget);
    }
}
