package app.config.moreapps

import J7.e_2
import L7.f_2
import M7.b_2
import N7.A_2
import N7.Q_2
import N7.T_2
import N7.d0_2
import P7.q_2

object MoreAppConfigSerializer : A_2<MoreAppConfig> {
    private val descriptor: f_2 = T_2("com.meltetia.sponge.data.model.config.moreapps.MoreAppConfig", this, 5).apply {
        k("id", false)
        k("title", false)
        k("description", false)
        k("iconUrl", false)
        l(AlternativeNames(0, arrayOf("icon_url")))
        k("url", false)
    }

    override fun a(encoder: q_2, value: MoreAppConfig) {
        val output: q_2 = encoder.a(descriptor)
        output.t(descriptor, 0, value.id)
        output.t(descriptor, 1, value.title)
        output.t(descriptor, 2, value.description)
        output.t(descriptor, 3, value.iconUrl)
        output.t(descriptor, 4, value.url)
        output.u(descriptor)
    }

    override fun b(): Array<J7.a_2<*>> {
        return arrayOf(
            d0_2.a,
            d0_2.a,
            d0_2.a,
            d0_2.a,
            d0_2.a
        )
    }

    override fun c(decoder: b_2): MoreAppConfig {
        val input = decoder.y(descriptor)

        var loop = true
        var seen = 0
        var id: String? = null
        var title: String? = null
        var description: String? = null
        var iconUrl: String? = null
        var url: String? = null

        while (loop) {
            val index = input.i(descriptor)
            when (index) {
                -1 -> loop = false

                0 -> {
                    id = input.c(descriptor, 0)
                    seen = seen or 0x1
                }

                1 -> {
                    title = input.c(descriptor, 1)
                    seen = seen or 0x2
                }

                2 -> {
                    description = input.c(descriptor, 2)
                    seen = seen or 0x4
                }

                3 -> {
                    iconUrl = input.c(descriptor, 3)
                    seen = seen or 0x8
                }

                4 -> {
                    url = input.c(descriptor, 4)
                    seen = seen or 0x10
                }

                else -> throw e_2(index)
            }
        }

        input.m(descriptor)

        if (31 != seen and 0x1f) {
            Q_2.f(seen, 31, descriptor)
        }

        val config = MoreAppConfig()
        config.id = id!!
        config.title = title!!
        config.description = description!!
        config.iconUrl = iconUrl!!
        config.url = url!!
        return config
    }

    override fun d(): f_2 = descriptor
}
