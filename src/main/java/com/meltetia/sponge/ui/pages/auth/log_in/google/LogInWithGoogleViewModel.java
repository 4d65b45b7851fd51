/*
 * Holds the injected auth repository for the Google sign-in screen and defines no operations of
 * its own.
 */
package com.meltetia.sponge.ui.pages.auth.log_in.google;

import androidx.lifecycle.ViewModel;

import o3.AuthRepositoryImpl;

import xa.AuthRepository;

public final class LogInWithGoogleViewModel extends ViewModel {
    public final AuthRepository repository;

    public LogInWithGoogleViewModel(AuthRepositoryImpl repository) {
        this.repository = repository;
    }
}
