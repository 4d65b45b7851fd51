package com.meltetia.sponge.ui.pages.clarification

import android.os.CountDownTimer

/** Counts the seconds left on the backup clarification screen, then goes on by itself. */
class CountdownTimer(private val fragment: BackupClarificationFragment) : CountDownTimer(10_000L, 1_000L) {

    override fun onTick(millisUntilFinished: Long) {
        fragment.binding.textView.text = ((millisUntilFinished + 999) / 1000).toString()
    }

    override fun onFinish() {
        ClarificationClickListener.goOn(fragment)
    }
}
