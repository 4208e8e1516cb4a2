/*
 * Holds the suspended state of the view model's doSearch step: the view model, the last resumed
 * result and a label. On resumption it sets the label's high bit, marking this continuation as
 * resumed, and calls searchPublishers again with a null String and itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.opera.android.editfeed.viewmodel.EditFeedSourcesViewModel", f = "EditFeedSourcesViewModel.kt", l = 81, m = "doSearch")
public final class DoSearchContinuation extends ContinuationImpl {
    public EditFeedSourcesViewModel savedViewModel;
    public Object result;
    public int label;
    public final EditFeedSourcesViewModel viewModel;

    public DoSearchContinuation(EditFeedSourcesViewModel editFeedSourcesViewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = editFeedSourcesViewModel;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return EditFeedSourcesViewModel.searchPublishers(this.viewModel, (String) null, this);
    }
}
