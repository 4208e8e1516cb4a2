package unnamed;

public final class RefreshListener implements ChangeNotifier.Callback2 {
    public final HotCategoriesDialog owner;

    public RefreshListener(HotCategoriesDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged() {
        final HotCategoriesDialog dialog = this.owner;

        // Every change replaces currentCategory with the source's current value.
        dialog.currentCategory = dialog.allCategoriesSource.fetchCurrent();
    }
}
