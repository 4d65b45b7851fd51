// Library internals that R8 merged into FragmentProvider; kept out of the build (README).
// Kinds 16-17: DataStore internals (SingleProcessDataStore is not in the served datastore) and an unidentified y7.N_2.
package app.lifecycle.bindings

import androidx.datastore.core.SingleProcessDataStore
import y7.N_2
import java.io.File

private fun libraryKinds(kind: Int, target: Any): Any {
        return when (kind) {
            16 -> {
                // Releases the file so another data store may open it
                val file = target as File
                synchronized(SingleProcessDataStore.activeFilesLock) {
                    SingleProcessDataStore.activeFiles.remove(file.absolutePath)
                }
                Unit
            }
            17 -> {
                (target as N_2).a()
                Unit
            }
            else -> Unit
        }
}
