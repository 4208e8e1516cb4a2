// Stand-in for an AdMob mediation adapter (not served): the AppLovin adapter's network extras, as a Bundle.
package com.applovin.mediation;

import android.os.Bundle;

public final class AppLovinExtras {
    public static final String MUTE_AUDIO = "mute_audio";

    private AppLovinExtras() {
    }

    public static final class Builder {
        private boolean muteAudio;

        public Builder setMuteAudio(boolean muteAudio) {
            this.muteAudio = muteAudio;
            return this;
        }

        public Bundle build() {
            Bundle extras = new Bundle();
            extras.putBoolean(MUTE_AUDIO, muteAudio);
            return extras;
        }
    }
}
