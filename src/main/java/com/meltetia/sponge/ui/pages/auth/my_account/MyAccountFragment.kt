package com.meltetia.sponge.ui.pages.auth.my_account

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import app.myaccount.MyAccountClickListener
import app.myaccount.MyAccountViewModel
import com.meltetia.sponge.R
import di.AppEntryPoint
import preferences.PreferencesStore
import di.EntryPointFragment

/** My-account screen: reset the password, or sync the premium status of the signed-in account. */
class MyAccountFragment : EntryPointFragment() {
    lateinit var binding: MyAccountBinding
    private lateinit var preferences: PreferencesStore
    val viewModel: MyAccountViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        preferences = (generatedComponent() as AppEntryPoint).fields.preferences.get()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MyAccountBinding(inflater.inflate(R.layout.fragment_my_account, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.resetPasswordButton.setOnClickListener(MyAccountClickListener(this, 0))
        binding.syncButton.setOnClickListener(MyAccountClickListener(this, 1))
        onPremiumStatusSynced()
    }

    /** Shows whether the account is premium. */
    fun onPremiumStatusSynced() {
        binding.premiumText.setText(if (preferences.getPremium()) R.string.my_account_premium else R.string.my_account_free)
    }
}

/** Views of the my-account screen. */
class MyAccountBinding(private val root: View) : ViewBinding {
    val premiumText: TextView = root.findViewById(R.id.my_account_premium_text)
    val resetPasswordButton: View = root.findViewById(R.id.my_account_reset_password)
    val syncButton: View = root.findViewById(R.id.my_account_sync)

    override fun getRoot(): View = root
}
