/*
 * Shows mediaList as a pile of SwipeCard views in which the topmost child holds currentIndex and
 * the one beneath it is preloaded with the next item. dispatchAction either animates the top card
 * for KEEP or DELETE, or posts the decision onward. onCardSwiped forwards plain decisions to
 * listener, or adds a card that slides in from the side matching the action. updateCardStack
 * rebinds the cards for a new index. Cards come from recycledCards when one is available.
 */
package com.meltetia.sponge.ui.controls.swipecardstack

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.children
import com.meltetia.sponge.R
import direction.SwipeDirection
import app.settings.includedalbums.FunctionReferenceWrapper
import logging.Logger
import media.ImageItem
import app.mediastore.ImageSource
import preferences.PreferencesStore
import app.media.review.CleanupAction
import swipecallbacks.SwipeCompleteCallback
import swipecard.SwipeCard
import swipecard.SwipeCardPosition
import swipecard.SwipeCardState
import app.fenbevex.FenbeVexDecisionListener
import app.fenbevex.SwipeAction
import fenbevex.SwipeDecision

class SwipeCardStack(context: Context, attributeSet: AttributeSet) : FrameLayout(context, attributeSet) {

    var listener: FenbeVexDecisionListener? = null
    var onIndexChanged: FunctionReferenceWrapper? = null

    /**
     * Must be assigned before updateCardStack or onCardSwiped runs, or reading it throws.
     */
    lateinit var mediaList: List<ImageItem>
    private var looping = false

    /**
     *  Cards available for reuse
     */
    private val recycledCards = ArrayList<SwipeCard>()
    var currentIndex = 0

    /**
     * Pops the most recently recycled card, or builds a new one wired to this stack's
     * swipe-complete and undo-complete handling.
     */
    private val getCard = {
        recycledCards.removeLastOrNull() ?: SwipeCard(context).also {
            it.setOnSwipeComplete(SwipeCompleteCallback(0, this, it))
            it.setOnUndoComplete(this::onUndoComplete)
        }
    }

    private val swipeHelper = PreferencesStore(context)

    /**
     * The side that means DELETE. KEEP uses the opposite side, as directionFor maps it.
     */
    var swipeDirection = SwipeDirection.LEFT

    var swipeEnabled = true


    fun dispatchAction(action: CleanupAction) {
        // Disabled swipes and every action other than KEEP or DELETE skip the animation; the
        // decision is posted to the main looper rather than handled inline.
        if (swipeEnabled.not() || action != CleanupAction.KEEP && action != CleanupAction.DELETE) {
            Handler(Looper.getMainLooper()).post {
                onCardSwiped(SwipeDecision(currentIndex, action))
            }
        }
        else if (children.count() > 0) {
            // In a FrameLayout the last child draws on top, so this is the visible card.
            val card = children.last() as SwipeCard
            // Run the card part of the animation
            val direction = directionFor(action)!!
            when (direction) {
                SwipeDirection.LEFT -> card.binding.motionLayout.setTransition(R.id.trans_sc_left)
                SwipeDirection.RIGHT -> card.binding.motionLayout.setTransition(R.id.trans_sc_right)
            }
            card.binding.motionLayout.transitionToEnd()
        }
    }

    /**
     * With swipeDirection LEFT: DELETE maps to LEFT, KEEP to RIGHT, and any other action to null.
     */
    private fun directionFor(action: CleanupAction): SwipeDirection? {
        return when(action) {
            CleanupAction.KEEP -> {
                when(swipeDirection) {
                    SwipeDirection.LEFT -> SwipeDirection.RIGHT
                    SwipeDirection.RIGHT -> SwipeDirection.LEFT
                }
            }
            CleanupAction.DELETE -> swipeDirection
            else -> null
        }
    }

    private fun onCardSwiped(decision: SwipeDecision) {
        // Disabled swipes, SKIP and MOVE only notify the listener, passing false, on the next
        // main-loop message.
        if (swipeEnabled.not() || decision.action == CleanupAction.SKIP || decision.action == CleanupAction.MOVE) {
            Handler(Looper.getMainLooper()).post {
                listener?.onCardSwiped(decision, false)
            }
        }
        else {
            val card = getCard()
            val direction = directionFor(decision.action)
            // The card is placed off-screen on the side the action swipes toward, then animated to
            // its end state.
            val fallDirection = if (direction == SwipeDirection.LEFT) SwipeCardPosition.OFF_SCREEN_LEFT else SwipeCardPosition.OFF_SCREEN_RIGHT
            card.bind(SwipeCardState(
                cardMedia = mediaList[decision.index].mediaStoreItem,
                index = decision.index,
                total = mediaList.size,
                loop = looping,
                orientation = swipeDirection
            ), fallDirection)
            addView(card)
            // Stored on the card so its completion callback can read the decision it played.
            card.lastDecision = decision
            card.binding.motionLayout.transitionToEnd()
        }
    }

    /** Undo of [action]: the card comes back from the side it left by (KEEP/DELETE with animation), else the stack jumps back. */
    fun onSwipeActionDone(action: SwipeAction) {
        // Example: undoing index 4 sets currentIndex to 5. The animated path later calls
        // onUndoComplete, which rebuilds at 4; the other path rebuilds at 4 immediately.
        currentIndex = action.index + 1
        if (swipeEnabled && directionFor(action.newAction) != null) onCardSwiped(SwipeDecision(action.index, action.newAction))
        else updateCardStack(action.index)
    }

    private fun onUndoComplete(action: CleanupAction) {
        // The action argument is ignored; the stack is rebuilt one step before currentIndex.
        updateCardStack(currentIndex - 1)
    }

    fun updateCardStack(index: Int) {
        currentIndex = index

        if (index < mediaList.size) {
            // Reuses the top card when one exists, so the visible card is rebound in place.
            val card = if (children.count() > 0) children.last() as SwipeCard else getCard()
            Logger.log()
            card.bind(SwipeCardState(
                cardMedia = mediaList[index].mediaStoreItem,
                index = index,
                total = mediaList.size,
                loop = looping,
                orientation = swipeDirection
            ), SwipeCardPosition.CENTER)
            card.setActive(true)
            if (children.count() < 1)
                // Added only when the stack was empty, making it the sole child.
                addView(card, DEFAULT_INDEX)

            if (mediaList[index].mediaStoreItem.mediaType == ImageSource.VIDEO) {
                card.playVideo(0)
            }
            else {
                card.binding.videoView.stopPlayback()
                card.reset()
            }
        }
        // Preloads the next item into the second-from-top card and leaves it inactive with
        // playback stopped.
        if (index < mediaList.size - 1) {
            val card: SwipeCard
            if (children.count() > 1)
                card = children.elementAt(children.count() - 2) as SwipeCard
            else {
                card = getCard()
            }
            card.bind(SwipeCardState(
                cardMedia = mediaList[index + 1].mediaStoreItem,
                index = index + 1,
                total = mediaList.size,
                loop = looping,
                orientation = swipeDirection
            ), SwipeCardPosition.CENTER)
            card.setActive(false)

            card.binding.videoView.stopPlayback()
            card.reset()
            if (children.count() < 2)
                // Index 0 puts it beneath the top card.
                addView(card, DEFAULT_INDEX)
        }
        else {
            if (children.count() > 1) {
                // At the last item there is no next card, so everything below the top child is
                // removed.
                removeViews(DEFAULT_INDEX, children.count() - 1)
            }
        }
        // Keeps at most the three topmost children; for example, 5 children lose the bottom 2.
        if (children.count() > 3) {
            removeViews(DEFAULT_INDEX, children.count() - 3)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }


}
