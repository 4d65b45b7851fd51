// Library internals that R8 merged into FragmentStoreLambda; kept out of the build (README).
// Kind 9: produceFile of datastore-preferences' internal PreferenceDataStoreSingletonDelegate (its name is private).
package app.lifecycle.bindings

import android.content.Context
import androidx.datastore.dataStoreFile
import androidx.datastore.preferences.PreferenceDataStoreSingletonDelegate

private fun libraryKinds(kind: Int, owner: Any, source: Any): Any {
        return when (kind) {
            9 -> (owner as Context).dataStoreFile("${(source as PreferenceDataStoreSingletonDelegate).name}.preferences_pb")
            else -> Unit
        }
}
