package di;

import android.util.Log;

/** Records device facts as key/value pairs in the app's log, next to its crash reports. */
public final class Telemetry {
  public static void record(String key, long value) {
    Log.i("Telemetry", key + "=" + value);
  }
}
