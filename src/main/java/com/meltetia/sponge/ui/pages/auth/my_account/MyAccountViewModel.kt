/*
 * Logs the user out through the auth repository, then passes false to preferences.f.
 */
package com.meltetia.sponge.ui.pages.auth.my_account

import androidx.lifecycle.ViewModel
import o3.AuthRepositoryImpl
import ua.AppPreferences
import xa.AuthRepository

class MyAccountViewModel(
    authRepository: AuthRepositoryImpl,
    private val preferences: AppPreferences,
) : ViewModel() {
    private val authRepository: AuthRepository = authRepository

    suspend fun logOut() {
        authRepository.logOut()
        preferences.f(false)
    }
}
