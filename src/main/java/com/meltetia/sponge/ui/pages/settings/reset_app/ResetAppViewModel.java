/*
 * Keeps the injected app database for the reset screen in a final field; no operations are
 * defined.
 */
package com.meltetia.sponge.ui.pages.settings.reset_app;

import androidx.lifecycle.ViewModel;

import com.meltetia.sponge.core.database.SpongeDatabase;

public final class ResetAppViewModel extends ViewModel {
    public final SpongeDatabase repository;

    public ResetAppViewModel(SpongeDatabase repository) {
        this.repository = repository;
    }
}
