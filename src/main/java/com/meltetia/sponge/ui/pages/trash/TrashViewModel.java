/*
 * Keeps the injected reviewed-media repository for the trash screen in a final field; no
 * operations are defined.
 */
package com.meltetia.sponge.ui.pages.trash;

import androidx.lifecycle.ViewModel;

import app.review.db.ReviewedMediaRepository;

public final class TrashViewModel extends ViewModel {
    public final ReviewedMediaRepository repository;

    public TrashViewModel(ReviewedMediaRepository repository) {
        this.repository = repository;
    }
}
