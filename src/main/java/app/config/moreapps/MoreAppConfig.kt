package app.config.moreapps

import kotlinx.serialization.KSerializer

/** One app of the "more apps" remote config list (read by [MoreAppConfigSerializer]; `icon_url` is also accepted). */
class MoreAppConfig {
    lateinit var id: String
    lateinit var title: String
    lateinit var description: String
    lateinit var iconUrl: String
    lateinit var url: String

    companion object {
        fun serializer(): KSerializer<MoreAppConfig> = MoreAppConfigSerializer
    }
}
