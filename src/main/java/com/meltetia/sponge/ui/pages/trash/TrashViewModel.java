package com.meltetia.sponge.ui.pages.trash;

import androidx.lifecycle.ViewModel;

import eb.CleanRepository;

public final class TrashViewModel extends ViewModel {
    public final CleanRepository repository;

    public TrashViewModel(CleanRepository repository) {
        this.repository = repository;
    }
}
