package unnamed;

public final class RefreshListener implements CallbackRegistry.Callback {
    public final HotCategoriesDialog owner;

    public RefreshListener(HotCategoriesDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged() {
        final HotCategoriesDialog dialog = this.owner;

        // Every change replaces currentCategory with the source's active config.
        dialog.currentCategory = dialog.allCategoriesSource.getActive();
    }
}
