package com.meltetia.sponge.databinding

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.card.MaterialCardView
import com.meltetia.sponge.ui.controls.google_sign_in.GoogleSignInButton
import com.meltetia.sponge.ui.controls.header.HeaderView
import com.meltetia.sponge.ui.controls.textfield.TextField

/** Views of the sign-in start screen (e-mail field, continue, Google button), filled in by the screen. */
class AuthStartBinding : ViewBinding {
    lateinit var root: ConstraintLayout
    lateinit var continueButton: MaterialCardView
    lateinit var textField: TextField
    lateinit var googleSignInButton: GoogleSignInButton
    lateinit var headerView: HeaderView
    lateinit var loadingView: LottieAnimationView
    lateinit var signInWithSeparatorLeftView: View
    lateinit var signInWithSeparatorRightView: View
    lateinit var signInWithSeparatorTextView: TextView

    /** The e-mail field, as the e-mail check names it. */
    val email: TextField get() = textField

    override fun getRoot(): View = root
}
