/*
 * Holds the injected session store for the completed-sessions screen; it defines no operations of
 * its own.
 */
package com.meltetia.sponge.ui.pages.sessions.completed;

import androidx.lifecycle.ViewModel;

import app.sessions.SessionStore;

public final class CompletedSessionsViewModel extends ViewModel {
    public final SessionStore sessionRepository;

    public CompletedSessionsViewModel(SessionStore sessionRepository) {
        this.sessionRepository = sessionRepository;
    }
}
