// Stand-in for Amazon APS / DTB (aps-sdk, not served): the outcome of an APS task.
package com.amazon.aps.shared.util;

public enum ApsResult {
    SUCCESS,
    FAILURE
}
