/*
 * Process-wide logger that writes to the Android log under the "FirebasePerformance" tag, but only
 * while debugEnabled is true. Creating it also creates the shared TypefaceCompatImpl.instance if
 * it does not yet exist and keeps that as delegate.
 */
package firebase.perf;

import android.util.Log;

import java.util.Locale;

public final class PerfLogger {

  /**
   * Volatile so the double-checked locking in getInstance publishes a fully built logger to other
   * threads.
   */
  public static volatile PerfLogger instance;
  public final TypefaceCompatImpl delegate;
  /**
   * Starts false, so every method logs nothing until a caller sets it.
   */
  public boolean debugEnabled = false;

  public PerfLogger() {
    TypefaceCompatImpl shared;
    // Locks the TypefaceCompatImpl class so two loggers built at once still share one instance;
    // level 0 sends its supply to the default branch.
    synchronized (TypefaceCompatImpl.class) {
      if (TypefaceCompatImpl.instance == null) {
        TypefaceCompatImpl.instance = new TypefaceCompatImpl(0);
      }
      shared = TypefaceCompatImpl.instance;
    }
    delegate = shared;
  }

  public static PerfLogger getInstance() {
    if (instance == null) {
      synchronized (PerfLogger.class) {
        if (instance == null) {
          instance = new PerfLogger();
        }
      }
    }
    return instance;
  }

  /**
   * Passes message as is, so a % in it is not read as a format specifier, unlike the variants that
   * take args.
   */
  public void d(String message) {
    if (debugEnabled) {
      Log.d("FirebasePerformance", message);
    }
  }

  public void w(String message) {
    if (debugEnabled) {
      Log.w("FirebasePerformance", message);
    }
  }

  /**
   * Formats with Locale.ENGLISH so numbers look the same on any device locale; a malformed pattern
   * throws only when debugEnabled is true.
   */
  public void e(String message, Object... args) {
    if (debugEnabled) {
      Log.e("FirebasePerformance", String.format(Locale.ENGLISH, message, args));
    }
  }

  public void i(String message, Object... args) {
    if (debugEnabled) {
      Log.i("FirebasePerformance", String.format(Locale.ENGLISH, message, args));
    }
  }

  public void wFormatted(String message, Object... args) {
    if (debugEnabled) {
      Log.w("FirebasePerformance", String.format(Locale.ENGLISH, message, args));
    }
  }

  public void dFormatted(String message, Object... args) {
    if (debugEnabled) {
      Log.d("FirebasePerformance", String.format(Locale.ENGLISH, message, args));
    }
  }
}
