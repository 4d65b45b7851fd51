/*
 * A card button whose text comes from the "label" XML attribute, defaulting to "Google", and whose
 * clicks go to an ActionClickListener. setUp must run before sign-in can start: it stores the
 * caller's listener, fragment, activity and age-verification service, and registers a
 * StartActivityForResult launcher on the given registry. The result of that launcher goes to a
 * handler built around this view. Until setUp runs, every stored field is null.
 */
package com.meltetia.sponge.ui.controls.google_sign_in

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts

import app.lifecycle.bindings.ActionClickListener

import com.google.android.material.card.MaterialCardView
import com.meltetia.sponge.R


import java.util.UUID

import np.NPFog

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.Fragment

import app.settings.PermissionResultHandler as SignInResultCallback

import app.valvolix.ValvoLixManager as AgeVerificationService

class GoogleSignInButton(
    context: Context,
    attributeSet: AttributeSet
) : MaterialCardView(context, attributeSet) {
    var signInLauncher: ActivityResultLauncher<android.content.Intent>? = null
    var lifecycleOwner: Fragment? = null
    var signInCallback: FragmentActivity? = null
    var listener: ((Any) -> Any?)? = null
    var clientId: String? = null
    var ageVerifier: AgeVerificationService? = null

    init {
        inflate(context, R.layout.google_sign_in_button, this)
        cardElevation = 0f

        // The TypedArray is recycled right after the label is read, because it belongs to a shared
        // pool.
        val a = context.obtainStyledAttributes(attributeSet, R.styleable.GoogleSignInButton, 0, 0)
        val label = a.getString(R.styleable.GoogleSignInButton_label) ?: "Google"
        findViewById<TextView>(NPFog.d(2144439626)).text = label
        a.recycle()

        // The button's click is handed to this listener with the view itself and selector 13.
        setOnClickListener(ActionClickListener(this, 13))
    }

    fun setUp(
        registry: ActivityResultRegistry,
        authClient: Fragment,
        cb: FragmentActivity,
        ageVerificationService: AgeVerificationService,
        listener: (Any) -> Any?
    ) {
        this.listener = listener
        this.clientId = "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com"
        this.ageVerifier = ageVerificationService
        this.lifecycleOwner = authClient
        this.signInCallback = cb
        // Registering with the fragment as lifecycle owner ties the launcher to that fragment, and
        // ActivityResultRegistry throws IllegalStateException if the fragment has already reached
        // STARTED, so setUp must be called earlier.
        this.signInLauncher = registry.register(
            "google_sign_in_${UUID.randomUUID().toString().substring(8)}",
            authClient,
            ActivityResultContracts.StartActivityForResult(),
            SignInResultCallback(this, 1) as ActivityResultCallback<ActivityResult>
        )
    }
}
