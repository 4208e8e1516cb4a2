// Stand-in for Amazon APS / DTB (aps-sdk, not served): told when an MRAID ad changes its use of a custom close button.
package com.amazon.device.ads;

public interface DTBMRAIDCloseButtonListener {
    void useCustomButtonUpdated();
}
