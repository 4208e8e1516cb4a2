/*
 * Coroutine body that takes a list and shows its size as the article count on a page's article
 * info view. create makes a fresh copy of the lambda that keeps the list in data, and invoke
 * builds that copy and runs invokeSuspend at once. Nothing in it suspends, so it always finishes
 * with Unit.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.opera.android.publisherspeeddials.SpeedDialPageFragment$setupArticleInfo$3", f = "SpeedDialPageFragment.kt", l = {}, m = "invokeSuspend")
public final class ArticlesCountSubscriber extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set only by create; invokeSuspend casts it to List, so any other value fails there.
    public Object data;
    public final SpeedDialPage fragment;

    public ArticlesCountSubscriber(SpeedDialPage fragment, Continuation<? super ArticlesCountSubscriber> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        ArticlesCountSubscriber articlesCountSubscriber = new ArticlesCountSubscriber(this.fragment, (Continuation) continuation);
        articlesCountSubscriber.data = value;
        return (Continuation<Unit>) (Continuation) articlesCountSubscriber;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // The value is cast to List before create, so a non-list argument throws
        // ClassCastException here.
        return ((ArticlesCountSubscriber) (Object) create((List) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspendMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before the list is read.
        CoroutineResults.throwOnFailure(result);
        List articles = (List) this.data;
        // Example: a list of 12 entries shows a count of 12.
        this.fragment.articleInfoView.setArticlesCount(articles.size());
        return Unit.INSTANCE;
    }
}
