package unnamed;

import androidx.annotation.Nullable;

import com.fenririx.play.home.GameItem;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;
import java.util.regex.Matcher;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * The delegate's type depends on use: PatternCache for the no-arg constructor, bbe for ad
 * sessions, LoadTimerViewModel for onItemsLoaded and v2f for zza_5. Each method casts to its own
 * type and throws ClassCastException on any other.
 */
public final class MediaEventsPublisher implements v2f, RequestBase.Listener {
    public final Object delegate;

    public MediaEventsPublisher() {
        this.delegate = new PatternCache();
    }

    public MediaEventsPublisher(Object obj) {
        this.delegate = obj;
    }

    /**
     * The session must be non-null, native rather than JavaScript, not yet started, and must have
     * no MediaEvents attached. Any other case throws. The new instance is registered on the
     * session state, so a second call fails.
     */
    public static MediaEventsPublisher createForAdSession(bbe adSession) {
        wa9.d(adSession, "AdSession is null");
        if (au8.NATIVE != adSession.b.b) {
            throw new IllegalStateException("Cannot create MediaEvents for JavaScript AdSession");
        } else if (!adSession.f) {
            wa9.h(adSession);
            tc sessionState = adSession.e;
            if (sessionState.c == null) {
                MediaEventsPublisher mediaEventsPublisher = new MediaEventsPublisher(adSession);
                sessionState.c = mediaEventsPublisher;
                return mediaEventsPublisher;
            }
            throw new IllegalStateException("MediaEvents already exists for AdSession");
        } else {
            throw new IllegalStateException("AdSession is started");
        }
    }

    public final boolean matchesPattern(CharSequence charSequence, PatternSpec spec) {
        String str = spec.regex;
        // An empty regex never matches.
        if (str.length() == 0) {
            return false;
        }
        Matcher matcher = ((PatternCache) this.delegate).getPattern(str).matcher(charSequence);
        // Requires the whole input to match. lookingAt alone would accept a matching prefix.
        return matcher.lookingAt() && matcher.matches();
    }

    @Override
    public void onItemsLoaded(List list) {
        // Null or empty lists are ignored, and only the first game item is used.
        if (list != null && !list.isEmpty()) {
            GameItem gameItem = (GameItem) list.get(0);
            LoadTimerViewModel loadTimerViewModel = (LoadTimerViewModel) this.delegate;
            loadTimerViewModel.gameTitle = gameItem.getOriginUrl();
            loadTimerViewModel.gameId = gameItem.getDocid();
            loadTimerViewModel.source = gameItem.getSource();
            // Acceleration is enabled only when acceleration data is present.
            gameItem.setEnableAcc(loadTimerViewModel.accData != null);
            loadTimerViewModel.gameItemLive.i(gameItem);
        }
    }

    @Override
    public void onEvent(LoadError error) {
    }

    public void publishPlayerState(c79 state) {
        bbe adSession = (bbe) this.delegate;
        wa9.k(adSession);
        JSONObject jSONObject = new JSONObject();
        lfe.c(jSONObject, "state", state);
        k59.a(adSession.e.f(), "publishMediaEvent", "playerStateChange", jSONObject);
    }

    public void publishVolumeChange(float f) {
        // The bounds are inclusive, so 0 and 1 pass and 1.5 throws.
        if (f < 0.0f || f > 1.0f) {
            throw new IllegalArgumentException("Invalid Media volume");
        }
        bbe adSession = (bbe) this.delegate;
        wa9.k(adSession);
        JSONObject jSONObject = new JSONObject();
        lfe.c(jSONObject, "mediaPlayerVolume", f);
        lfe.c(jSONObject, "deviceVolume", ine.a().a);
        k59.a(adSession.e.f(), "publishMediaEvent", "volumeChange", jSONObject);
    }

    @Override
    @Nullable
    public Object zza_5() {
        File file = (File) ((v2f) this.delegate).zza_5();
        // A null directory yields null. A missing config file yields the s7f.a default.
        if (file == null) {
            return null;
        }
        q7f logger = vye.c;
        File file2 = new File(file, "local_testing_config.xml");
        if (!file2.exists()) {
            return s7f.a;
        }
        try {
            FileReader fileReader = new FileReader(file2);
            try {
                XmlPullParserFactory newInstance = XmlPullParserFactory.newInstance();
                XmlPullParser newPullParser = newInstance.newPullParser();
                newPullParser.setInput(fileReader);
                vye configParser = new vye(newPullParser);
                configParser.a("local-testing-config", new jz2(configParser));
                q2f c0 = configParser.b.c0();
                fileReader.close();
                return c0;
            } catch (Throwable th) {
                try {
                    fileReader.close();
                } catch (Throwable th2) {
                    try {
                        Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class).invoke(th, th2);
                    } catch (Exception ignored) {
                    }
                }
                throw th;
            }
        } catch (IOException | XmlPullParserException | RuntimeException e) {
            vye.c.e("%s can not be parsed, using default. Error: %s", new Object[]{"local_testing_config.xml", e.getMessage()});
            return s7f.a;
        }
    }
}
