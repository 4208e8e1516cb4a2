package unnamed;

/**
 * Runs when the configuration of a watched view changes; the kind selects the target.
 * Kind 3 (LocalNewsCitySelectFragment.CitySelectViews): the map backgrounds follow the new dark
 * mode.
 */
public final class ConfigCallback implements Runnable {
    public final Object target;
    public final int kind;

    public ConfigCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            LocalNewsCitySelectFragment.CitySelectViews views = (LocalNewsCitySelectFragment.CitySelectViews) target;
            views.applyBackgrounds(DarkModeUtils.isDarkMode(views.mapBackground.getContext()));
        }
    }
}
