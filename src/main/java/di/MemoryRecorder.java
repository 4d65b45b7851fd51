package di;

import android.app.ActivityManager;
import android.content.Context;

/** Reads the device's memory classes, which the application records at start. */
public final class MemoryRecorder {
  public final MemoryReader memoryReader;
  public final Telemetry telemetry;

  public MemoryRecorder(Context context, Telemetry telemetry) {
    ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    this.memoryReader = () -> new MemoryClassInfo(manager.getMemoryClass(), manager.getLargeMemoryClass());
    this.telemetry = telemetry;
  }

  public interface MemoryReader {
    MemoryClassInfo read();
  }
}
