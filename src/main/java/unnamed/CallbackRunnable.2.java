package unnamed;

public final class CallbackRunnable implements Runnable {

    public final Consumer2 callback;
    public final int resultCode;

    public CallbackRunnable(int resultCode, Consumer2 consumer) {
        this.resultCode = resultCode;
        this.callback = consumer;
    }

    @Override
    public final void run() {
        // Code 0 sends RefreshResult.FAILURE, and any other code sends Boolean.TRUE, so the
        // consumer must handle both types.
        switch (this.resultCode) {
            case 0:
                this.callback.accept(RefreshResult.FAILURE);
                return;
            default:
                this.callback.accept(Boolean.TRUE);
                return;
        }
    }
}
