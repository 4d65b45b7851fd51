package com.meltetia.sponge.ui.pages.success

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs

/** Arguments of the success screen: the bytes freed and the number of items chosen. */
data class SuccessFragmentArgs(val size: Long, val count: Int) : NavArgs {
    fun toBundle(): Bundle = bundleOf("size" to size, "count" to count)

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SuccessFragmentArgs {
            bundle.classLoader = SuccessFragmentArgs::class.java.classLoader
            require(bundle.containsKey("size")) { "Required argument \"size\" is missing and does not have an android:defaultValue" }
            require(bundle.containsKey("count")) { "Required argument \"count\" is missing and does not have an android:defaultValue" }
            return SuccessFragmentArgs(bundle.getLong("size"), bundle.getInt("count"))
        }
    }
}
