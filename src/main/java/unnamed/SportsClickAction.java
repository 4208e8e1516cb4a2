package unnamed;

/**
 * What a tap on a sports card's refresh icon runs (SportsViewHolder): the creator of the holder
 * reloads the card's content.
 */
public interface SportsClickAction extends Runnable {
}
