/*
 * Produces, for a SharedCounterStore, the files and native shared counter it needs, chosen by
 * index. Index 0 and the default case each build a path by adding a suffix to the owner's file and
 * prepare it. Index 1 builds on index 0: it opens that file, truncates it and creates a counter
 * over it in native code.
 */
package app.billing2

import android.os.ParcelFileDescriptor
import java.io.File
import java.io.IOException

class SharedCounterFactory(val owner: SharedCounterStore, val index: Int) : () -> Any {

    /**
     * Index 0 yields the counter file, 1 the shared counter mapped onto it, anything else the other store file.
     */
    override operator fun invoke(): Any {
        when (this.index) {
            0 -> {
                val legacyFile = File(owner.file.absolutePath + owner.counterFileSuffix)
                SharedCounterStore.prepareFile(owner, legacyFile)
                return legacyFile
            }

            1 -> {
                // The native library must be loaded before any native counter method is called.
                System.loadLibrary("datastore_shared_counter")
                // Reuses index 0 so the counter file is prepared the same way before it is opened.
                val legacyFile = SharedCounterFactory(owner, 0).invoke() as File
                var pfd: ParcelFileDescriptor? = null

                // The descriptor is closed before rethrowing on failure and after success, so it
                // never outlives this call.
                val counter = try {
                    pfd = ParcelFileDescriptor.open(legacyFile, 939524096)
                    val fd = pfd.fd

                    val nativeCounter = SharedCounterHandle.nativeCounter
                    val truncateError = nativeCounter.nativeTruncateFile(fd)

                    // Any nonzero truncate result counts as failure and is raised as an
                    // IOException.
                    if (truncateError != 0) {
                        throw IOException("Failed to truncate counter file")
                    }

                    val handle = nativeCounter.nativeCreateSharedCounter(fd)

                    // A negative handle means native counter creation failed.
                    if (handle < 0) {
                        throw IOException("Failed to mmap counter file")
                    }

                    SharedCounterHandle(handle)
                } catch (e: Throwable) {
                    pfd?.close()
                    throw e
                }
                pfd!!.close()

                return counter
            }

            else -> {
                val legacyFile = File(owner.file.absolutePath + owner.fileSuffix)
                SharedCounterStore.prepareFile(owner, legacyFile)
                return legacyFile
            }
        }
    }
}
