/*
 * Holds the suspended state of the vendor list fetch so the coroutine can resume it, with result
 * and label recording where the suspension stopped.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(
        c = "com.usercentrics.sdk.v2.tcf.repository.TCFVendorListRepository",
        f = "TCFVendorListRepository.kt",
        l = {21},
        m = "fetchVendorList"
)
public final class FetchVendorListContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final TCFVendorListRepository repository;
    public TCFVendorListRepository savedRepository;

    public FetchVendorListContinuation(final TCFVendorListRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // Setting the sign bit of label marks a resumption, so fetchVendorList continues from the
        // stored state instead of starting anew.
        this.label |= Integer.MIN_VALUE;
        return repository.fetchVendorList(this);
    }
}
