package unnamed;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import java.util.Collections;

import org.jetbrains.annotations.NotNull;

public final class FootballDataStoreKt {
    @NotNull
    public static final PreferencesDataStoreDelegate footballDataStore;
    public static final KProperty<Object>[] properties;
    static {
        // Reflection metadata for the footballDataStore delegate property on Context.
        PropertyReference1Impl property = new PropertyReference1Impl(FootballDataStoreKt.class, "footballDataStore", "getFootballDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1);
        properties = new KProperty[]{property};
        // Created once when the class loads and shared by every caller, with the preferences delegate's defaults:
        // no corruption handler, no migrations, a scope on the IO dispatcher.
        footballDataStore = new PreferencesDataStoreDelegate("apex_football_datastore", null, context -> Collections.emptyList(),
                CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null))));
    }
}
