/*
 * Handles clicks on the my-account screen by action code. Code 0 navigates with the current user's
 * email in a bundle, and only when the current destination offers the action. Any other code
 * refreshes premium status in the fragment's lifecycle scope, so the refresh is cancelled with
 * that lifecycle, then notifies the fragment on the main thread after the sync.
 */
package app.myaccount

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.meltetia.sponge.ui.pages.auth.my_account.MyAccountFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyAccountClickListener(
    val fragment: MyAccountFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // The email is read before the destination check, so it is fetched even when no
                // navigation follows.
                val email = fragment.viewModel.accountRepository.getCurrentUser().email
                val navController = fragment.findNavController()
                // Navigate only when the current destination offers this action
                if (navController.currentDestination?.getAction(2131296357) != null) {
                    val bundle = Bundle()
                    bundle.putString("email", email)
                    navController.navigate(2131296357, bundle)
                }
            }
            else -> {
                fragment.lifecycleScope.launch {
                    fragment.viewModel.syncPremiumStatus()
                    withContext(Dispatchers.Main) {
                        fragment.onPremiumStatusSynced()
                    }
                }
            }
        }
    }
}
