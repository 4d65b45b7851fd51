package di;

import android.app.Application;
import dagger.hilt.android.internal.managers.ComponentSupplier;

/** Builds the application's component the first time it is asked for. */
public final class SpongeComponentSupplier implements ComponentSupplier {
  private final Application application;

  public SpongeComponentSupplier(Application application) {
    this.application = application;
  }

  @Override
  public Object get() {
    return new AppComponent(application);
  }
}
