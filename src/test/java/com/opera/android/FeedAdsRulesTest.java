package com.opera.android;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AdConfigLoader;
import unnamed.AdPlacementType;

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
}
