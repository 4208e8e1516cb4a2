// Stand-in for Amazon APS / DTB (aps-sdk, not served): an ad's event listener (no ad events happen here).
package com.amazon.device.ads;

public interface DTBAdListener {
}
