package com.meltetia.sponge.ui.pages.sessions.completed;

import androidx.lifecycle.ViewModel;

import c8.AlbumRepository;

public final class CompletedSessionsViewModel extends ViewModel {
    public final AlbumRepository sessionRepository;

    public CompletedSessionsViewModel(AlbumRepository sessionRepository) {
        this.sessionRepository = sessionRepository;
    }
}
