// Stand-in for Amazon APS / DTB (aps-sdk, not served): told how APS start-up ended.
package com.amazon.aps.ads.listeners;

import com.amazon.aps.shared.util.ApsResult;

public interface ApsInitializationListener {
    void onStatusChanged(ApsResult result);
}
