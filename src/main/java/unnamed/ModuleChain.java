package unnamed;

public final class ModuleChain extends ModuleGroup {
    public ModuleChain() {
        setOrdering(1);
        // Modules are added in this order: mode 2, basic, then mode 1.
        addModule(new ModeModule(2));
        addModule(new BasicModule());
        addModule(new ModeModule(1));
    }
}
