package app.common

import com.bumptech.glide.c_2
import com.meltetia.sponge.ui.pages.sessions.pending.PendingSessionsFragment

class PendingSessionsRefresh(
    private val fragment: PendingSessionsFragment,
    private val sessions: List<*>
) {
    operator fun invoke() {
        fragment.pendingSessionsAdapter.run {
            submitItems(sessions)
        }
        fragment.binding.run {
            c_2.n(loadingIndicator)
            c_2.C(contentView)
        }
    }
}
