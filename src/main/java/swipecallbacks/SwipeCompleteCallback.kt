package swipecallbacks

import android.os.Handler
import android.os.Looper
import app.media.review.CleanupAction
import app.work.TaskRunnable
import com.meltetia.sponge.ui.controls.swipecardstack.SwipeCardStack
import swipecard.SwipeCard

/** Called when a card of [stack] has been swiped off (kind 0): the stack records the decision and shows the next item. */
class SwipeCompleteCallback(private val kind: Int, private val stack: SwipeCardStack, private val card: SwipeCard) : (CleanupAction) -> Unit {
    override fun invoke(action: CleanupAction) {
        Handler(Looper.getMainLooper()).post(TaskRunnable(12, stack, action))
    }
}
