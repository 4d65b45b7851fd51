package di;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Keeps the activity that is in front, for code that has only the application at hand. */
public final class CurrentActivityTracker implements Application.ActivityLifecycleCallbacks {
  public Activity current;

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

  @Override
  public void onActivityStarted(Activity activity) {}

  @Override
  public void onActivityResumed(Activity activity) {
    current = activity;
  }

  @Override
  public void onActivityPaused(Activity activity) {
    if (current == activity) {
      current = null;
    }
  }

  @Override
  public void onActivityStopped(Activity activity) {}

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

  @Override
  public void onActivityDestroyed(Activity activity) {}
}
