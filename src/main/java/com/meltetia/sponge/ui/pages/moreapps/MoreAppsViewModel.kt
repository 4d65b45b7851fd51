package com.meltetia.sponge.ui.pages.moreapps

import androidx.lifecycle.ViewModel

/** View model of the more-apps screen: hands it the repository that holds the remote config list. */
class MoreAppsViewModel(val repository: MoreAppsRepository) : ViewModel()
