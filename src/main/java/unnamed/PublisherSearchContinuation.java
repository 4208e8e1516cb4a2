/*
 * Resumption object for the suspending searchPublishers call. When resumed, it stores the result,
 * marks its label and calls searchPublishers again with itself, so the function continues from its
 * saved state.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.opera.android.news.newsfeed.PublisherRepository", f = "PublisherRepository.kt", l = 95, m = "searchPublishers-0E7RQCE")
public final class PublisherSearchContinuation extends ContinuationImpl {
    public Object result;
    public int labelIndex;
    public final PublisherRepository repository;

    public PublisherSearchContinuation(PublisherRepository publisherRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = publisherRepository;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // Setting the top bit marks this continuation as being resumed for the re-entered call.
        this.labelIndex |= Integer.MIN_VALUE;
        Object searchResult = this.repository.searchPublishers(null, null, this);
        // The suspended marker is passed up as it is; any other value is wrapped as a success.
        return searchResult == CoroutineSingletons.COROUTINE_SUSPENDED ? searchResult : ResultWrapper.success(searchResult);
    }
}
