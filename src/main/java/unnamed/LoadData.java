package unnamed;

/** The data of one media load event (DbRunnable kind 0). */
public abstract class LoadData {
}
