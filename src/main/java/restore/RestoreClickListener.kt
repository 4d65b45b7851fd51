/*
 * Handles clicks on the restore screen, with the branch chosen by the index given at construction.
 * Index 0 refreshes the activity's state. Any other index opens a chooser for a pre-filled support
 * email, with a fixed subject and a body that carries the app version.
 */
package restore

import android.content.Intent
import android.net.Uri
import android.view.View
import com.meltetia.sponge.ui.pages.settings.subscription.restore.RestorePurchaseActivity
import np.NPFog

class RestoreClickListener(private val activity: RestorePurchaseActivity, private val i: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (i) {
            0 -> {
                activity.refreshState()
            }
            else -> {
                val launchIntent = Intent("android.intent.action.SENDTO").setData(Uri.parse("mailto:support@mail.example"))
                val intent = Intent("android.intent.action.SEND")
                intent.putExtra("android.intent.extra.EMAIL", arrayOf("support@mail.example"))
                intent.putExtra("android.intent.extra.SUBJECT", "Sponge Support")
                intent.putExtra("android.intent.extra.TEXT", "\n\nVersion: 2.9.0")
                // Setting a SENDTO mailto intent as the selector limits the chooser to email apps,
                // while the SEND intent still carries the address, subject and body extras.
                intent.selector = launchIntent
                activity.startActivity(Intent.createChooser(intent, activity.getString(NPFog.d(2144046237))))
            }
        }
    }
}
