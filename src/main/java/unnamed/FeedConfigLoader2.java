/*
 * Loads the news feed configuration for a LoadingState, either by reusing values already stored in
 * preferences or by fetching, and writes a fetched config into FeedConfig.PREFS. Each load creates
 * a FeedConfigSession, which adds itself as a listener on the account manager and then receives a
 * CachedRequest key built from the host endpoint, features and user id. If that key's user id or
 * language region differs from the previous key, all stored config keys are wiped first. After the
 * first finished load, a session reuses the stored config if one can be read; otherwise a fetch is
 * posted to the main thread, and its result is persisted and then passed to the callback. A
 * cancelled session drops any later result.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.EventDispatcher2;
import com.opera.android.http.HttpClient;
import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.news.newsfeed.FeedConfigValues;
import com.opera.android.notifications.NotificationData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FeedConfigLoader2 extends LoadingState<FeedConfig> {
   /**
    * Each new session adds itself here as a listener.
    */
   public final AccountManager2 eventBus;
   @Nullable
   public CachedRequest currentConfigKey;
   @NonNull
   public final HttpClient httpClient;
   public final NewsFeedStore feedPrefs;
   public final RecommendationServices sessionStore;
   /**
    * True until some session finishes, even with a null result; while true, a session that
    * receives a key fetches instead of reusing stored config.
    */
   public boolean firstLoad;

   public FeedConfigLoader2(@NonNull NewsFeedStore feedPrefs, @NonNull ConnectivityMonitor handler, @NonNull RecommendationServices mainPrefs, @NonNull AccountManager2 preloadStore, @NonNull HttpClient httpClient) {
      super(handler);
      this.firstLoad = true;
      this.feedPrefs = feedPrefs;
      this.sessionStore = mainPrefs;
      this.eventBus = preloadStore;
      FeedEndpoint hosts = feedPrefs.getHosts();
      String userId = NewsFeedStore.getUserId();
      CachedRequest cachedRequest = null;
      // The initial key is built only when both hosts and user id are available; otherwise it
      // stays null and the first comparison in clearIfChanged cannot cause a wipe.
      if(hosts != null && userId != null) {
         int flag = PreloadConfigLoader.DEFAULT_FLAG;
         NewsFeedConfig2.Features config = new NewsFeedConfig2.Features(574419782183419661L);
         cachedRequest = new CachedRequest(hosts, config, userId);
      }

      this.currentConfigKey = cachedRequest;
      this.httpClient = httpClient;
      EventDispatcher2.register(this.new ConfigSubscriber());
   }

   public final void addObserver(@NonNull LoadCallback<FeedConfig> callback) {
      addCallback(callback);
   }

   @Override
   @NonNull
   public final LoadingState.Cancellable createTask(@NonNull ResultCallback callback) {
      return this.new FeedConfigSession(callback);
   }

   public final class ConfigSubscriber {
      @Subscribe
      public void onConfigChanged(@NonNull ConfigMarker marker) {
      }
   }

   /**
    * One load attempt. It receives the request key through onLoaded(Object), may fetch, persists a
    * fetched config through onLoaded(FeedConfig), and delivers the result through finish, all
    * guarded by its own cancelled flag.
    */
   public final class FeedConfigSession implements LoadingState.Cancellable, LoadCallback, FeedConfigLoader.LoadCallback {
      public final ResultCallback callback;
      public boolean cancelled;
      @NonNull
      public final FeedConfigLoader2 loader = FeedConfigLoader2.this;

      public FeedConfigSession(@NonNull ResultCallback callback) {
         this.callback = callback;
         FeedConfigLoader2.this.eventBus.addListener(this);
      }

      @Override
      public final void onFailed() {
         FeedConfigLoader2 loader = FeedConfigLoader2.this;
         FeedEndpoint hosts = loader.feedPrefs.getHosts();
         String userId = NewsFeedStore.getUserId();
         CachedRequest cachedRequest = null;
         if(hosts != null && userId != null) {
            int flag = PreloadConfigLoader.DEFAULT_FLAG;
            NewsFeedConfig2.Features config = new NewsFeedConfig2.Features(574419782183419661L);
            cachedRequest = new CachedRequest(hosts, config, userId);
         }

         this.clearIfChanged(cachedRequest);
         loader.cancel();
      }

      /** Drops the stored feed config when the request key no longer matches the current one. */
      public final void clearIfChanged(@Nullable CachedRequest cachedRequest) {
         CachedRequest previousRequest = FeedConfigLoader2.this.currentConfigKey;
         // A wipe needs both keys to be non-null and a different user id or language region. For
         // example, a previous key with user "a" and region "en" and a new key with user "a" and
         // region "fr" causes a wipe, while an identical user and region leaves the prefs
         // untouched.
         if(previousRequest != null && cachedRequest != null && (!previousRequest.userId.equals(cachedRequest.userId) || !FeedConfigLoader2.this.currentConfigKey.endpoint.languageRegion.equals(cachedRequest.endpoint.languageRegion))) {
            NewsFeedStore feedStore = FeedConfigLoader2.this.feedPrefs;
            feedStore.getClass();
            SharedPreferences.Editor edit = FeedConfig.PREFS.edit();

            // Every flag, int, float and string option key is removed, so none of the previous
            // user's or region's option values survive.
            for(FeedConfig.FeedConfigFlag feedConfigFlag : FeedConfig.FeedConfigFlag.values()) {
               edit.remove(feedConfigFlag.pref.key);
            }

            for(FeedConfig.IntOption feedConfigIntOption : FeedConfig.IntOption.values()) {
               edit.remove(feedConfigIntOption.pref.key);
            }

            for(FeedConfig.FloatOption feedConfigFloatOption : FeedConfig.FloatOption.values()) {
               edit.remove(feedConfigFloatOption.pref.key);
            }

            for(FeedConfig.StringOption feedConfigStringOption : FeedConfig.StringOption.values()) {
               edit.remove(feedConfigStringOption.pref.key);
            }

            // The stored list keys are removed as well, and the validity marker is set to false in
            // the same apply, which writes asynchronously.
            edit.remove("recommend_reason_flags").remove("supported_personal_infos").remove("personal_info_occupation_list_key");
            edit.putBoolean("__valid_feed_config_with_data_flag__", false).apply();
            // The stored reason maps are cleared by saving nulls through the store.
            feedStore.saveReasons(null, null, null, null);
         }

      }

      @Override
      public final void cancel() {
         // Only sets the flag; onLoaded(FeedConfig), onFailure and finish check it, so any result
         // that arrives afterwards is dropped.
         this.cancelled = true;
      }

      @Override
      public final void onLoaded(@NonNull FeedConfig config) {
         if(!this.cancelled) {
            NewsFeedStore feedStore = FeedConfigLoader2.this.feedPrefs;
            feedStore.getClass();
            SharedPreferences.Editor edit = FeedConfig.PREFS.edit();
            List supportedPersonalInfoList = config.supportedPersonalInfos;
            // Profile fields are stored as their keys joined by newlines; a null or empty list
            // leaves any stored value in place.
            if(supportedPersonalInfoList != null && !supportedPersonalInfoList.isEmpty()) {
               ProfileField gender = ProfileField.GENDER;
               int size = supportedPersonalInfoList.size();
               ArrayList tempList = new ArrayList(size);
               Iterator supportedPersonalInfoListIter = supportedPersonalInfoList.iterator();

               while(supportedPersonalInfoListIter.hasNext()) {
                  ProfileField userInfoType = (ProfileField)supportedPersonalInfoListIter.next();
                  tempList.add(userInfoType.key);
               }

               edit.putString("supported_personal_infos", TextUtils.join("\n", tempList));
            }

            List occupationList = config.occupations;
            if(occupationList != null && !occupationList.isEmpty()) {
               edit.putString("personal_info_occupation_list_key", TextUtils.join("\n", occupationList));
            }

            Map userInfoMap = config.userInfoMap;
            String userInfoMapStr = null;
            // Each map entry becomes a JSON array of objects with id and name, plus icon only when
            // it is non-null. If a put throws, the string stays null and the key is written with
            // null.
            if(userInfoMap != null && !userInfoMap.isEmpty()) {
               try {
                  JSONObject tempJsonObject = new JSONObject();

                  for(Entry tempStringJSONArrayMapEntry : (Set<Entry>)userInfoMap.entrySet()) {
                     JSONArray tempJsonArray = new JSONArray();
                     Iterator optionListIter = ((List)tempStringJSONArrayMapEntry.getValue()).iterator();

                     while(optionListIter.hasNext()) {
                        UserInfoOption option = (UserInfoOption)optionListIter.next();
                        JSONObject tempSingleJSONObject = new JSONObject();
                        tempSingleJSONObject.put("id", option.id);
                        tempSingleJSONObject.put("name", option.name);
                        if(option.icon != null) {
                           tempSingleJSONObject.put("icon", option.icon);
                        }

                        tempJsonArray.put(tempSingleJSONObject);
                     }

                     tempJsonObject.put((String)tempStringJSONArrayMapEntry.getKey(), tempJsonArray);
                  }

                  userInfoMapStr = tempJsonObject.toString();
               } catch (JSONException ignored) {
                  ;
               }

               edit.putString("user_info_map_key", userInfoMapStr);
            }

            Map publisherTabMap = config.publisherDetailTabs;
            // Reset so that the user info JSON is not written under the publisher tab key when the
            // tab map is null or empty.
            userInfoMapStr = null;
            // Each tab is serialized as title, type and category. Unlike the user info map, the
            // key below is written even when this map is null or empty, with a null value in that
            // case.
            if(publisherTabMap != null && !publisherTabMap.isEmpty()) {
               try {
                  JSONObject saveJsonObject = new JSONObject();

                  for(Entry rawStringTabListMapEntry : (Set<Entry>)publisherTabMap.entrySet()) {
                     JSONArray jsonArrayObject = new JSONArray();
                     Iterator tabIter = ((List)rawStringTabListMapEntry.getValue()).iterator();

                     while(tabIter.hasNext()) {
                        PublisherTab tempJsonObjectPart = (PublisherTab)tabIter.next();
                        JSONObject tempJsonObject = new JSONObject();
                        tempJsonObject.put("title", tempJsonObjectPart.title);
                        tempJsonObject.put("type", tempJsonObjectPart.type);
                        tempJsonObject.put("category", tempJsonObjectPart.category);
                        jsonArrayObject.put(tempJsonObject);
                     }

                     saveJsonObject.put((String)rawStringTabListMapEntry.getKey(), jsonArrayObject);
                  }

                  userInfoMapStr = saveJsonObject.toString();
               } catch (JSONException ignored) {
                  ;
               }
            }

            edit.putString("publisher_detail_tab_map_key", userInfoMapStr);
            ReasonMap insiderReasons = (ReasonMap) config.insiderReasons;
            ReasonMap normalReasons = (ReasonMap) config.normalReasons;
            feedStore.saveReasons(config.primaryReasons, config.secondaryReasons, insiderReasons, normalReasons);
            // Each list goes through putJsonList with the codec for its item type; the
            // best-comment notification filter and the most-viral channels use the default codec
            // instead of MessageFilter's.
            NewsFeedStore.putJsonList(edit, "notification_filter_default", config.notificationFilterDefault, MessageFilter.codec);
            NewsFeedStore.putJsonList(edit, "notification_filter_4_you", config.notificationFilterForYou, MessageFilter.codec);
            NewsFeedStore.putJsonList(edit, "notification_filter_4_following", config.notificationFilterFollowing, MessageFilter.codec);
            JsonItemWriter defaultCodec = FilterCodecs.defaultCodec;
            NewsFeedStore.putJsonList(edit, "notification_filter_best_comment", config.notificationFilterBestComment, defaultCodec);
            NewsFeedStore.putJsonList(edit, "best_comment_filter", config.bestCommentFilter, MessageFilter.codec);
            NewsFeedStore.putJsonList(edit, "notification_filter_top_users", config.notificationFilterTopUsers, MessageFilter.codec);
            NewsFeedStore.putJsonList(edit, "clip_board_channels", config.clipBoardChannels, MessageFilter.codec);
            NewsFeedStore.putJsonList(edit, "clip_tags_channels", config.clipTagsChannels, MessageFilter.codec);
            NewsFeedStore.putJsonList(edit, "clip_most_viral_channels", config.clipMostViralChannels, defaultCodec);
            NewsFeedStore.putJsonList(edit, "clip_most_viral_filters", config.clipMostViralFilters, MessageFilter.codec);
            NewsFeedStore.putJsonList(edit, "clip_user_channels", config.clipUserChannels, MessageFilter.codec);
            NewsFeedStore.putJsonList(edit, "clip_seconds_channels", config.clipSecondsChannels, MessageFilter.codec);
            JsonItemWriter helper = FeedEntry.playerOptionCodec;
            NewsFeedStore.putJsonList(edit, "third_party_player_options", config.thirdPartyPlayerOptions, helper);
            // Podcast channels are removed and never stored from a fetched config.
            edit.remove("podcast_channels");
            NewsFeedStore.putJsonList(edit, "push_setting_options", config.pushSettingOptions, NotificationData.largeCache);
            NewsFeedStore.putJsonList(edit, "demo_articles", config.demoArticles, NewsItem.demoArticleCodec);
            List reviewReasonList = config.clipReviewReasons;
            // Review reasons are written only when the list is non-null, and an empty list is
            // stored as "[]". If toJson throws partway, the array keeps only the reasons converted
            // before the failure.
            if(reviewReasonList != null) {
               JSONArray reviewReasonJsonArray = new JSONArray();

               try {
                  Iterator reviewReasonIter = reviewReasonList.iterator();

                  while(reviewReasonIter.hasNext()) {
                     ReviewReason reviewReason = (ReviewReason)reviewReasonIter.next();
                     reviewReasonJsonArray.put(ReviewReason.toJson(reviewReason));
                  }
               } catch (JSONException ignored) {
                  ;
               }

               edit.putString("clip_review_reasons", reviewReasonJsonArray.toString());
            }

            // Options that ConfigOverrides reports as overridden are removed from the prefs
            // instead of stored; every other option takes the fetched value.
            ConfigOverrides v4 = new ConfigOverrides();
            for(FeedConfig.FeedConfigFlag flag : FeedConfig.FeedConfigFlag.values()) {
               flag.getClass();
               if(v4.isOverridden(flag)) {
                  edit.remove(flag.pref.key);
               } else {
                  edit.putBoolean(flag.pref.key, flag.getValue(config));
               }
            }

            FeedConfigValues values = config.values;

            for(FeedConfig.IntOption intOption : FeedConfig.IntOption.values()) {
               intOption.getClass();
               if(v4.isOverridden(intOption)) {
                  edit.remove(intOption.pref.key);
               } else {
                  // Int values are read by the option's ordinal and passed through the option's
                  // clamp before they are stored.
                  edit.putInt(intOption.pref.key, intOption.clamp(values.data.intValues[intOption.ordinal()]));
               }
            }

            for(FeedConfig.FloatOption floatOption : FeedConfig.FloatOption.values()) {
               floatOption.getClass();
               if(v4.isOverridden(floatOption)) {
                  edit.remove(floatOption.pref.key);
               } else {
                  String prefKey = floatOption.pref.key;
                  float value = values.data.floatValues[floatOption.ordinal()];
                  // A float equal to its default is stored as it is; any other value is clamped to
                  // the option's min and max. For example, with min 0, max 1 and default 0.5, a
                  // fetched 3 is stored as 1.
                  if(value != floatOption.defaultValue) {
                     value = NumberUtils.clamp(value, floatOption.min, floatOption.max);
                  }

                  edit.putFloat(prefKey, value);
               }
            }

            for(FeedConfig.StringOption stringOption : FeedConfig.StringOption.values()) {
               stringOption.getClass();
               if(v4.isOverridden(stringOption)) {
                  edit.remove(stringOption.pref.key);
               } else {
                  // String values are stored unchanged, indexed by the option's ordinal.
                  edit.putString(stringOption.pref.key, values.data.stringValues[stringOption.ordinal()]);
               }
            }
            Map reasonFlagMap = config.recommendReasonFlags;
            String recommendReasonFlags = null;

            // Reason flags become an array of single-entry objects, so a map of a to 1 and b to 2
            // gives [{"a":1},{"b":2}]. A null or empty map writes null.
            if(reasonFlagMap != null && !reasonFlagMap.isEmpty()) {
               JSONArray reasonFlagArray = new JSONArray();

               try {
                  Iterator reasonFlagIter = reasonFlagMap.entrySet().iterator();

                  while(reasonFlagIter.hasNext()) {
                     Entry reasonFlag = (Entry)reasonFlagIter.next();
                     JSONObject reasonFlagObject = new JSONObject();
                     reasonFlagObject.put((String)reasonFlag.getKey(), reasonFlag.getValue());
                     reasonFlagArray.put(reasonFlagObject);
                  }
               } catch (JSONException ignored) {
                  ;
               }

               recommendReasonFlags = reasonFlagArray.toString();
            }

            edit.putString("recommend_reason_flags", recommendReasonFlags);
            Collection authActions = config.requestAuthActions;
            int size = authActions.size();
            ArrayList list = new ArrayList(size);
            Iterator authActionIter = authActions.iterator();

            while(authActionIter.hasNext()) {
               NotificationKind kind = (NotificationKind)authActionIter.next();
               list.add(kind.value);
            }

            // The action values go into a HashSet, so duplicate values collapse into one.
            edit.putStringSet("request_auth_actions", new HashSet(list));
            // The validity marker is set to true in the same apply as all the values above, and
            // the config is then delivered.
            edit.putBoolean("__valid_feed_config_with_data_flag__", true).apply();
            this.finish(config);
         }
      }

      public final void finish(FeedConfig config) {
         // A cancelled session delivers nothing. Otherwise the loader's first load is marked done
         // even for a null config, the feed config data is marked ready only for a non-null one,
         // and the callback is then called.
         if(this.cancelled) {
            return;
         }

         FeedConfigLoader2.this.firstLoad = false;
         if(config != null) {
            DataReadyWaiter.markReady(DataReadyWaiter.DataType.FEED_CONFIG);
         }
         this.callback.onResult(config);
      }

      @Override
      public final void onLoaded(@Nullable Object result) {
         CachedRequest cachedRequest = (CachedRequest)result;
         if(cachedRequest == null) {
            this.finish(null);
         } else {
            this.clearIfChanged(cachedRequest);
            FeedConfigLoader2 loader = FeedConfigLoader2.this;
            // Assigned only after clearIfChanged, because that method compares against the
            // previous key.
            loader.currentConfigKey = cachedRequest;
            if(!loader.firstLoad) {
               FeedConfig storedConfig = loader.feedPrefs.loadFeedConfig();
               if(storedConfig != null) {
                  this.finish(storedConfig);
                  return;
               }
            }

            AsyncRequestRunnable request = new AsyncRequestRunnable(this);
            // The fetch job is queued to run on the main thread, where FeedConfigLoader.load starts its request.
            ThreadUtils.postToMainThread(request);
         }
      }

      @Override
      public final void onFailure() {
         // On a failed fetch the session falls back to the stored config; if none loads, the
         // callback receives null.
         if(!this.cancelled) {
            FeedConfig storedConfig = FeedConfigLoader2.this.feedPrefs.loadFeedConfig();
            this.finish(storedConfig);
         }
      }
   }

   /**
    * Event type for the loader's config subscriber.
    */
   public static final class ConfigMarker {
   }
}
