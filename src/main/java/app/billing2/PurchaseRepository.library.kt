package app.billing2

// Library internals that R8 merged into PurchaseRepository, taken out of it because they read the libraries'
// private members or classes that are not served; kept here, out of the build (README).

import android.view.View
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout

    }

    override fun b(sender: n.l_2?) {
        when (kind) {
            7 -> {
            }

            else -> {
                val actionMenuView = delegate as ActionMenuView
                val callback: l0.h_2? = actionMenuView.C
                callback?.b(sender)
            }
        }
    }

    override fun c(): Any {
        val config = delegate as e4.c_2
        val autoService = config.a as B1.f_2
        val language = config.b as B1.f_2
        val processor = config.c as B1.f_2
        val source = config.d as B1.f_2
        val stdOut = config.e as y1.k
        val stdErr = config.f as y1.k
        val framerate = config.g as f5.h_2
        return y1.o_2(
            autoService,
            language,
            processor,
            source,
            stdOut,
            stdErr,
            framerate,
        )
    }

    override fun d(gravity: View): Boolean {
        val drawerLayout = delegate as DrawerLayout

        if (!DrawerLayout.m(gravity) || drawerLayout.i(gravity) == 2) {
            return false
        }
        drawerLayout.d(gravity, true)
        return true
    }

    override fun e(eventId: n.l_2?, animCallback: n.n_2?) {
        val presenter = delegate as n.f_2
        presenter.f.removeCallbacksAndMessages(eventId)

    fun requestRefresh() {
        (delegate as o0.A_2).d.R()
    }

    fun dispatchEvent(userEvent_: s1.e_2?) {
        (delegate as y7.t_2).B(userEvent_!!)
    }

    override fun n(eventId: n.l_2?, animCallback: n.n_2?) {
        val presenter = delegate as n.f_2

        presenter.f.removeCallbacksAndMessages(null)

        // Find the hovered menu and hand the following one, if any, to the delayed task.
        val events = presenter.p
        val targetIndex = events.indexOfFirst { (it as n.e_2).b === eventId }
        if (targetIndex == -1) return

        val parentMenu = if (targetIndex + 1 < events.size) events[targetIndex + 1] as n.e_2 else null

        val removeTask = O2.x0_2(this, parentMenu, animCallback, eventId, 9)

        val closeDelay: Long = 200
        val when1 = SystemClock.uptimeMillis() + closeDelay

        presenter.f.postAtTime(removeTask, eventId, when1)
    }


    override fun zza(): Any {
        return (delegate as z3.c_2).zza() as y3.e_2? ?: throw NullPointerException(
            "Cannot return null from a non-@Nullable @Provides method"
        )
    }

    override fun onComplete(task: Task<Any?>) {
        FirebaseInstanceId.j
        (delegate as CountDownLatch).countDown()
    }
