/*
 * Creates an email-and-password account as a suspending call: it takes the auth instance from the
 * repository's data source, checks both inputs, then runs an auth call and awaits its task.
 */
package com.meltetia.sponge.ui.pages.auth.create_account;

import androidx.lifecycle.ViewModel;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import ab.AuthDataSource;

import f3.ArgumentChecks;

import nd.Unit;

import o3.AuthRepositoryImpl;

import qd.Continuation;

import rd.CoroutineSingletons;

import u7.AuthCall;

import w8.ResultKt;

import xa.AuthRepository;

public final class CreateAccountViewModel extends ViewModel {
    public final AuthRepository repository;

    public CreateAccountViewModel(AuthRepositoryImpl repository) {
        this.repository = repository;
    }

    public final Object createAccount(String email, String password, Continuation continuation) {
        FirebaseAuth firebaseAuth = ((AuthDataSource) ((AuthRepositoryImpl) this.repository).authDataSource).firebaseAuth;
        // fails fast when the auth instance is missing
        firebaseAuth.getClass();
        // Both inputs go through checkNotEmpty before the auth call is built, so these checks run
        // before any task starts.
        ArgumentChecks.checkNotEmpty(email);
        ArgumentChecks.checkNotEmpty(password);
        Task task = new AuthCall(firebaseAuth, email, password, 2).run(firebaseAuth, firebaseAuth.i, firebaseAuth.m);
        Object createAccount = ResultKt.await(task, continuation);
        // Returns the suspension marker while the task is pending, else Unit; the awaited result
        // itself is discarded.
        return createAccount == CoroutineSingletons.COROUTINE_SUSPENDED ? createAccount : Unit.INSTANCE;
    }
}
