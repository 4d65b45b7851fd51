/*
 * Applies a loaded session list on the UI: the fragment's pending-sessions adapter receives the
 * list first, then the shimmer layout goes to c_2.n and the list container to c_2.C.
 */
package app.common

import com.bumptech.glide.c_2
import com.meltetia.sponge.ui.pages.sessions.pending.PendingSessionsFragment

class PendingSessionsRefresh(
    private val fragment: PendingSessionsFragment,
    private val sessions: List<Any>
) {
    operator fun invoke() {
        fragment.pendingSessionsAdapter.run {
            submitList(sessions)
        }
        fragment.binding.run {
            c_2.n(shimmerLayout)
            c_2.C(listContainer)
        }
    }
}
