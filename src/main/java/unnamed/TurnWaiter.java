/*
 * Ticket lock: each await takes the next ticket under the monitor and busy-waits until turn
 * matches it, for up to 15 seconds. The first ticket ever taken sets turn to 1, and advance lets
 * the next holder through.
 */
package unnamed;

public final class TurnWaiter {
    public volatile int turn;
    public volatile int ticket;

    public final void await() {
        final int ticket;
        synchronized (this) {
            if (this.ticket == 0) {
                turn = 1;
            }
            this.ticket++;
            ticket = this.ticket;
        }
        final long currentTimeMillis = System.currentTimeMillis();
        // Busy-wait up to 15 seconds for this ticket's turn.
        while (System.currentTimeMillis() - currentTimeMillis < 15000L) {
            if (ticket == this.turn) {
                return;
            }
        }
        // On timeout, turn is still advanced so later tickets can proceed, then
        // TurnTimeoutException is thrown.
        advance();
        throw new TurnTimeoutException();
    }

    public final void advance() {
        ++turn;
    }
}
