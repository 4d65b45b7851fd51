package com.meltetia.sponge.ui.pages.clarification

import android.view.View
import androidx.navigation.fragment.findNavController
import com.meltetia.sponge.R

/** A tap on the backup clarification screen (title, button or anywhere): the user goes on. */
class ClarificationClickListener(
    private val fragment: BackupClarificationFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        goOn(fragment)
    }

    companion object {
        /** Leaves the screen for the next first-run step, when the current destination offers it. */
        fun goOn(fragment: BackupClarificationFragment) {
            val navController = fragment.findNavController()
            if (navController.currentDestination?.getAction(R.id.action_quote_to_permissions) != null) {
                navController.navigate(R.id.action_quote_to_permissions)
            }
        }
    }
}
