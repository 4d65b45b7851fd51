package app.query

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.cleanup.MonthSummaryItem
import app.common.PendingSessionRow
import com.meltetia.sponge.R

/**
 * A tapped session row resumes that session on the swipe screen: kind 1 is a row of the pending
 * sessions list, kind 2 a session card on Home.
 */
class ResumeSessionClick(private val owner: Fragment, private val kind: Int) : (Any) -> Unit {
    override fun invoke(item: Any) {
        val sessionId = when (kind) {
            1 -> (item as PendingSessionRow).rowId
            else -> (item as MonthSummaryItem).id
        }
        val action = if (kind == 1) R.id.action_pending_to_swipe else R.id.action_home_to_swipe
        owner.findNavController().navigate(action, bundleOf("session_id" to sessionId))
    }
}
