package unnamed;

import android.os.Binder;

/** The binder that a module request's answer comes back to (SplitInstallService.sendModuleRequest). */
public abstract class ModuleCallbackBinder extends Binder {
}
