package com.opera.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;

import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.news.newsfeed.internal.cache.NewsfeedContentProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.ArticlesColumns;
import unnamed.AuthorizedDomainsConfig;
import unnamed.BannerData;
import unnamed.BannerDataDecoder;
import unnamed.CardRepository;
import unnamed.CardsSettingsSaver;
import unnamed.CardsStorage;
import unnamed.ChoiceData;
import unnamed.ChoicePopup;
import unnamed.ConnectivityHelper;
import unnamed.EmptySource;
import unnamed.FeedConfigProvider;
import unnamed.FeedPresenter2;
import unnamed.HeaderBuilder;
import unnamed.HostLifecycleObserver;
import unnamed.NewsFeedRepository;
import unnamed.ResponseEntry;
import unnamed.SharedBuffer;
import unnamed.UserInfoUpdate;
import unnamed.UserType;

/** The rules the news feed's start rests on: the engine stand-in's cards and their saving, the network's restriction, the feed's cache and page ends, a profile field's choices. */
@RunWith(RobolectricTestRunner.class)
public class NewsFeedRulesTest {
    private static List<String> editions(AuthorizedDomainsConfig[] items) {
        List<String> list = new ArrayList<>();
        for (AuthorizedDomainsConfig item : items) {
            list.add(item.toString());
        }
        return list;
    }

    @Test
    @Config(qualifiers = "hi-rIN")
    public void engineCardsOfferTheDeviceEditionFirst() {
        CardsStorage.pushCards();
        BannerData card = BannerDataDecoder.decodeBannerData(App.notifications().findBuffer(8));
        // Every edition of the device's country is recommended, its own language first; the device's edition is pushed.
        assertEquals("in:hi", editions(card.cricket.items).get(0));
        assertTrue(editions(card.cricket.items).containsAll(Arrays.asList("in:en", "in:bn", "in:gu")));
        assertEquals("in:hi", card.entry.toString());
        assertTrue(editions(card.section.items).containsAll(Arrays.asList("de:de", "in:hi", "br:pt")));
        // The news card is the feed's source.
        assertTrue(App.notifications().getSources(true).stream().anyMatch(source -> source instanceof EmptySource));
    }

    @Test
    @Config(qualifiers = "ja-rJP")
    public void engineCardsPushNoEditionForAnUnknownCountry() {
        CardsStorage.pushCards();
        BannerData card = BannerDataDecoder.decodeBannerData(App.notifications().findBuffer(8));
        assertEquals(0, card.cricket.items.length);
        assertNull(card.entry);
        assertFalse(editions(card.section.items).contains("jp:ja"));
    }

    @Test
    public void aChangeToAnAddedCardIsSavedAgain() {
        CardRepository cards = App.notifications();
        CardsSettingsSaver saver = new CardsSettingsSaver(RuntimeEnvironment.getApplication(), cards);
        SharedBuffer card = new SharedBuffer(1, 99, true, true);
        cards.onBufferAdded(card);
        CardsSettingsSaver.SaveRunnable savedOnAdd = saver.pendingSave;
        // Unfocusing the added card restarts the wait: a new save is pending.
        card.setFocused(false);
        assertNotSame(savedOnAdd, saver.pendingSave);
    }

    @Test
    public void aProfileFieldsChoicesListTheReadersAnswerFirstAndMarked() throws Exception {
        List<ChoiceData> genders = Arrays.asList(new ChoiceData("gender", "male", "Male", null),
                new ChoiceData("gender", "female", "Female", null));
        // The feed config's choices for the field, its userInfoMap; no other part of the config is set.
        FeedConfigProvider.getInstance().config = new FeedConfig(null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, Collections.singletonMap("gender", genders), null, null, null, null, null, null,
                null, null, null, null, null, null);
        App.appState().getNewsFeedBackend().uploadUserProfile(
                Collections.singletonList(new UserInfoUpdate("gender", "female")), null);
        ChoicePopup popup = new ChoicePopup(RuntimeEnvironment.getApplication(), null, UserType.GENDER);
        popup.bindContent();
        assertEquals("female", popup.adapter.items.get(0).data.value);
        assertTrue(popup.adapter.items.get(0).selected);
        assertFalse(popup.adapter.items.get(1).selected);
    }

    @Test
    public void dataSaverRestrictsTheNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        assertFalse(new ConnectivityHelper(context).enabled);
        shadowOf(manager).setRestrictBackgroundStatus(ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED);
        assertTrue(new ConnectivityHelper(context).enabled);
        shadowOf(manager).setRestrictBackgroundStatus(ConnectivityManager.RESTRICT_BACKGROUND_STATUS_WHITELISTED);
        assertFalse(new ConnectivityHelper(context).enabled);
    }

    @Test
    public void cachedArticlesKeepEveryColumnPerStream() {
        Robolectric.setupContentProvider(NewsfeedContentProvider.class, "com.news.app.global.es.newsfeed");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues[] rows = new ContentValues[2];
        for (int i = 0; i < 2; i++) {
            rows[i] = new ContentValues();
            rows[i].put("stream_id", "stream" + i);
            rows[i].put("article_id", "a" + i);
            rows[i].put("title", "Title " + i);
            rows[i].put("publisher_domain", "news.example");
        }
        resolver.bulkInsert(ArticlesColumns.ARTICLES_URI, rows);
        try (Cursor cursor = resolver.query(ArticlesColumns.ARTICLES_URI, NewsFeedRepository.newsColumns,
                "stream_id=?", new String[] {"stream1"}, null)) {
            assertEquals(1, cursor.getCount());
            assertArrayEquals(NewsFeedRepository.newsColumns, cursor.getColumnNames());
            cursor.moveToFirst();
            assertEquals("Title 1", cursor.getString(cursor.getColumnIndexOrThrow("title")));
            assertEquals("news.example", cursor.getString(cursor.getColumnIndexOrThrow("publisher_domain")));
        }
    }

    @Test
    public void aMatchOfAnUnknownStatusIsLeftOutOfItsPage() throws Exception {
        ResponseEntry[] entries = ResponseEntry.parseAll(new org.json.JSONArray("[{\"type\":\"match\",\"id\":\"m\",\"status\":\"suspended\"},"
                + "{\"type\":\"normal\",\"title\":\"Story\",\"news_id\":\"n\",\"news_entry_id\":\"e\"}]"));
        List<Object> items = new HeaderBuilder(null, null).parseItems(entries, "r", null, null);
        assertEquals(1, items.size());
        assertEquals("Story", ((com.opera.android.news.newsfeed.NewsArticle) items.get(0)).title);
    }

    @Test
    public void aPageEndsEachPartOnce() {
        FeedPresenter2 page = new FeedPresenter2();
        int[] ends = new int[1];
        // A part whose end ends the page again (as a feed's card list does) is not ended twice.
        page.register(new HostLifecycleObserver() {
            @Override
            public void onDestroy() {
                ends[0]++;
                page.onDestroy();
            }
        });
        page.onDestroy();
        assertEquals(1, ends[0]);
        assertTrue(page.observers.isEmpty());
    }
}
