package com.meltetia.sponge.ui.pages.action.delete

// Lines of FinalDeleteFragment that name classes missing from the program and unused by it (an unused
// DeleteHelper field; EventParams.emptyBundle() is now bundleOf()); kept here, out of the build (README).

import events.EventParams
import helpers.DeleteHelper

    private lateinit var helper: DeleteHelper
