package unnamed;

/**
 * Presents a load, and is told when it is loaded.
 */
public abstract class LoadingPresenter {
    public abstract void onLoaded();
}
