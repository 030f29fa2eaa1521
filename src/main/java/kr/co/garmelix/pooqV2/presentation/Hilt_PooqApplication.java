/*
 * Base application class that injects its own fields once, before the parent onCreate runs, using
 * an application component built on demand. The component comes from componentManager, whose
 * supplier builds it with this application as context. It is then cast to PooqApplicationInjector
 * to do the injection.
 */
package kr.co.garmelix.pooqV2.presentation;

import com.quarania.wvbusiness.WvApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

abstract class Hilt_PooqApplication extends WvApplication implements GeneratedComponentManagerHolder {
  @Override
  public void onCreate() {
    // Injection runs before super.onCreate, so the fields are already set when WvApplication's own
    // onCreate executes.
    injectIfNecessary();
    super.onCreate();
  }
  /**
   * Tracks if we've injected already, so members injection only runs once.
   */
  private boolean injected = false;

  protected void injectIfNecessary() {
    if (!injected) {
      // The flag is set before injecting, so a second call, even one made during injection,
      // returns without injecting again.
      injected = true;
      ((PooqApplicationInjector) generatedComponent()).injectPooqApplication(
          (PooqApplication) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  /**
   * Holds the supplier that builds the application component.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerPooqApplication_HiltComponents.builder()
          .setApplicationContextModule(new ApplicationContextModule(Hilt_PooqApplication.this))
          .build();
    }
  });
}
