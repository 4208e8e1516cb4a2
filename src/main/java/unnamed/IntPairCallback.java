package unnamed;

public final class IntPairCallback implements Listeners.Action {
    public final int first;
    public final int second;

    public IntPairCallback(int first, int second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Forwards both stored ints to a Playback.Listener. Any other argument type throws
     * ClassCastException.
     */
    @Override
    public final void invoke(Object obj) {
        ((Playback.Listener) obj).onValuesChanged(this.first, this.second);
    }
}
