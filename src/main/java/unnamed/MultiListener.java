package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.media3.common.MediaItem;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.extractor.metadata.id3.Id3Decoder;

import com.google.android.datatransport.Transformer;
import com.google.protobuf.MessageLite;

import com.opera.android.App;
import com.opera.android.ads.PageAdSection;
import com.opera.android.http.HttpClientHolder;

import java.util.Date;
import java.util.List;

/**
 * One class serving many callback interfaces. kind selects the behaviour where methods differ.
 */
public final class MultiListener implements Transformer, Availability,
		PageAdSection.AdFactory, Id3Decoder.FramePredicate, ListenerSet.Event {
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

	public static String prefixed(Uri uri, String prefix) {
		return new StringBuilder(prefix).append(uri).toString();
	}

	/** Sizes a Compose layout and places its children with the block (MeasureScope.layout with no alignment lines). */
	public static androidx.compose.ui.layout.MeasureResult layout(androidx.compose.ui.layout.MeasureScope scope, int width, int height,
			kotlin.jvm.functions.Function1<? super androidx.compose.ui.layout.Placeable.PlacementScope, kotlin.Unit> block) {
		return scope.layout(width, height, java.util.Collections.emptyMap(), block);
	}

	/** The same for the Java layout copies' own MeasureScope: the layout's size and the block that places its children. */
	public static MeasureResult layout(MeasureScope scope, int width, int height,
			kotlin.jvm.functions.Function1<? super Placeable.PlacementScope, kotlin.Unit> block) {
		return new MeasureResult(width, height, block);
	}

	public static void checkAll(int first, int second, int third, int fourth, int fifth) {
		Validation.check(first);
		Validation.check(second);
		Validation.check(third);
		Validation.check(fourth);
		Validation.check(fifth);
	}

	/** Hands the callback to the news facade's load callbacks (its locale state). */
	public void register(LoadCallback execCb) {
		App.appState().requestLocaleState(execCb);
	}

	/**
	 * Moves the client from state 1 to 2 only. Every other state is left as it is.
	 */
	public void onReady() {
		HttpClientHolder cl = HttpClientHolder.getInstance();
		if (cl.state == 1) {
			cl.state = 2;
		}
	}

	public void onStatus(int resultCode) {}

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

	/** Record.Factory is media3's AnalyticsListener.EventTime, as for kind 1. */
	public MultiListener(AnalyticsListener.EventTime eventOptsBuilder, Tag defConstr) {
		// The arguments are ignored; only kind is fixed.
		kind = 2;
	}

	/**
	 * The arguments are ignored; only kind is fixed. (Record.Factory is media3's AnalyticsListener.EventTime and Label the
	 * MediaItem of onMediaItemTransition, the one listener method of that shape.)
	 */
	public MultiListener(AnalyticsListener.EventTime eventOptsBuilder, MediaItem defConstr, int version) {
		kind = 1;
	}

	/** An event's message as its bytes (VisibleComponent is a protobuf message; the transport's transformer). */
	@Override
	public Object apply(Object value) {
		return ((MessageLite) value).toByteArray();
	}

	/**
	 * The measurement script's modification time on the server: a stored script older than it is fetched again.
	 * (OmSdkFiles.names is the Adx SDK stand-in's AdRegistry.loaders, AdConfig.Provider.app its AdConfigStore, and
	 * ScriptDownloader.fetch its script fetch, UrlFetchTask with the script's transform and listener.)
	 */
	public void onValue(Object result) {
		Long modTime = (Long) result;
		List lds = AdRegistry.loaders;
		long lastModified = AdConfigStore.Holder.instance.context.getSharedPreferences("ad_config", Context.MODE_PRIVATE).getLong("OmIdJsLibLastModified", 0L);
		if (lastModified != 0L && new Date(lastModified).compareTo(new Date(modTime.longValue())) < 0) {
			ThreadPools2.INSTANCE.execute(new UrlFetchTask("https://cdn.ads.example/om/omjs/Service/omsdk-v1.js", new UnaryBinaryOperator(10), new TaskListener(15), 1));
		}
	}

	/** An analytics listener event (Record is media3's AnalyticsListener) whose method does nothing. */
	@Override
	public void invoke(Object msg) {
		// Both branches only null-check the record.
		int kind = this.kind;
		AnalyticsListener record = (AnalyticsListener) msg;
		switch (kind) {
			case 1:
				record.getClass();
				return;
			default:
				record.getClass();
				return;
		}
	}
}
