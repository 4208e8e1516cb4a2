// Stand-in for Amazon APS / DTB (aps-sdk, not served): an APS ad (none is ever loaded here).
package com.amazon.aps.ads;

public abstract class ApsAd {
}
