/*
 * Converts MoreAppConfig to and from a structure of five string elements for
 * kotlinx.serialization. serialize writes the elements in descriptor order, from index 0 to 4.
 * deserialize accepts them in whatever order the decoder reports and records each one in a
 * bitmask. It then requires all five before filling a fresh MoreAppConfig through its property
 * setters. The descriptor, serialize, deserialize and childSerializers must all agree on the same
 * index for each field.
 */
package app.config.moreapps

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.json.JsonNames

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object MoreAppConfigSerializer : GeneratedSerializer<MoreAppConfig> {
    /**
     * Element order sets the indices 0 to 4 that the other members use, so reordering or adding an
     * element means updating every member. JsonNames lets a Json decoder also accept the key
     * icon_url for element 3.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.meltetia.sponge.data.model.config.moreapps.MoreAppConfig") {
        element<String>("id")
        element<String>("title")
        element<String>("description")
        element<String>("iconUrl", listOf(JsonNames("icon_url")))
        element<String>("url")
    }

    override fun serialize(encoder: Encoder, value: MoreAppConfig) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.id)
        output.encodeStringElement(descriptor, 1, value.title)
        output.encodeStringElement(descriptor, 2, value.description)
        output.encodeStringElement(descriptor, 3, value.iconUrl)
        output.encodeStringElement(descriptor, 4, value.url)
        output.endStructure(descriptor)
    }

    /**
     * Gives one String serializer per descriptor element, in the same order as the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer()
        )
    }

    override fun deserialize(decoder: Decoder): MoreAppConfig {
        val input = decoder.beginStructure(descriptor)

        var loop = true
        // Bit n is set once element n has been decoded. For example, reading only id and url gives
        // 0x1 or 0x10, which is 0x11 (17).
        var seen = 0
        var id: String? = null
        var title: String? = null
        var description: String? = null
        var iconUrl: String? = null
        var url: String? = null

        while (loop) {
            // Returns -1 once the input has no more elements. If a key appears twice, the later
            // value overwrites the earlier one and its bit stays set.
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> loop = false

                0 -> {
                    id = input.decodeStringElement(descriptor, 0)
                    seen = seen or 0x1
                }

                1 -> {
                    title = input.decodeStringElement(descriptor, 1)
                    seen = seen or 0x2
                }

                2 -> {
                    description = input.decodeStringElement(descriptor, 2)
                    seen = seen or 0x4
                }

                3 -> {
                    iconUrl = input.decodeStringElement(descriptor, 3)
                    seen = seen or 0x8
                }

                4 -> {
                    url = input.decodeStringElement(descriptor, 4)
                    seen = seen or 0x10
                }

                else -> throw SerializationException("An unknown field for index $index")
            }
        }

        input.endStructure(descriptor)

        // 31 is 0x1f, meaning all five bits are set. With seen at 17, the check fails, and the
        // missing-field exception names title, description and iconUrl.
        if (31 != seen and 0x1f) {
            throwMissingFieldException(seen, 31, descriptor)
        }

        // The !! checks below cannot fail once the mask check passes, because each bit is set only
        // alongside its assignment.
        val config = MoreAppConfig()
        config.id = id!!
        config.title = title!!
        config.description = description!!
        config.iconUrl = iconUrl!!
        config.url = url!!
        return config
    }
}
