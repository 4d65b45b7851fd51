package com.meltetia.sponge.ui.controls.google_sign_in

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry

import callbacks.ActionClickListener

import com.google.android.material.card.MaterialCardView
import com.meltetia.sponge.R

import g.a_2

import java.util.UUID

import np.NPFog

import o0.B_2
import o0.y_2

import signin.SignInResultCallback

import verification.AgeVerificationService

class GoogleSignInButton(
    context: Context,
    attributeSet: AttributeSet
) : MaterialCardView(context, attributeSet) {
    private lateinit var signInLauncher: ActivityResultLauncher<*>
    private lateinit var authClient: y_2
    private lateinit var signInCallback: B_2
    private lateinit var listener: (Any) -> Unit
    private lateinit var clientId: String
    private lateinit var ageVerifier: AgeVerificationService

    init {
        inflate(context, R.layout.google_sign_in_button, this)
        cardElevation = 0f

        val a = context.obtainStyledAttributes(attributeSet, R.styleable.GoogleSignInButton, 0, 0)
        val label = a.getString(R.styleable.GoogleSignInButton_label) ?: "Google"
        findViewById<TextView>(NPFog.d(2144439626)).text = label
        a.recycle()

        setOnClickListener(ActionClickListener(this, 13))
    }

    fun setUp(
        registry: ActivityResultRegistry,
        authClient: y_2,
        cb: B_2,
        ageVerificationService: AgeVerificationService,
        listener: (Any) -> Unit
    ) {
        this.listener = listener
        this.clientId = "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com"
        this.ageVerifier = ageVerificationService
        this.authClient = authClient
        this.signInCallback = cb
        this.signInLauncher = registry.register(
            "google_sign_in_${UUID.randomUUID().toString().substring(8)}",
            authClient,
            a_2(2),
            SignInResultCallback(this, 1)
        )
    }
}
