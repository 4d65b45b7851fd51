package com.meltetia.sponge.ui.pages.sessions.completed;

import androidx.lifecycle.ViewModel;

import app.sessions.MediaRepository;

public final class CompletedSessionsViewModel extends ViewModel {
    public final MediaRepository sessionRepository;

    public CompletedSessionsViewModel(MediaRepository sessionRepository) {
        this.sessionRepository = sessionRepository;
    }
}
