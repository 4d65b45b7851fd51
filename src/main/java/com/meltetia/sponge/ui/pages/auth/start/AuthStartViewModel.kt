/*
 * Turns an e-mail's reported sign-in methods into a sign-up, password or Google step, and throws
 * for any other method.
 */
package com.meltetia.sponge.ui.pages.auth.start

import androidx.lifecycle.ViewModel

import hc.GoogleSignInStep
import hc.PasswordSignInStep
import hc.SignUpStep

import ma.AuthMethod

import o3.AuthRepositoryImpl

import xa.AlbumDataSource

class AuthStartViewModel(
    repository: AuthRepositoryImpl
) : ViewModel() {

    /**
     * Declared as AlbumDataSource, so determineAuthStep casts it back to AuthRepositoryImpl.
     */
    val repository: AlbumDataSource = repository

    // Picks the next auth step from the sign-in methods registered for the e-mail address.
    suspend fun determineAuthStep(email: String): Any {
        val authMethods = (repository as AuthRepositoryImpl).getSignInMethods(email)

        return when {
            // No registered methods means a new account.
            authMethods.isEmpty() -> SignUpStep(email)
            // Password is checked before Google, so an address with both gets the password step.
            authMethods.contains(AuthMethod.PASSWORD) -> PasswordSignInStep(email)
            authMethods.contains(AuthMethod.GOOGLE) -> GoogleSignInStep(email)
            else -> throw Exception("Unsupported sign in method: please update the app")
        }
    }
}
