package com.meltetia.sponge.ui.pages.auth.reset_password

import analytics.AnalyticsLogger
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import app.auth.resetpassword.ResetPasswordCoroutine
import app.auth.resetpassword.ResetPasswordViewModel
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.c_2
import com.meltetia.sponge.R
import com.meltetia.sponge.ui.pages.auth.AuthEmailArgs
import di.AppEntryPoint
import kotlinx.coroutines.launch
import di.EntryPointFragment

/** Reset-password screen: sends a reset e-mail to the address it was given and shows the outcome. */
class ResetPasswordFragment : EntryPointFragment() {
    lateinit var binding: ResetPasswordBinding
    lateinit var analytics: AnalyticsLogger
    val resetViewModel = viewModels<ResetPasswordViewModel>()
    val emailArgs = navArgs<AuthEmailArgs>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        analytics = (generatedComponent() as AppEntryPoint).fields.analytics.get()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ResetPasswordBinding(inflater.inflate(R.layout.fragment_reset_password, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.retryButton.setOnClickListener { sendResetEmail() }
        binding.primaryButton.setOnClickListener { findNavController().navigateUp() }
        sendResetEmail()
    }

    /** Shows the loader in place of the texts and sends the e-mail. */
    private fun sendResetEmail() {
        c_2.n(binding.retryButton)
        c_2.n(binding.failedStatusIconCardView)
        c_2.n(binding.titleText)
        c_2.n(binding.messageText)
        c_2.C(binding.loadingView)
        binding.loadingView.playAnimation()
        lifecycleScope.launch { ResetPasswordCoroutine(this@ResetPasswordFragment)() }
    }
}

/** Views of the reset-password screen: texts, loader, retry and done buttons, status icons. */
class ResetPasswordBinding(private val root: View) : ViewBinding {
    val titleText: TextView = root.findViewById(R.id.reset_password_title)
    val messageText: TextView = root.findViewById(R.id.reset_password_message)
    val loadingView: LottieAnimationView = root.findViewById(R.id.reset_password_loading)
    val retryButton: View = root.findViewById(R.id.reset_password_retry)
    val failedStatusIconCardView: View = root.findViewById(R.id.reset_password_failed_icon)
    val primaryButton: View = root.findViewById(R.id.reset_password_done)
    val hintText: View = root.findViewById(R.id.reset_password_hint)
    val successIcon: View = root.findViewById(R.id.reset_password_success_icon)

    override fun getRoot(): View = root
}
