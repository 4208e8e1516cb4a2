/*
 * Holds the suspended state of loadAdTechProviderList on the outer AdTechRepository between
 * suspensions. Each resumption stores the delivered result, sets the top bit of stateBits and
 * re-enters that same method, passing this object back as its continuation.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@CoroutineDebugInfo(
    f = "AdditionalConsentModeRemoteRepositoryImpl.kt",
    l = {22},
    m = "loadAdTechProviderList",
    c = "com.usercentrics.sdk.acm.repository.AdditionalConsentModeRemoteRepositoryImpl")
public final class AdTechProviderListContinuation extends SuspendContinuationBase {
    // The fields below keep the repository, the provider list and its filtered copy alive while
    // the call is suspended.
    public AdTechRepository repository;
    public Object result;
    public int stateBits;
    public List providerList;
    public List filteredList;

    public final AdTechRepository outer;

    public AdTechProviderListContinuation(AdTechRepository outer, SuspendContinuationBase continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // Sets the sign bit while keeping the lower bits, so the re-entered method can tell a
        // resumption from a fresh call.
        this.stateBits |= 0x80000000;
        // The null arguments stand in for parameters the method reads back from this
        // continuation's fields.
        return this.outer.loadAdTechProviderList(null, null, this);
    }
}
