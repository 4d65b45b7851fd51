package di;

/** The heap limits, in megabytes, that the device grants this app. */
public final class MemoryClassInfo {
  public final int memoryClass;
  public final int largeMemoryClass;

  public MemoryClassInfo(int memoryClass, int largeMemoryClass) {
    this.memoryClass = memoryClass;
    this.largeMemoryClass = largeMemoryClass;
  }
}
