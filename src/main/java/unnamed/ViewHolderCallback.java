package unnamed;

/**
 * A task whose kind selects what it does with its target.
 * Kind 3 (ShareAdapter.ShareViewHolder): on a theme change the share target's icon is reloaded for the new mode.
 */
public final class ViewHolderCallback implements Runnable {
    public final Object target;
    public final int kind;

    public ViewHolderCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            ShareAdapter.ShareViewHolder holder = (ShareAdapter.ShareViewHolder) target;
            holder.onDarkModeChanged(DarkModeUtils.isDarkMode(holder.itemView.getContext()));
        }
    }
}
