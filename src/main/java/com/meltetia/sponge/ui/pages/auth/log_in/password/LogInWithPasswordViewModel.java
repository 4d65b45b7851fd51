/*
 * Signs a user in with email and password as a suspending call, going through the purchase
 * repository's delegate to its auth object and awaiting the sign-in task.
 */
package com.meltetia.sponge.ui.pages.auth.log_in.password;

import androidx.lifecycle.ViewModel;

import app.fragment.MediaRepository;

import kotlin.Unit;

import app.billing2.PurchaseRepository;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.tasks.TasksKt;

public final class LogInWithPasswordViewModel extends ViewModel {
    public final PurchaseRepository repository;

    public LogInWithPasswordViewModel(PurchaseRepository repository) {
        this.repository = repository;
    }

    public final Object logIn(String email, String password, Continuation continuation) {
        Object logIn = TasksKt.await(((MediaRepository) this.repository.getDelegate()).getAuth().signInWithEmailAndPassword(email, password), continuation);

        // The sign-in result is discarded: callers get the suspension marker while the task is
        // pending, or Unit once it completes.
        return logIn == CoroutineSingletons.COROUTINE_SUSPENDED ? logIn : Unit.INSTANCE;
    }
}
