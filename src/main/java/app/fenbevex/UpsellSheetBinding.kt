package app.fenbevex

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView
import com.meltetia.sponge.R

/** View binding of the sheet that offers premium for the bulk action (res/layout/sheet_swipe_upsell.xml). */
class UpsellSheetBinding private constructor(private val root: LinearLayout) : ViewBinding {
    val firstCard: MaterialCardView = root.findViewById(R.id.upsell_premium_card)
    val secondCard: MaterialCardView = root.findViewById(R.id.upsell_close_card)

    override fun getRoot(): LinearLayout = root

    companion object {
        fun inflate(inflater: LayoutInflater) =
            UpsellSheetBinding(inflater.inflate(R.layout.sheet_swipe_upsell, null, false) as LinearLayout)
    }
}
