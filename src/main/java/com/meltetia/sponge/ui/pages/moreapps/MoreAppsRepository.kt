package com.meltetia.sponge.ui.pages.moreapps

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.serialization.json.Json

/** Where the more-apps list comes from: the "more_apps" remote config entry, and the JSON reader for it. */
class MoreAppsRepository(val json: Json, val remoteConfig: FirebaseRemoteConfig)
