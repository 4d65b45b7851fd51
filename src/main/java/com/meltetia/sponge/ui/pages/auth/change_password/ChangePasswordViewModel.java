/*
 * Exposes a password change to the UI as a suspending call, reaching through the auth repository
 * to its data source and forwarding both passwords with the caller's continuation.
 */
package com.meltetia.sponge.ui.pages.auth.change_password;

import androidx.lifecycle.ViewModel;

import ab.AuthDataSource;

import nd.Unit;

import o3.AuthRepositoryImpl;

import qd.Continuation;

import rd.CoroutineSingletons;

import xa.AuthRepository;

public final class ChangePasswordViewModel extends ViewModel {
    public final AuthRepository repository;

    public ChangePasswordViewModel(AuthRepositoryImpl repository) {
        this.repository = repository;
    }

    public final Object changePassword(String currentPassword, String newPassword, Continuation continuation) {
        Object changePassword2 = ((AuthDataSource) ((AuthRepositoryImpl) this.repository).authDataSource).changePassword(currentPassword, newPassword, continuation);
        // Returns the suspension marker if the call suspended, otherwise Unit, discarding any
        // other result.
        return changePassword2 == CoroutineSingletons.COROUTINE_SUSPENDED ? changePassword2 : Unit.INSTANCE;
    }
}
