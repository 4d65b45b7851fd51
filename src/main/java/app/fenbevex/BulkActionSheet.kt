package app.fenbevex

import android.content.Context
import android.view.LayoutInflater
import app.bindings.ActionSheetBinding
import app.bulk.BulkAction
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.meltetia.sponge.R

/** Bottom sheet of the swipe screen that keeps or deletes every item not decided yet; [options] maps each radio button to its action. */
class BulkActionSheet(context: Context) {
    val dialog = BottomSheetDialog(context)
    val radio = ActionSheetBinding.inflate(LayoutInflater.from(context))
    val options = hashMapOf(R.id.bulk_keep to BulkAction.KEEP, R.id.bulk_delete to BulkAction.DELETE)

    init {
        dialog.setContentView(radio.root)
    }
}
