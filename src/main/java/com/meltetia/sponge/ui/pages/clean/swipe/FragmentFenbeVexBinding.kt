package com.meltetia.sponge.ui.pages.clean.swipe

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.meltetia.sponge.R
import com.meltetia.sponge.ui.controls.header.HeaderView
import com.meltetia.sponge.ui.controls.image.ImagesHorizontalListView
import com.meltetia.sponge.ui.controls.swipecardstack.SwipeCardStack

/** View binding of the swipe screen (res/layout/fragment_swipe.xml). */
class FragmentFenbeVexBinding private constructor(private val root: LinearLayout) : ViewBinding {
    val toolbar: HeaderView = root.findViewById(R.id.swipe_header)
    val loadingLayout: View = root.findViewById(R.id.swipe_loading)
    val contentLayout: View = root.findViewById(R.id.swipe_content)
    val fileInfo: View = root.findViewById(R.id.swipe_file_info)
    val typeLabel: TextView = root.findViewById(R.id.swipe_type)
    val sizeLabel: TextView = root.findViewById(R.id.swipe_size)
    val counterLabel: TextView = root.findViewById(R.id.swipe_counter)
    val cardStack: SwipeCardStack = root.findViewById(R.id.swipe_card_stack)
    val hintView: TextView = root.findViewById(R.id.swipe_hint)
    /** The delete, skip and keep buttons shown while swiping is off. */
    val swipeButtons: View = root.findViewById(R.id.swipe_buttons)
    /** The same buttons, shown instead while swiping is on. */
    val swipeModeButtons: View = root.findViewById(R.id.swipe_mode_buttons)
    val albumsList: RecyclerView = root.findViewById(R.id.swipe_albums)
    val imagesView: ImagesHorizontalListView = root.findViewById(R.id.swipe_images)

    override fun getRoot(): LinearLayout = root

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FragmentFenbeVexBinding(inflater.inflate(R.layout.fragment_swipe, parent, attach) as LinearLayout)
    }
}
