package com.meltetia.sponge.ui.pages.auth.log_in.password;

import androidx.lifecycle.ViewModel;

import ab.AuthDataSource;

import nd.Unit;

import o3.AuthRepositoryImpl;

import qd.Continuation;

import rd.CoroutineSingletons;

import xa.AuthRepository;

public final class LogInWithPasswordViewModel extends ViewModel {
    public final AuthRepository repository;

    public LogInWithPasswordViewModel(AuthRepositoryImpl repository) {
        this.repository = repository;
    }

    public final Object logIn(String email, String password, Continuation continuation) {
        Object logIn = ((AuthDataSource) ((AuthRepositoryImpl) this.repository).authDataSource).logIn(email, password, continuation);
        return logIn == CoroutineSingletons.COROUTINE_SUSPENDED ? logIn : Unit.INSTANCE;
    }
}
