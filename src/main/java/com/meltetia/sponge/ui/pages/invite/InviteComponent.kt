package com.meltetia.sponge.ui.pages.invite

/** Marks the component that serves the invite screen. */
interface InviteComponent
