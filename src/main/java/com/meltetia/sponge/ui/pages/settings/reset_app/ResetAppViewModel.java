package com.meltetia.sponge.ui.pages.settings.reset_app;

import androidx.lifecycle.ViewModel;

import o3.AuthRepositoryImpl;

import va.AppResetRepository;

public final class ResetAppViewModel extends ViewModel {
    public final AppResetRepository repository;

    public ResetAppViewModel(AuthRepositoryImpl repository) {
        this.repository = repository;
    }
}
