/*
 * Holds the three dependencies of the settings screen, namely app preferences, notification setup
 * and the auth repository, all injected through the constructor and kept in final fields with no
 * further logic.
 */
package com.meltetia.sponge.ui.pages.settings;

import androidx.lifecycle.ViewModel;

import o3.AuthRepositoryImpl;

import ua.AppPreferences;

import wb.NotificationSetup;

import xa.AuthRepository;

public final class SettingsViewModel extends ViewModel {
    public final AuthRepository container;
    public final AppPreferences prefs;
    public final NotificationSetup notificationSetup;

    public SettingsViewModel(AppPreferences appPreferences, NotificationSetup notificationSetup, AuthRepositoryImpl authRepositoryImpl) {
        this.prefs = appPreferences;
        this.notificationSetup = notificationSetup;
        this.container = authRepositoryImpl;
    }

}
