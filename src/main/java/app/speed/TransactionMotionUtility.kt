/*
 * Drives a MotionLayout that swaps between keyed layouts, recording the shown keys in a bit mask.
 * The constructor maps each key to a transition id. refreshTransitions must run against the layout
 * first: until then every resolved transition is -1, and swapLayoutIfPossible and
 * hideLayoutIfPossible do nothing. Showing a key first plays the shown key's transition in
 * reverse, then a one-shot listener plays the new key's transition forward. Hiding works the same
 * way and can bring shownKey back when alwaysShowing is true, and the mask changes when each
 * animation starts, not when it ends.
 */
package app.speed

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.event.LayoutHelper
import app.util.clearBit
import app.util.isBitSet
import app.util.logMessage
import app.util.noBitsOutside
import app.util.setBit

class TransactionMotionUtility(
    private val tag: String,
    transactionIds: Map<Int, Int>,
    private var shownKey: Int?,
) {

    // bit set of the keys whose layouts are currently shown
    private var visibilityMask: Int = 0
    /**
     * Every key starts with resolvedTransition -1 and gets a usable id only after
     * refreshTransitions.
     */
    private val transactions: Map<Int, Transaction> = transactionIds.mapValues { Transaction(it.value) }
    /**
     * Fixes the scan order for swapLayout, so if several bits are set, the first key in map order
     * is the one hidden.
     */
    private val keys = transactionIds.keys.toTypedArray()
    /**
     * Starts false, so hideLayout takes the plain-hide branch until setAlwaysShowing(true) is
     * called.
     */
    private val _alwaysShowing = MutableLiveData(false)

    val alwaysShowing: LiveData<Boolean> = _alwaysShowing

    /**
     * Plays the hide of hideKey and chains the show of show after it. hideKey 0 or hideTransaction
     * -1 means there is nothing to hide, so the new layout animates in at once.
     */
    private fun swapWithListener(
        layout: MotionLayout,
        hideKey: Int,
        hideTransaction: Int,
        show: Int,
        showTransaction: Int,
    ) {
        if (hideKey == 0 || hideTransaction == -1) {
            finishShow(layout, show, showTransaction)
            return
        }
        finishHide(layout, hideKey, hideTransaction)
        // the new layout is shown once the hide transition has completed
        layout.setTransitionListener(LayoutHelper.INSTANCE.createListener(true) { _, _ ->
            finishShow(layout, show, showTransaction)
        })
    }

    /**
     * Shows key by swapping it with the first shown key, and does nothing if key is already in the
     * mask or layout is null. Example: keys [1, 2] with 1 shown and swapLayout(layout, 2, t2): the
     * loop finds 1 and hides it with its own transition, then the listener plays t2 and sets bit
     * 2.
     */
    private fun swapLayout(
        layout: MotionLayout?,
        key: Int,
        resolvedTransaction: Int,
    ) {
        logMessage("TransactionMotionUtility($tag)", "swapLayout: opening = $key, isOpening = ${visibilityMask.isBitSet(key)}")
        if (visibilityMask.isBitSet(key)) return
        var closing = false
        layout?.let {
            for (pKey in keys) {
                if (!visibilityMask.isBitSet(pKey)) continue
                // A shown key whose transition is still unresolved yields -1, so swapWithListener
                // skips the hide step.
                val resolved = transactions[pKey]?.resolvedTransition ?: -1
                swapWithListener(
                    layout = it,
                    hideKey = pKey,
                    hideTransaction = resolved,
                    show = key,
                    showTransaction = resolvedTransaction,
                )
                closing = true
                break
            }
            logMessage("TransactionMotionUtility($tag)", "swapLayout: done = $closing")
            // No key was shown, so the new layout animates in with nothing to hide first.
            if (!closing)
                swapWithListener(
                    layout = it,
                    hideKey = 0,
                    hideTransaction = -1,
                    show = key,
                    showTransaction = resolvedTransaction,
                )
        }

    }

    /**
     * Asks the layout for each transaction's id; a null layout leaves all of them at -1.
     */
    fun refreshTransitions(layout: MotionLayout?) {
        layout?.let {
            for ((_, transaction) in transactions) {
                transaction.resolveTransition(it)
            }
        }
    }

    /**
     * -1 covers both an unknown key and a key not yet resolved, and in either case the call is
     * ignored.
     */
    fun swapLayoutIfPossible(layout: MotionLayout?, key: Int) {
        val resolvedTransaction = transactions[key]?.resolvedTransition ?: -1
        logMessage(
            "TransactionMotionUtility($tag)",
            "swapLayoutIfPossible: key = $key, transaction = $resolvedTransaction"
        )
        if (resolvedTransaction != -1) {
            swapLayout(layout, key, resolvedTransaction)
        }
    }

    /**
     * Clearing the listener first stops an earlier one-shot listener from firing for this
     * transition. Progress 1 followed by transitionToStart plays the transition in reverse, and
     * the key leaves the mask before the animation ends.
     */
    private fun finishHide(
        layout: MotionLayout,
        key: Int,
        hideTransactionId: Int,
    ) {
        layout.setTransitionListener(null)
        layout.setProgress(1f)
        layout.setTransition(hideTransactionId)
        layout.transitionToStart()
        visibilityMask = visibilityMask.clearBit(key)
    }

    /**
     * Mirror of finishHide: starts at progress 0, plays to the end and marks key as shown at once.
     */
    private fun finishShow(
        layout: MotionLayout,
        key: Int,
        showTransactionId: Int,
    ) {
        layout.setTransitionListener(null)
        layout.setProgress(0f)
        layout.setTransition(showTransactionId)
        layout.transitionToEnd()
        visibilityMask = visibilityMask.setBit(key)
    }

    /**
     * MutableLiveData.value may only be set on the main thread.
     */
    fun setAlwaysShowing(alwaysShowing: Boolean) {
        _alwaysShowing.value = alwaysShowing
    }

    private data class Transaction(val transactionId: Int) {
        var resolvedTransition: Int = -1
            private set

        fun resolveTransition(mo: MotionLayout) {
            resolvedTransition = mo.getTransition(transactionId).id
        }
    }

    /**
     * Hides finishHideKey. Unless onFinishHideTransactionId is 0 or onFinishShowTransactionId is
     * -1, it then shows the key passed as onFinishHideTransactionId after the hide, using
     * onFinishShowTransactionId as its transition.
     */
    private fun hideWithListener(
        layout: MotionLayout,
        onFinishHideTransactionId: Int,
        onFinishShowTransactionId: Int,
        finishHideKey: Int,
        layoutFinishHideTransactionId: Int,
    ) {
        finishHide(layout, finishHideKey, layoutFinishHideTransactionId)
        if (onFinishHideTransactionId == 0 || onFinishShowTransactionId == -1) {
            return
        }
        layout.setTransitionListener(LayoutHelper.INSTANCE.createListener(true) { _, _ ->
            finishShow(layout, onFinishHideTransactionId, onFinishShowTransactionId)
        })
    }

    private fun hideLayout(
        layout: MotionLayout?,
        key: Int,
        resolvedTransaction: Int,
    ) {
        logMessage("TransactionMotionUtility($tag)", "hideLayout: closing = $key, isClosing = ${!visibilityMask.isBitSet(key)}")
        if (!visibilityMask.isBitSet(key)) return
        val keysWithoutClosingKey = keys.filter { it != key }.toIntArray()
        val currentVisibleLayout = visibilityMask
        // When noBitsOutside over the other keys returns false, only this key's bit is cleared and
        // no transition plays.
        if (currentVisibleLayout.noBitsOutside(*keysWithoutClosingKey).not()) {
            logMessage(
                "TransactionMotionUtility($tag)",
                "hideLayout: require close [$key], but an message showing. this is illegal state."
            )
            visibilityMask = visibilityMask.clearBit(key)
            return
        }
        if (layout != null) {
            logMessage("TransactionMotionUtility($tag)", "hideLayout: isAlwaysShowing = ${alwaysShowing.value}")
            // With alwaysShowing on, shownKey is brought back after the hide. If shownKey is null,
            // neither the hide nor the mask update happens.
            if (alwaysShowing.value == true) {
                shownKey?.let {
                    hideWithListener(
                        layout = layout,
                        onFinishHideTransactionId = it,
                        onFinishShowTransactionId = transactions[it]?.resolvedTransition ?: -1,
                        finishHideKey = key,
                        layoutFinishHideTransactionId = resolvedTransaction,
                    )
                }
            } else {
                // 0 and -1 tell hideWithListener to stop after the hide.
                hideWithListener(
                    layout = layout,
                    onFinishHideTransactionId = 0,
                    onFinishShowTransactionId = -1,
                    finishHideKey = key,
                    layoutFinishHideTransactionId = resolvedTransaction,
                )
            }
        }
    }

    /**
     * Same -1 rule as swapLayoutIfPossible.
     */
    fun hideLayoutIfPossible(layout: MotionLayout?, key: Int) {
        val resolvedTransaction = transactions[key]?.resolvedTransition ?: -1
        logMessage(
            "TransactionMotionUtility($tag)",
            "hideLayoutIfPossible: key = $key, transaction = $resolvedTransaction"
        )
        if (resolvedTransaction != -1) {
            hideLayout(layout, key, resolvedTransaction)
        }
    }
}
