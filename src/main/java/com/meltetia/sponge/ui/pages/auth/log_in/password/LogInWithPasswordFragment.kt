package com.meltetia.sponge.ui.pages.auth.log_in.password

import analytics.AnalyticsLogger
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import auth.login.password.LogInWithPasswordClickListener
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.card.MaterialCardView
import com.meltetia.sponge.R
import com.meltetia.sponge.ui.controls.textfield.TextField
import com.meltetia.sponge.ui.pages.auth.AuthEmailArgs
import di.AppEntryPoint
import di.EntryPointFragment

/** Password sign-in screen: the password of the e-mail entered on the start screen, or a reset link. */
class LogInWithPasswordFragment : EntryPointFragment() {
    lateinit var binding: LogInWithPasswordBinding
    lateinit var analytics: AnalyticsLogger
    private val viewModel: LogInWithPasswordViewModel by viewModels()
    val navArgs = navArgs<AuthEmailArgs>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        analytics = (generatedComponent() as AppEntryPoint).fields.analytics.get()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LogInWithPasswordBinding(inflater.inflate(R.layout.fragment_log_in_with_password, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.emailText.text = navArgs.value.email
        binding.continueButton.setOnClickListener(LogInWithPasswordClickListener(this, 0))
        binding.forgotPasswordTextView.setOnClickListener(LogInWithPasswordClickListener(this, 1))
    }

    companion object {
        @JvmStatic
        fun getViewModel(fragment: LogInWithPasswordFragment) = fragment.viewModel
    }
}

/** Views of the password sign-in screen. */
class LogInWithPasswordBinding(private val root: View) : ViewBinding {
    val emailText: TextView = root.findViewById(R.id.log_in_password_email_text)
    val passwordField: TextField = root.findViewById(R.id.log_in_password_field)
    val continueButton: MaterialCardView = root.findViewById(R.id.log_in_password_continue)
    val forgotPasswordTextView: TextView = root.findViewById(R.id.log_in_password_forgot)
    val loadingView: LottieAnimationView = root.findViewById(R.id.log_in_password_loading)

    override fun getRoot(): View = root
}
