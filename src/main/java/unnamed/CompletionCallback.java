package unnamed;

public final class CompletionCallback implements LazyValue2.FeedObserver {

    public CompletionCallback(CompletionTarget coroutine) {
        this.target = coroutine;
    }

    @Override
    public final void onFinished() {
        this.target.complete(null);
    }

    public final CompletionTarget target;
}
