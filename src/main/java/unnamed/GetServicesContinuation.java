/*
 * Holds the suspended state of the settings service's getServices coroutine between resumptions.
 * Its fields keep the function's locals across suspension points. invokeSuspend stores the result
 * and calls getServices again with this continuation, which reads the flagged label to resume at
 * the saved step.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.usercentrics.sdk.v2.settings.service.SettingsService", f = "SettingsService.kt", l = 45, m = "getServices")
public final class GetServicesContinuation extends ContinuationImpl {
    public SettingsService service;
    public UsercentricsSettings settings;
    public Object cachedServices;
    public int savedFlag;
    public Object resultValue;
    public int label;
    public final SettingsService owner;

    public GetServicesContinuation(SettingsService settingsService, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = settingsService;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.resultValue = obj;
        // The sign bit marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getServices(null, null, false, this);
    }
}
