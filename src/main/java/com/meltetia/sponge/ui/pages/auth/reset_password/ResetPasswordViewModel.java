/*
 * Requests a password-reset email as a suspending call: it takes the auth instance from the
 * repository's data source, checks the address, builds email action settings, then runs an auth
 * call and awaits its task.
 */
package com.meltetia.sponge.ui.pages.auth.reset_password;

import androidx.lifecycle.ViewModel;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import ab.AuthDataSource;

import e3.SettingsBuilder;

import f3.ArgumentChecks;

import nd.Unit;

import o3.AuthRepositoryImpl;

import qd.Continuation;

import rd.CoroutineSingletons;

import u7.AuthCall;
import u7.EmailActionSettings;

import w8.ResultKt;

import xa.AuthRepository;

public final class ResetPasswordViewModel extends ViewModel {
    public final AuthRepository repository;

    public ResetPasswordViewModel(AuthRepositoryImpl repository) {
        this.repository = repository;
    }

    public final Object resetPassword(String email, Continuation continuation) {
        FirebaseAuth firebaseAuth = ((AuthDataSource) ((AuthRepositoryImpl) this.repository).authDataSource).firebaseAuth;
        // fails fast when the auth instance is missing
        firebaseAuth.getClass();
        // The address goes through checkNotEmpty before the settings or the auth call are built.
        ArgumentChecks.checkNotEmpty(email);
        ArgumentChecks.checkNotEmpty(email);
        EmailActionSettings settings = new EmailActionSettings(new SettingsBuilder());
        // The request type is set before the settings object is handed to the auth call.
        settings.requestType = 1;
        Task task = new AuthCall(firebaseAuth, email, settings, 1).run(firebaseAuth, firebaseAuth.i, firebaseAuth.k);
        Object resetPassword = ResultKt.await(task, continuation);
        // Returns the suspension marker while pending, else Unit, discarding the task's result.
        return resetPassword == CoroutineSingletons.COROUTINE_SUSPENDED ? resetPassword : Unit.INSTANCE;
    }
}
