/*
 * Application base that holds the app-wide dependency component and serves it to Hilt's
 * generatedComponent lookups. onCreate uses that component to notify a NewsApplicationListener
 * once, before the parent onCreate runs.
 */
package unnamed;

import com.opera.android.NewsApplication;
import com.opera.android.OperaApplication;

import dagger.hilt.android.internal.managers.ComponentSupplier;

public abstract class InjectedApplication extends OperaApplication implements GeneratedComponentOwner {
    /**
     * Supplier that assembles the AppComponent from new module instances, with ContextModule given
     * this application; LazyHolder decides when it is called.
     */
    public final LazyHolder component = new LazyHolder(new ComponentSupplier() {
        @Override
        public final AppComponent get(){
            ContextModule contextModule = new ContextModule(InjectedApplication.this);
            UrlHandler urlHandler = new UrlHandler(6);
            NetworkModule networkModule = new NetworkModule();
            SharedModule sharedModule = new SharedModule();
            StorageModule storageModule = new StorageModule();
            OscoreModule oscoreModule = new OscoreModule();
            FootballModule footballModule = new FootballModule();
            return new AppComponent(urlHandler, networkModule, sharedModule,
                    contextModule, storageModule, oscoreModule,
                    footballModule);
        }
    });
    public boolean initialized = false;

    @Override
    public final Object generatedComponent(){
        // Every caller, including onCreate, reaches the component only through this holder.
        return this.component.generatedComponent();
    }

    @Override
    public final void onCreate() {
        // The flag limits onApplication to one call even if onCreate runs again. It is
        // dispatched before super.onCreate(), and the cast requires the subclass to be a
        // NewsApplication.
        if (!this.initialized) {
            this.initialized = true;
            ((NewsApplicationListener) this.component.generatedComponent()).onApplication((NewsApplication) this);
        }
        super.onCreate();
    }


}
