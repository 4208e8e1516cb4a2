package unnamed;

import org.jetbrains.annotations.NotNull;

public final class FootballDataStoreKt {
    @NotNull
    public static final PreferencesDataStoreDelegate footballDataStore;
    public static final ReflectedProperty<Object>[] properties;

    static {
        // Reflection metadata for the footballDataStore delegate property on Context.
        DelegatedPropertyRef property = new DelegatedPropertyRef(FootballDataStoreKt.class, "footballDataStore", "getFootballDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1);
        properties = new ReflectedProperty[]{property};
        // Created once when the class loads and shared by every caller.
        footballDataStore = FlowUtils.createDataStore("apex_football_datastore", null, 14);
    }

}
