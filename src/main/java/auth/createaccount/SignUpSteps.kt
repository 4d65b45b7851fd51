package auth.createaccount

import com.bumptech.glide.c_2
import com.meltetia.sponge.ui.pages.auth.create_account.CreateAccountFragment

/** The account is created and signed in: the sign-in activity is done and closes. */
fun onSignUpSuccess(fragment: CreateAccountFragment) {
    fragment.requireActivity().finish()
}

/** The create step is over (either way): the create button comes back and the loader stops. */
fun onSignUpFinished(fragment: CreateAccountFragment) {
    c_2.C(fragment.binding.firstView)
    c_2.n(fragment.binding.thirdView)
    fragment.binding.thirdView.cancelAnimation()
}
