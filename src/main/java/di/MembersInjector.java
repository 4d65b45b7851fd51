package di;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Fills the {@code @Inject} fields of activities, fragments and views marked {@code @AndroidEntryPoint}
 * (what Hilt's generated base classes do), from the providers of {@link AppComponent}, matched by type.
 */
public final class MembersInjector extends FragmentManager.FragmentLifecycleCallbacks
    implements Application.ActivityLifecycleCallbacks {
  private final AppComponent component;

  MembersInjector(AppComponent component) {
    this.component = component;
  }

  /** Sets each {@code @Inject} field of [target] that is still empty. */
  public static void inject(Object target, AppComponent component) {
    for (Class<?> type = target.getClass(); type != null && !type.getName().startsWith("android"); type = type.getSuperclass()) {
      for (Field field : type.getDeclaredFields()) {
        if (!field.isAnnotationPresent(Inject.class)) {
          continue;
        }
        try {
          field.setAccessible(true);
          if (field.get(target) == null) {
            field.set(target, find(component, field.getType()));
          }
        } catch (IllegalAccessException e) {
          throw new IllegalStateException(e);
        }
      }
    }
  }

  @Override
  public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
    inject(activity, component);
    if (activity instanceof FragmentActivity) {
      ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(this, true);
    }
  }

  @Override
  public void onFragmentPreAttached(FragmentManager manager, Fragment fragment, Context context) {
    inject(fragment, component);
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

  @Override
  public void onActivityStarted(Activity activity) {}

  @Override
  public void onActivityResumed(Activity activity) {}

  @Override
  public void onActivityPaused(Activity activity) {}

  @Override
  public void onActivityStopped(Activity activity) {}

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

  @Override
  public void onActivityDestroyed(Activity activity) {}

  /** The provider field of [component] whose type argument is [type]. */
  private static Object find(AppComponent component, Class<?> type) {
    for (Field field : AppComponent.class.getFields()) {
      if (field.getType() == Provider.class && field.getGenericType() instanceof ParameterizedType
          && ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0] == type) {
        try {
          return ((Provider<?>) field.get(component)).get();
        } catch (IllegalAccessException e) {
          throw new IllegalStateException(e);
        }
      }
    }
    throw new IllegalArgumentException("Nothing in the component provides " + type.getName());
  }
}
