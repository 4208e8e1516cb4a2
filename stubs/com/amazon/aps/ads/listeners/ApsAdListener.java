// Stand-in for Amazon APS / DTB (aps-sdk, not served): an APS ad's event listener (no ad events happen here).
package com.amazon.aps.ads.listeners;

public interface ApsAdListener {
}
