// Stand-in for Firebase Remote Config (firebase-config, not served): a fetched config: its values, when it was fetched, and its A/B experiments.
package com.google.firebase.remoteconfig.internal;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Date;

public class b {
    public final JSONObject configs;
    public final Date fetchTime;
    public final JSONArray abtExperiments;

    public b(JSONObject configs, Date fetchTime, JSONArray abtExperiments) {
        this.configs = configs;
        this.fetchTime = fetchTime;
        this.abtExperiments = abtExperiments;
    }
}
