/*
 * Holds the suspended state of FootballNewsRepositoryImpl.fetchNews: the repository, the result it
 * was last resumed with and the label. On resumption it re-enters fetchNews with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.opera.android.apexfootball.oscore.data.FootballNewsRepositoryImpl", f = "FootballNewsRepositoryImpl.kt", l = 33, m = "fetchNews-gIAlu-s")
public final class FootballNewsFetchContinuation extends ContinuationImpl {
  public Object result;

  public int label;

  public final FootballNewsRepositoryImpl repository;

  public FootballNewsFetchContinuation(FootballNewsRepositoryImpl repository, ContinuationImpl continuation) {
    super(continuation);
    this.repository = repository;
  }

  @Override
  public final Object invokeSuspend(@NotNull Object paramObject) {
    this.result = paramObject;
    // The sign bit of label is set before re-entry. A suspended return is passed through
    // unchanged, and any other value is wrapped by ResultWrapper.success.
    this.label |= Integer.MIN_VALUE;
    paramObject = this.repository.fetchNews(null, this);
    return (paramObject == CoroutineSingletons.COROUTINE_SUSPENDED) ? paramObject : ResultWrapper.success(paramObject);
  }
}
