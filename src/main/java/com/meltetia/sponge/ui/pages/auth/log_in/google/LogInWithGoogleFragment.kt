package com.meltetia.sponge.ui.pages.auth.log_in.google

import analytics.AnalyticsLogger
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import app.billing2.PurchaseRepository
import app.lifecycle.bindings.ActionClickListener
import app.settings.includedalbums.FunctionReferenceWrapper
import app.valvolix.ValvoLixManager
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.material.card.MaterialCardView
import com.meltetia.sponge.R
import com.meltetia.sponge.ui.controls.google_sign_in.GoogleSignInButton
import com.meltetia.sponge.ui.pages.auth.AuthEmailArgs
import di.AppEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import di.EntryPointFragment

/** Google sign-in screen: the e-mail entered on the start screen belongs to a Google account. */
class LogInWithGoogleFragment : EntryPointFragment() {
    lateinit var binding: LogInWithGoogleBinding
    lateinit var analytics: AnalyticsLogger
    private lateinit var authRepository: PurchaseRepository
    val navArgs = navArgs<AuthEmailArgs>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val fields = (generatedComponent() as AppEntryPoint).fields
        analytics = fields.analytics.get()
        authRepository = fields.purchaseRepository.get()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LogInWithGoogleBinding(inflater.inflate(R.layout.fragment_log_in_with_google, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.text.text = navArgs.value.email
        binding.signInButton.setUp(
            requireActivity().activityResultRegistry,
            this,
            requireActivity(),
            ValvoLixManager(),
            FunctionReferenceWrapper(
                1,
                this,
                LogInWithGoogleFragment::class.java,
                "handleGoogleSignInResult",
                "handleGoogleSignInResult(Lcom/meltetia/sponge/ui/controls/google_sign_in/GoogleSignInResult;)V",
                0,
                6
            )
        )
        binding.card.setOnClickListener(ActionClickListener(this, 22))
    }

    /** Signs in with the Google [account]; the sign-in activity is then done and closes. */
    suspend fun acceptGoogleAccount(account: GoogleSignInAccount) {
        authRepository.signInWithGoogle(account)
        withContext(Dispatchers.Main) { requireActivity().finish() }
    }
}

/** Views of the Google sign-in screen: the Google button, the "use a password" card, the e-mail and a loader. */
class LogInWithGoogleBinding(private val root: View) : ViewBinding {
    val signInButton: GoogleSignInButton = root.findViewById(R.id.log_in_google_button)
    val card: MaterialCardView = root.findViewById(R.id.log_in_google_password_card)
    val text: TextView = root.findViewById(R.id.log_in_google_email_text)
    val animation: LottieAnimationView = root.findViewById(R.id.log_in_google_loading)

    override fun getRoot(): View = root
}
