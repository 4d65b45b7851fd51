package com.meltetia.sponge.ui.pages.auth.create_account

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
import app.lifecycle.bindings.ActionClickListener
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.card.MaterialCardView
import com.meltetia.sponge.R
import com.meltetia.sponge.ui.controls.textfield.TextField
import com.meltetia.sponge.ui.pages.auth.AuthEmailArgs
import di.AppEntryPoint
import auth.createaccount.CreateAccountViewModel
import di.EntryPointFragment

/** Create-account screen: a password for the e-mail entered on the start screen. */
class CreateAccountFragment : EntryPointFragment() {
    lateinit var binding: CreateAccountBinding
    lateinit var analytics: AnalyticsLogger
    val viewModel: CreateAccountViewModel by viewModels()
    val navArgs = navArgs<AuthEmailArgs>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        analytics = (generatedComponent() as AppEntryPoint).fields.analytics.get()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CreateAccountBinding(inflater.inflate(R.layout.fragment_create_account, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.emailText.text = navArgs.value.email
        binding.firstView.setOnClickListener(ActionClickListener(this, 21))
    }
}

/** Views of the create-account screen: the e-mail, the password field, the create button and its loader. */
class CreateAccountBinding(private val root: View) : ViewBinding {
    val emailText: TextView = root.findViewById(R.id.create_account_email_text)
    val createAccountPassword: TextField = root.findViewById(R.id.create_account_password)
    val firstView: MaterialCardView = root.findViewById(R.id.create_account_button)
    val thirdView: LottieAnimationView = root.findViewById(R.id.create_account_loading)

    override fun getRoot(): View = root
}
