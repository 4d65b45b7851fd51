package com.meltetia.sponge.ui.pages.settings.subscription.details

import androidx.lifecycle.ViewModel
import o3.AuthRepositoryImpl
import ua.AppPreferences
import va.PhotoDataSource

class SubscriptionDetailsViewModel(
    private val subscriptionRepository: PhotoDataSource,
    private val prefs: AppPreferences
) : ViewModel() {
    suspend fun loadSubscriptionDetails(): List<*> {
        return (subscriptionRepository as AuthRepositoryImpl).loadSubscriptions().also {
            prefs.setHasSubscriptions(it.isNotEmpty())
        }
    }
}
