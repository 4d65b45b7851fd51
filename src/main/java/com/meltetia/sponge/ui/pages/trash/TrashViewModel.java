package com.meltetia.sponge.ui.pages.trash;

import androidx.lifecycle.ViewModel;

import app.review.db.CategoryItemBinding;

public final class TrashViewModel extends ViewModel {
    public final CategoryItemBinding repository;

    public TrashViewModel(CategoryItemBinding repository) {
        this.repository = repository;
    }
}
