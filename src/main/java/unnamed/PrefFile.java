/*
 * Lists the app's named preference stores and backs each one with MMKV through MmkvPreferences, a
 * SharedPreferences whose keys carry the file's prefix so that several files can share their
 * PrefGroup's single MMKV instance. Constructing MmkvPreferences opens the group's MMKV, copies
 * the legacy SharedPreferences file into it, and then deletes that file; both steps are guarded by
 * flag keys stored in the same MMKV. Writes go through MmkvEditor, which buffers puts, removes and
 * clear until commitChanges applies them to MMKV under the preferences lock and then the editor
 * lock.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mmkv.MMKV;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public enum PrefFile {
	/**
	 * Entries built with two arguments have an empty key prefix and use their keys unchanged. ADS,
	 * NEWSFEED and SETTINGS are those entries, and each sits in a group that no other entry uses.
	 */
	ADS("discover_ads", PrefGroup.EXCLUSIVE_ADS),
	ANALYTICS("analytics", PrefGroup.SHARED_DEFAULT, 1),
	APPSFLYER("appsflyer", PrefGroup.SHARED_DEFAULT, 2),
	ARTICLE_PAGE("article_page", PrefGroup.SHARED_DEFAULT, 3),
	AVRO("avro", PrefGroup.SHARED_DEFAULT, 4),
	BROWSER_FRAGMENT("BrowserFragmentPrefs", PrefGroup.SHARED_DEFAULT, 5),
	CAMERA("camera", PrefGroup.SHARED_DEFAULT, 6),
	CRASH_HANDLER("crashhandler", PrefGroup.SHARED_DEFAULT, 7),
	DISCOVER_SETTINGS("discover_settings", PrefGroup.SHARED_DEFAULT, 8),
	FACEBOOK_LOADING_VIEW("facebook_loading_view", PrefGroup.SHARED_DEFAULT, 9),
	FEATURE_FLAGS("feature_flags", PrefGroup.SHARED_DEFAULT, 10),
	FEATURES_CARD("features_card", PrefGroup.SHARED_DEFAULT, 11),
	FIREBASE_XMPP("firebase_xmpp", PrefGroup.SHARED_DEFAULT, 12),
	GCM_HANDLER("gcm_handler", PrefGroup.SHARED_DEFAULT, 13),
	GENERAL("general", PrefGroup.SHARED_DEFAULT, 14),
	HINTS("hints", PrefGroup.SHARED_DEFAULT, 15),
	HOME_PAGE_CARDS("home_page_cards", PrefGroup.SHARED_DEFAULT, 16),
	HTTP("http", PrefGroup.SHARED_DEFAULT, 17),
	LIBRARY_MANAGER("lib_mgr_prefs", PrefGroup.SHARED_DEFAULT, 18),
	MIPUSH("opera_mipush", PrefGroup.SHARED_DEFAULT, 19),
	NEWS_SPLASH("news_splash", PrefGroup.SHARED_DEFAULT, 20),
	NEWSFEED("newsfeed", PrefGroup.EXCLUSIVE_NEWS_FEED),
	NO_COMPRESSION("no_compression", PrefGroup.SHARED_DEFAULT, 21),
	OBML_DATA_USAGE("data_usage", PrefGroup.SHARED_DEFAULT, 22),
	OBML_STATS("stats", PrefGroup.SHARED_DEFAULT, 23),
	OBML_PLATFORM("platform_pref_store", PrefGroup.SHARED_DEFAULT, 24),
	OFFLINE_READING("offline_reading", PrefGroup.SHARED_DEFAULT, 25),
	OPERATING_ACTIVITIES("operating_activities", PrefGroup.SHARED_DEFAULT, 26),
	OPERA_NEWS_PAGE("opera_news_page", PrefGroup.SHARED_DEFAULT, 27),
	PERMISSIONS("permissions", PrefGroup.SHARED_DEFAULT, 28),
	PERSONAL_INFOS("personal_infos", PrefGroup.SHARED_DEFAULT, 29),
	PORTAL_CATEGORY("category_portal", PrefGroup.SHARED_DEFAULT, 30),
	PREINSTALL_INFO("preinstall_info", PrefGroup.SHARED_DEFAULT, 31),
	PUBLISHER("publisher", PrefGroup.SHARED_DEFAULT, 32),
	PUSH_NOTIFICATIONS("push_notifications", PrefGroup.SHARED_DEFAULT, 33),
	RATE_APPLICATION("rateapplication", PrefGroup.SHARED_DEFAULT, 34),
	RED_PACKET("red_packet", PrefGroup.SHARED_DEFAULT, 35),
	SDV3("sdv3", PrefGroup.SHARED_DEFAULT, 36),
	SESSION_RESTORE("sessionrestore", PrefGroup.SHARED_DEFAULT, 37),
	SETTINGS("user_settings", PrefGroup.EXCLUSIVE_USER_SETTINGS),
	SOCIAL("social", PrefGroup.SHARED_SOCIAL, 38),
	SOCIAL_USER_INFO("social_user_info", PrefGroup.SHARED_SOCIAL, 39),
	SOCIAL_SETTINGS("social_settings", PrefGroup.SHARED_SOCIAL, 40),
	SYSTEM_NOTIFICATION_SETTINGS("system_notification_settings", PrefGroup.SHARED_DEFAULT, 41),
	SYSTEM_UTILS("sys_utils", PrefGroup.SHARED_DEFAULT, 42),
	TESTER_OVERRIDE_SETTINGS("tester_override_settings", PrefGroup.SHARED_DEFAULT, 43),
	TESTING_CATEGORY("testing_category", PrefGroup.SHARED_DEFAULT, 44),
	TOP_NEWS("top_news", PrefGroup.SHARED_DEFAULT, 45),
	TRENDING_SEARCHES("trending_searches", PrefGroup.SHARED_DEFAULT, 46),
	TURBO("turbo", PrefGroup.SHARED_DEFAULT, 47),
	LOCALIZE("localize", PrefGroup.SHARED_DEFAULT, 48),
	USER_AGENT("ua_prefs_store", PrefGroup.SHARED_DEFAULT, 49),
	UPDATE_INFO("update_info", PrefGroup.SHARED_DEFAULT, 50),
	FOOTBALL("football", PrefGroup.SHARED_DEFAULT, 51),
	LOCAL_NEWS("local_news", PrefGroup.SHARED_DEFAULT, 52),
	FCM_NEWS("fcm", PrefGroup.SHARED_DEFAULT, 53),
	FCM_APPSFLYER("fcm_YOUR_SENDER_ID", PrefGroup.SHARED_DEFAULT, 54),
	LOCK_SCREEN("lock_screen", PrefGroup.SHARED_DEFAULT, 55),
	/**
	 * With an empty file name, the constructor skips both migration and deletion for this entry
	 * but still sets both flags.
	 */
	HMS("", PrefGroup.SHARED_DEFAULT, 56),
	IN_APP_UPDATE("", PrefGroup.SHARED_DEFAULT, 57),
	SHARING("", PrefGroup.SHARED_DEFAULT, 58),
	CMP("", PrefGroup.SHARED_DEFAULT, 59),
	FCM_SHAKE_WIN("", PrefGroup.SHARED_DEFAULT, 60);

	/**
	 * Selects the MMKV instance this file lives in; every file of a group writes into the same
	 * one.
	 */
	@NonNull
	public final PrefGroup group;

	@NonNull
	public final String fileName;

	@Nullable
	public volatile MmkvPreferences prefs;

	@NonNull
	public final Object lock;

	// Prefix that keeps this file's keys apart inside a shared MMKV instance.
	@NonNull
	public final String keyPrefix;

	/**
	 * A SharedPreferences implementation which uses a single {@link MMKV} as its storage.
	 * Keys are prefixed because a {@link MMKV} instance does not belong to one
	 * {@link PrefFile}; it can be shared among several {@link PrefFile}s.
	 */
	public static final class MmkvPreferences implements SharedPreferences, MmkvPrefs {
		/**
		 * commitChanges takes this lock around the editor lock, so commits from different editors
		 * of one file run one at a time.
		 */
		@NonNull
		public final Object lock = new Object();

		@NonNull
		public final MMKV storage;

		@NonNull
		public final String prefix;

		public MmkvPreferences(@NonNull Context context, @NonNull PrefFile file) {
			prefix = file.keyPrefix;
			final PrefGroup group = file.group;
			// The unlocked read skips locking once the group's MMKV exists. The re-read under
			// group.lock makes concurrent constructors reuse the first instance created instead of
			// making a second.
			MMKV mmkv = group.mmkv;
			if (mmkv == null) {
				// MMKV must be initialised before mmkvWithID, and this call runs before the
				// group's first mmkvWithID.
				MmkvLoader.initialize(context);
				synchronized (group.lock) {
					mmkv = group.mmkv;
					if (mmkv == null) {
						mmkv = MMKV.mmkvWithID(group.mmkvId);
						group.mmkv = mmkv;
					}
				}
			}
			storage = mmkv;

			// storage must already be set here, because getBoolean reads it. The flag key goes
			// through toStorageKey like any other key, so each file in a shared MMKV keeps its own
			// flag.
			if (!getBoolean("NEWS-4292_mmkv_migrated", false)) {
				// Sets the flag before migrating.
				TransactionRunner.putBoolean(this, "NEWS-4292_mmkv_migrated", true, true);

				// Migrates key-values from SharedPreferences to MMKV storage.
				if (!file.fileName.isEmpty()) {
					final Map<String, Object> prefsMap = new HashMap<>();
					try {
						prefsMap.putAll(context.getSharedPreferences(file.fileName, Context.MODE_PRIVATE).getAll());
					} catch (RuntimeException ignored) {
						// Nothing is migrated when the old file can't be read.
					}
					if (!prefsMap.isEmpty()) {
						// Writing through this file's own editor gives the migrated keys the
						// prefix and lands them in a single apply.
						final MmkvEditor editor = (MmkvEditor) edit();
						for (Map.Entry<String, Object> entry : prefsMap.entrySet()) {
							final String key = entry.getKey();
							final Object value = entry.getValue();

							// Skips null keys and values.
							if (key == null || value == null)
								continue;

							// Values of any type not listed below are skipped and not migrated.
							if (value instanceof Boolean) {
								editor.putBoolean(key, (boolean) value);
							} else if (value instanceof Integer) {
								editor.putInt(key, (int) value);
							} else if (value instanceof Long) {
								editor.putLong(key, (long) value);
							} else if (value instanceof Float) {
								editor.putFloat(key, (float) value);
							} else if (value instanceof Double) {
								// Doubles are stored as floats.
								editor.putFloat(key, ((Double) value).floatValue());
							} else if (value instanceof String) {
								editor.putString(key, (String) value);
							} else if (value instanceof Set) {
								@SuppressWarnings("unchecked") final Set<String> set = (Set<String>) value;
								editor.putStringSet(key, set);
							}
						}
						editor.apply();
					}
				}
			}

			// Deletes the legacy SharedPreferences file.
			if (!getBoolean("NEWS-4292_legacy_prefs_deleted", false)) {
				// Sets the flag before deleting.
				TransactionRunner.putBoolean(this, "NEWS-4292_legacy_prefs_deleted", true, true);

				// Deletion is checked against its own flag, separate from the migration flag, so
				// it runs even when migration was already marked done.
				if (!file.fileName.isEmpty()) {
					PrefsCleaner.clean(context, file.fileName);
				}
			}
		}

		/**
		 * Builds a key with prefix.
		 */
		@NonNull
		public String toStorageKey(@NonNull String key) {
			// With an empty prefix (the two-argument entries), the key is used as given; otherwise
			// PathUtils2.join combines the prefix and the key.
			return !prefix.isEmpty() ? PathUtils2.join(prefix, key) : key;
		}

		// region SharedPreferences methods

		@Override
		public Map<String, ?> getAll() {
			// Not supported; returns an empty map.
			return new HashMap<>();
		}

		@Nullable
		@Override
		public String getString(String key, @Nullable String defValue) {
			// Every read goes through toStorageKey, so a file sees only its own keys in a shared
			// MMKV.
			return storage.getString(toStorageKey(key), defValue);
		}

		@Nullable
		@Override
		public Set<String> getStringSet(String key, @Nullable Set<String> defValues) {
			return storage.getStringSet(toStorageKey(key), defValues);
		}

		@Override
		public int getInt(String key, int defValue) {
			return storage.getInt(toStorageKey(key), defValue);
		}

		@Override
		public long getLong(String key, long defValue) {
			return storage.getLong(toStorageKey(key), defValue);
		}

		@Override
		public float getFloat(String key, float defValue) {
			return storage.getFloat(toStorageKey(key), defValue);
		}

		@Override
		public boolean getBoolean(String key, boolean defValue) {
			return storage.getBoolean(toStorageKey(key), defValue);
		}

		@Override
		public boolean contains(final String key) {
			return storage.contains(toStorageKey(key));
		}

		@Override
		public Editor edit() {
			// Each call returns a fresh editor with its own pending map, and nothing it holds
			// becomes visible until that editor commits.
			return new MmkvEditor();
		}

		@Override
		public void registerOnSharedPreferenceChangeListener(
				SharedPreferences.OnSharedPreferenceChangeListener listener) {
			// Not supported.
		}

		@Override
		public void unregisterOnSharedPreferenceChangeListener(
				SharedPreferences.OnSharedPreferenceChangeListener listener) {
			// See registerOnSharedPreferenceChangeListener.
		}

		@Override
		@NonNull
		public HashSet<String> getKeys() {
			final HashSet<String> keys = new HashSet<>();

			final String[] all = storage.allKeys();
			// allKeys may give null or an empty array, and both lead to an empty set.
			if (all != null && all.length > 0) {
				for (String key : all) {
					if (key != null && key.startsWith(prefix)) {
						keys.add(key.substring(prefix.length()));
					}
				}
			}

			// Removes the migration flag keys.
			keys.remove("NEWS-4292_mmkv_migrated");
			keys.remove("NEWS-4292_legacy_prefs_deleted");

			return keys;
		}

		// endregion

		public final class MmkvEditor implements Editor {
			/**
			 * Guards pending and cleared between the put calls and commitChanges.
			 */
			@NonNull
			public final Object lock = new Object();

			/**
			 * Set by clear. commitChanges removes the file's stored keys before writing anything
			 * pending, then resets this flag.
			 */
			public boolean cleared;

			// If null is added into this editor, it's a "remove".
			@NonNull
			public final HashMap<String, Object> pending = new HashMap<>();

			public final void put(String key, @Nullable Serializable value) {
				synchronized (lock) {
					// A later put for the same key replaces the earlier one, so only the last
					// value for each key is written.
					pending.put(key, value);
				}
			}

			@Override
			@NonNull
			public Editor putString(String key, @Nullable String value) {
				put(key, value);
				return this;
			}

			@Override
			@NonNull
			public Editor putStringSet(String key, @Nullable Set<String> values) {
				// The set is copied, so changing the caller's set afterwards does not change what
				// is written.
				put(key, values == null ? null : new HashSet<String>(values));
				return this;
			}

			@Override
			@NonNull
			public Editor putInt(String key, int value) {
				// The value is boxed to Integer, which is the type commitChanges checks; putLong,
				// putFloat and putBoolean likewise box to Long, Float and Boolean.
				put(key, value);
				return this;
			}

			@Override
			@NonNull
			public Editor putLong(String key, long value) {
				put(key, value);
				return this;
			}

			@Override
			@NonNull
			public Editor putFloat(String key, float value) {
				put(key, value);
				return this;
			}

			@Override
			@NonNull
			public Editor putBoolean(String key, boolean value) {
				put(key, value);
				return this;
			}

			@Override
			@NonNull
			public Editor remove(String key) {
				put(key, null);
				return this;
			}

			@Override
			@NonNull
			public Editor clear() {
				synchronized (lock) {
					// Pending puts survive clear whether they were made before or after it,
					// because commitChanges wipes stored keys first and then writes pending.
					cleared = true;
				}
				return this;
			}

			@Override
			public boolean commit() {
				// Synchronous, and returns MMKV's commit result when something changed.
				return commitChanges(false);
			}

			@Override
			public void apply() {
				// Asynchronous, and hands the flush to MMKV's apply.
				commitChanges(true);
			}

			/** The form in which most callers commit: the same as commitChanges. */
			public final boolean commit(boolean async) {
				return commitChanges(async);
			}

			/** The form in which the hint, ads and feed callers commit: the same as commitChanges. */
			public final boolean save(boolean async) {
				return commitChanges(async);
			}

			/** The form in which the location and settings callers commit: the same as commitChanges. */
			public final void apply(boolean async) {
				commitChanges(async);
			}

			/** A null value marks the key for removal, as with put. */
			public final void putValue(String key, @Nullable Serializable value) {
				put(key, value);
			}

			/** A null value removes the key, as with put. */
			public final void putOrRemove(String key, @Nullable String value) {
				put(key, value);
			}

			/**
			 * Applies the clear, if any, then each pending entry, then empties pending. Returns
			 * true without flushing when nothing changed; otherwise returns MMKV's commit result
			 * when not async, or calls apply and returns true when async.
			 */
			public final boolean commitChanges(boolean async) {
				// The preferences lock is always taken before the editor lock, and any code that
				// holds both must keep that order.
				synchronized (MmkvPreferences.this.lock) {
					synchronized (lock) {
						// MMKV is its own editor.
						final Editor sp = storage;

						boolean changed = false;

						if (cleared) {
							cleared = false;

							// Removes every key of this file.
							final Set<String> keys = getKeys();
							if (!keys.isEmpty()) {
								changed = true;
								for (String key : keys) {
									sp.remove(toStorageKey(key));
								}
							}
						}

						// A value whose type matches no branch below, such as a Double passed to
						// putValue, is silently skipped.
						for (Map.Entry<String, Object> entry : pending.entrySet()) {
							final String key = toStorageKey(entry.getKey());
							final Object value = entry.getValue();
							if (value == null) {
								// A remove counts as a change only if the key existed. For
								// example, a batch holding only a remove of an absent key returns
								// true without flushing.
								changed = changed || storage.contains(key);

								sp.remove(key);
							} else if (value instanceof Boolean) {
								// Every put counts as a change, even when it writes the value
								// already stored.
								sp.putBoolean(key, (boolean) value);
								changed = true;
							} else if (value instanceof Integer) {
								sp.putInt(key, (int) value);
								changed = true;
							} else if (value instanceof Long) {
								sp.putLong(key, (long) value);
								changed = true;
							} else if (value instanceof Float) {
								sp.putFloat(key, (float) value);
								changed = true;
							} else if (value instanceof String) {
								sp.putString(key, (String) value);
								changed = true;
							} else if (value instanceof Set) {
								@SuppressWarnings("unchecked") final Set<String> set = (Set<String>) value;
								sp.putStringSet(key, set);
								changed = true;
							}
						}

						// pending is emptied on every path, so the editor can be reused for a new
						// batch.
						pending.clear();

						// A batch with nothing to change is reported as success.
						if (!changed) {
							return true;
						}

						if (!async) {
							return sp.commit();
						} else {
							sp.apply();
							return true;
						}
					}
				}
			}
		}
	}

	/**
	 * Only ADS, NEWSFEED and SETTINGS use this constructor, and their keys carry no prefix.
	 */
	PrefFile(@NonNull String name, @NonNull PrefGroup group) {
		fileName = name;
		this.group = group;
		lock = new Object();
		keyPrefix = "";
	}

	PrefFile(@NonNull String name, @NonNull PrefGroup group, int keyIndex) {
		fileName = name;
		this.group = group;
		lock = new Object();
		keyPrefix = keyIndex + "_\u200B";
	}
}
