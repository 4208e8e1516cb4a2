package unnamed;

import android.net.Uri;

import com.opera.android.App;
import com.opera.android.ads.PageAdSection;

import java.util.Date;
import java.util.HashSet;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * One class serving many callback interfaces. kind selects the behaviour where methods differ.
 */
public final class MultiListener implements Mappers.Mapper, StatusListener,
		Hooks.Hook, Registry.Listener, Availability,
		PageAdSection.AdFactory, Evaluator, ShareHelper.ShareListener, com.facebook.internal.q.a,
		Callback4 {
	public final int kind;

	public MultiListener(int ordVal) {
		kind = ordVal;
	}

	public static <E> ListenerList<E>.ListenerIterator createInstance(ListenerList<E> first, ListenerList<E> second) {
		first.getClass();
		return second.new ListenerIterator();
	}

	public static <E> ListenerList<E>.ListenerIterator iterate(ListenerList<E> first, ListenerList<E> second) {
		return createInstance(first, second);
	}

	public static Handle observe(Source source, int first, int second, Function1 function) {
		return source.observe(first, second, ContextHolder.get(), function);
	}

	public static Container.Walker newWalker(Container first, Container second) {
		// getClass serves as a null check on first: null throws NullPointerException. The walker
		// belongs to second.
		first.getClass();
		return second.new Walker();
	}

	public static String prefixed(Uri uri, String prefix) {
		return new StringBuilder(prefix).append(uri).toString();
	}

	public static void checkAll(int first, int second, int third, int fourth, int fifth) {
		Validation.check(first);
		Validation.check(second);
		Validation.check(third);
		Validation.check(fourth);
		Validation.check(fifth);
	}

	@Override
	public void register(LoadCallback execCb) {
		App.appState().addCallback(execCb);
	}

	/**
	 * Moves the client from state 1 to 2 only. Every other state is left as it is.
	 */
	@Override public void onReady() {
		HttpClientHolder cl = App.httpClient();
		if (cl.state == 1) {
			cl.state = 2;
		}
	}

	@Override
	public void i(boolean sdkInitialized) {
		if (sdkInitialized) {
			EventFilter ft = EventFilter.INSTANCE;
			if (!CrashGuard.isCrashing(EventFilter.class)) {
				try {
					EventFilter filter = EventFilter.INSTANCE;
					filter.getClass();
					if (!CrashGuard.isCrashing(filter)) {
						try {
							com.facebook.internal.u appSetProv = com.facebook.internal.u.a_4;
							com.facebook.internal.t fetchAppSettMaybe = com.facebook.internal.u.h(FacebookConfig.appId(), false);
							if (fetchAppSettMaybe != null) {
								com.facebook.internal.k0 trackUtils = com.facebook.internal.k0.a;
								HashSet<String> setSubGet = com.facebook.internal.k0.g(fetchAppSettMaybe.p);
								if (setSubGet != null) {
									EventFilter.names = setSubGet;
								}
							}
						} catch (Throwable innerError) {
							CrashGuard.handleThrowable(filter, innerError);
						}
					}

					HashSet names = EventFilter.names;
					// Filtering is switched on only with a non-empty name set, and it is never
					// switched off here.
					if (names != null && !names.isEmpty()) {
						EventFilter.enabled = true;
					}
				} catch (Throwable outerError) {
					CrashGuard.handleThrowable(EventFilter.class, outerError);
				}
			}
		}
	}

	@Override public void onStatus(int resultCode) {}

	@Override
	public boolean isAvailable() {
		// Only kind 8 reports available.
		switch (kind) {
			case 8:
				{
					boolean enabled = com.facebook.FacebookSdk.isInitialized();
					return true;
				}
			default:
				{
					int count = SessionStats.count;
					return false;
				}
		}
	}

	@Override
	public boolean evaluate(int prerollCampaignId, int visibility, int loatSource, int availability, int availableRemux) {
		// Always false, whatever the arguments.
		return false;
	}

	@Override
	public com.opera.android.ads.AdInstance createAd(com.opera.android.ads.AdInstance2 secPlacement, AdConfigLoader.AdUnit bannerId, AdRequestTracker sectionState, com.opera.android.ads.AdListener2.CompositeAdListener loadCallback) {
		return com.opera.android.ads.AdPlacementController.createAdAdapter(secPlacement, bannerId, sectionState, loadCallback);
	}

	public MultiListener(Record.Factory eventOptsBuilder, Tag defConstr) {
		// The arguments are ignored; only kind is fixed.
		kind = 2;
	}

	public MultiListener(Record.Factory eventOptsBuilder, Label defConstr, int version) {
		kind = 1;
	}

	@Override
	public Object apply(Object value) {
		return ((VisibleComponent) value).toByteArray();
	}

	@Override
	public void invoke(Object msg) {
		// Both branches only null-check the record.
		int kind = this.kind;
		Record record = (Record) msg;
		switch (kind) {
			case 1:
				record.getClass();
				return;
			default:
				record.getClass();
				return;
		}
	}

	@Override
	public void onValue(Object result) {
		Long modTime = (Long) result;
		List lds = OmSdkFiles.names;
		long lastModified = ((AdConfig.Provider) null).app.context.getSharedPreferences("ad_config", 0).getLong("OmIdJsLibLastModified", 0L);
		if (lastModified != 0L && new Date(lastModified).compareTo(new Date(modTime.longValue())) < 0) {
			ScriptDownloader.fetch("https://cdn.ads.example/om/omjs/Service/omsdk-v1.js", new ResponseHandler(new ResponseParsers.Raw()), 1, 4);
		}
	}
}
