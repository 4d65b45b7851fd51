package app.task

import android.content.Intent
import android.os.Looper
import android.os.RemoteException
import android.util.Log
import app.actions.ActionClickListener
import app.bindings.ActionSheetBinding
import app.bindings.ChipCardBinding
import app.fenbevex.FenbeVexCallback
import app.dialogs.DialogConfig
import app.functions.FragmentAction
import app.functions.SimpleAction
import app.launcher.DialogLauncher
import app.lifecycle.LifecycleActionClickListener
import app.listeners.SheetClickListener
import app.media.MediaType
import app.review.db.AppsRepository
import app.review.db.CategoryItemBinding
import com.google.android.material.card.MaterialCardView
import com.meltetia.sponge.ui.pages.about.AboutFragment
import com.meltetia.sponge.ui.pages.clean.swipe.FenbeVexFragment
import com.meltetia.sponge.ui.pages.settings.customizecleanpage.CustomizeCleanPageActivity
import com.meltetia.sponge.ui.pages.settings.subscription.purchase.PurchaseSubscriptionActivity
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.cancel

class FenbeVexFunction(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val switchId: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), () -> Any? {

    override fun invoke(): Any? {
        return when (switchId) {
            0 -> {
                // Cancels the database scope, stops multi-instance invalidation and closes the connections
                val database = receiver as J0.A_2
                database.a.cancel()
                val client = database.e().i
                if (client != null) {
                    var shouldSync = false
                    if (client.e.compareAndSet(false, true)) {
                        val tracker = client.b
                        val observer = client.i
                        val lock = tracker.e
                        lock.lock()
                        val removed: J0.s_2?
                        try {
                            removed = tracker.d.remove(observer) as J0.s_2?
                        } finally {
                            lock.unlock()
                        }
                        if (removed != null) {
                            val counter = tracker.c.h
                            val tableIds = removed.b
                            val counterLock = counter.a
                            counterLock.lock()
                            try {
                                var changed = false
                                for (tableId in tableIds) {
                                    if (counter.b[tableId]-- == 1L) {
                                        counter.d = true
                                        changed = true
                                    }
                                }
                                if (changed || counter.d || counter.f) {
                                    shouldSync = true
                                }
                            } finally {
                                counterLock.unlock()
                            }
                            if (shouldSync) {
                                J0.E_2.y(J0.i_2(tracker, null))
                            }
                        }
                        try {
                            client.g?.C(client.j, client.f)
                        } catch (e: RemoteException) {
                            Log.w("ROOM", "Cannot unregister multi-instance invalidation callback", e)
                        }
                        client.c.unbindService(client.k_2)
                    }
                }
                val connectionManager = database.d
                (connectionManager.f as L0.b_2).close()
                (connectionManager.g as S0.b_2?)?.close()
                Unit
            }
            1 -> Thread.currentThread().name.startsWith("Firebase Background Thread #")
            2 -> Thread.currentThread().name.startsWith("Firebase Blocking Thread #")
            3 -> !Looper.getMainLooper().isCurrentThread
            4 -> {
                (receiver as d.x_2).e()
                Unit
            }
            5 -> {
                (receiver as d.x_2).e()
                Unit
            }
            6 -> {
                val fragment = receiver as AboutFragment
                val directions = y0.a_2(2131296316)
                com.bumptech.glide.c_2.y(F2.e_2.n(fragment), directions)
                Unit
            }
            7 -> {
                FenbeVexFragment.observeViewModelState(receiver as FenbeVexFragment)
                Unit
            }
            8 -> {
                val fragment = receiver as FenbeVexFragment
                fragment.startActivity(Intent(fragment.requireContext(), CustomizeCleanPageActivity::class.java))
                Unit
            }
            9 -> {
                val fragment = receiver as FenbeVexFragment
                if (!fragment.preferences.getPremium()) {
                    val sheet = CategoryItemBinding(fragment.requireContext(), 14)
                    val dialog = sheet.bottomSheetDialog as X2.j
                    dialog.g().H(3)
                    dialog.show()
                    val binding = sheet.binding as AppsRepository
                    (binding.firstCard as MaterialCardView).setOnClickListener(SheetClickListener(sheet, 0))
                    val listener = SheetClickListener(sheet, 1)
                    (binding.secondCard as MaterialCardView).setOnClickListener(listener)
                } else {
                    val sheet = CategoryItemBinding(fragment.requireContext(), 13)
                    val callback = FenbeVexCallback(fragment, 1)
                    val dialog = sheet.dialog as X2.j
                    dialog.g().H(3)
                    dialog.show()
                    val binding = sheet.binding as ActionSheetBinding
                    binding.actionButton.setOnClickListener(ActionClickListener(2, sheet, callback))
                    val listener = LifecycleActionClickListener(sheet, 6)
                    binding.dismissButton.setOnClickListener(listener)
                }
                Unit
            }
            10 -> {
                val fragment = receiver as FenbeVexFragment
                if (!fragment.preferences.getPremium()) {
                    ChipCardBinding(fragment.requireContext()).show(fragment.viewModel.options().selected())
                } else {
                    CategoryItemBinding(fragment.requireContext(), 24).show(
                        fragment.viewModel.options().selected(),
                        FenbeVexCallback(fragment, 0)
                    )
                }
                Unit
            }
            11 -> {
                val fragment = receiver as FenbeVexFragment
                if (!fragment.preferences.getPremium()) {
                    val intent = Intent(fragment.requireContext(), PurchaseSubscriptionActivity::class.java)
                    intent.putExtra("source", "feature_share_item")
                    fragment.startActivity(intent)
                } else {
                    fragment.analytics.logEvent(I3.b_2.d(), "share_feature_use")
                    val item = fragment.viewModel.currentItem()
                    val mimeType = if (item.type == MediaType.IMAGE) "image/*" else "video/*"
                    val intent = Intent()
                    intent.action = "android.intent.action.SEND"
                    val preferences = fragment.preferences
                    val defaultText = preferences.defaultShareText
                    val text = preferences.sharedPreferences.getString("media_share_text", defaultText)!!
                    intent.putExtra("android.intent.extra.TEXT", text)
                    intent.type = mimeType
                    intent.putExtra("android.intent.extra.STREAM", item.uri)
                    intent.addFlags(1)
                    fragment.startActivity(Intent.createChooser(intent, fragment.getString(2131952079)))
                }
                Unit
            }
            else -> {
                val fragment = receiver as FenbeVexFragment
                val context = fragment.requireContext()
                val config = DialogConfig(context)
                config.color = com.bumptech.glide.c_2.x(context, 2130903976)
                config.title = fragment.getString(2131951755)
                config.message = fragment.getString(2131951756)
                config.positiveText = fragment.getString(2131951755)
                config.negativeText = fragment.getString(2131951690)
                config.onPositive = FragmentAction(fragment, 3)
                config.onNegative = SimpleAction(9)
                DialogLauncher(config, 21).show()
                Unit
            }
        }
    }
}
