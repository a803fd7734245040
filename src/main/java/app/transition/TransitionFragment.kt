/*
 * Base Fragment that gives subclasses navigation-aware saved state, accessors that throw when the
 * fragment is detached, activity and URL launching with an optional failure toast, a depth-first
 * fragment search, and slide animators sized at run time. onViewCreated ties an observer to the
 * current back stack entry, and each time that entry resumes, subclasses get its SavedStateHandle
 * through onSavedStateAvailable. The slide animators read the parent fragment's view through
 * getHostFragment, so a fragment without a parent fragment throws when it uses one of those
 * resources.
 */
package app.transition

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.fragment.findNavController

import app.res.AnimatorRes
import app.util.ApiLevel
import app.util.SdkChecker

abstract class TransitionFragment
/**
 * JvmOverloads gives Java callers a no-argument constructor; with 0, the base Fragment inflates no
 * layout.
 */
@JvmOverloads constructor(
    @LayoutRes contentLayoutId: Int = 0
) : Fragment(contentLayoutId) {

    // Runs each time the back stack entry reaches ON_RESUME, so it can run many times during one
    // view's life. The default does nothing.
    open fun onSavedStateAvailable(savedStateHandle: SavedStateHandle) {

    }

    // TargetApi only silences lint; requireActivity throws IllegalStateException when the fragment
    // is not attached.
    @TargetApi(Build.VERSION_CODES.R)
    private fun requireActivityCompat(): Activity = requireActivity()

    // requireNotNull throws IllegalArgumentException instead, so the exception type depends on the
    // API level.
    private fun getActivityOrThrow(): Activity =
        requireNotNull(activity)

    //if system version is R or later, use `requireActivityCompat()`
    //if system version is Q or lower, use the `getActivityOrThrow()`
    fun getHostActivity(): Activity = if (SdkChecker.INSTANCE.isAtLeast(ApiLevel.XI))
        requireActivityCompat()
    else
        getActivityOrThrow()

    // requireContext throws IllegalStateException when detached.
    @TargetApi(Build.VERSION_CODES.R)
    private fun requireContextCompat(): Context = requireContext()

    // Throws IllegalArgumentException when detached.
    private fun getContextOrThrow(): Context =
        requireNotNull(context)

    //if system version is R or later, use `requireContextCompat()`
    //if system version is Q or lower, use the `getContextOrThrow()`
    fun getSafeContext(): Context = if (SdkChecker.INSTANCE.isAtLeast(ApiLevel.XI))
        requireContextCompat()
    else
        getContextOrThrow()

    @TargetApi(Build.VERSION_CODES.R)
    private fun requireParentFragmentCompat(): Fragment = requireParentFragment()

    // Throws IllegalArgumentException for a fragment with no parent, where requireParentFragment
    // throws IllegalStateException.
    private fun getParentFragmentOrThrow(): Fragment = requireNotNull(parentFragment)

    //if system version is R or later, use `requireParentFragmentCompat()`
    //if system version is Q or lower, use the `getParentFragmentOrThrow()`
    fun getHostFragment(): Fragment = if (SdkChecker.INSTANCE.isAtLeast(ApiLevel.XI))
        requireParentFragmentCompat()
    else
        getParentFragmentOrThrow()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a current entry, no observer is registered and onSavedStateAvailable never runs
        // for this view.
        val navBackStackEntry = findNavController().currentBackStackEntry ?: return
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> onSavedStateAvailable(navBackStackEntry.savedStateHandle)
                else -> Unit
            }
        }
        // The registry brings a new observer up to the entry's current state, so if the entry is
        // already resumed, the hook runs at once.
        navBackStackEntry.lifecycle.addObserver(observer)
        // Removing the observer when the view is destroyed keeps it from outliving the view. It
        // also stops a second copy being added when the view is recreated, which would call the
        // hook twice per resume.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) navBackStackEntry.lifecycle.removeObserver(observer)
        })
    }

    // Returns what startActivitySafely reports. A false result shows the toast unless
    // showToastIfFailedId stays -1, and getSafeContext throws if the fragment is detached.
    protected fun tryOpenActivity(
        tag: String,
        intent: Intent,
        options: Bundle? = null,
        @StringRes showToastIfFailedId: Int = -1
    ): Boolean {
        val result = ui.ContextUtilsKt.startActivitySafely(
            getSafeContext(),
            tag,
            intent,
            options
        )
        if (!result && showToastIfFailedId != -1) {
            ui.ContextUtilsKt.showToast(getSafeContext(), showToastIfFailedId)
        }
        return result
    }

    protected fun tryOpenUrl(
        tag: String,
        url: String,
        @StringRes showToastIfFailedId: Int
    ): Boolean {
        // Uri.parse does not validate the URL, so a bad URL shows up only as a false result from
        // startActivitySafely.
        val result = ui.ContextUtilsKt.startActivitySafely(
            getSafeContext(),
            tag,
            Intent(Intent.ACTION_VIEW, Uri.parse(url)),
            null
        )
        // Unlike tryOpenActivity, this has no default, but -1 still turns the toast off.
        if (!result && showToastIfFailedId != -1) {
            ui.ContextUtilsKt.showToast(getSafeContext(), showToastIfFailedId)
        }
        return result
    }

    // searches the host activity's fragments and, below each of them, its child fragments
    fun findFragment(predicate: (Fragment) -> Boolean): Fragment? {
        val hostActivity = getHostActivity()
        // AppCompatActivity extends FragmentActivity, so both branches read the same manager; any
        // other Activity gives an empty list and a null result.
        val fragments: List<Fragment> = if (hostActivity is AppCompatActivity)
            hostActivity.supportFragmentManager.fragments
        else if (hostActivity is FragmentActivity)
            hostActivity.supportFragmentManager.fragments
        else
            emptyList()
        if (fragments.isEmpty()) return null
        // Depth-first: each top-level fragment is tested before its children, and the first match
        // wins.
        for (fragment in fragments) {
            if (predicate(fragment)) return fragment
            val childFragment = ui.ViewUtilsKt.findFragment(fragment.childFragmentManager, predicate)
            if (childFragment != null) return childFragment
        }
        return null
    }

    // For the six slide resources, the first ObjectAnimator on the matching translation property
    // gets new values from the parent fragment's view size, so the slide spans that view. Example:
    // a parent height of 800 makes slideInFromBottom run translationY from 800f to 0f, and a width
    // of 400 makes slideOutToLeft run translationX from 0f to -400f. Any other resource goes to
    // Fragment's default.
    override fun onCreateAnimator(transit: Int, enter: Boolean, nextAnim: Int): Animator? {
        return when (nextAnim) {
            AnimatorRes.slideInFromBottom -> {
                // The cast throws ClassCastException if the resource's root is not an animator
                // set.
                val animatorSet = AnimatorInflater.loadAnimator(
                    getSafeContext(),
                    nextAnim
                ) as AnimatorSet

                // If no child matches, the set plays the values from the resource. If the parent
                // view is null, both ends become 0f and nothing moves.
                animatorSet.childAnimations.firstOrNull {
                    it is ObjectAnimator && it.propertyName == "translationY"
                }?.let {
                    (it as ObjectAnimator).setFloatValues(getHostFragment().view?.height?.toFloat() ?: 0f, 0f)
                }
                animatorSet
            }

            AnimatorRes.slideOutToBottom -> {
                val animatorSet = AnimatorInflater.loadAnimator(
                    getSafeContext(),
                    nextAnim
                ) as AnimatorSet

                animatorSet.childAnimations.firstOrNull {
                    it is ObjectAnimator && it.propertyName == "translationY"
                }?.let {
                    (it as ObjectAnimator).setFloatValues(0f, getHostFragment().view?.height?.toFloat() ?: 0f)
                }
                animatorSet
            }

            AnimatorRes.slideInFromLeft -> {
                val animatorSet = AnimatorInflater.loadAnimator(
                    getSafeContext(),
                    nextAnim
                ) as AnimatorSet

                animatorSet.childAnimations.firstOrNull {
                    it is ObjectAnimator && it.propertyName == "translationX"
                }?.let {
                    (it as ObjectAnimator).setFloatValues(-(getHostFragment().view?.width?.toFloat() ?: 0f), 0f)
                }
                animatorSet
            }

            AnimatorRes.slideOutToLeft -> {
                val animatorSet = AnimatorInflater.loadAnimator(
                    getSafeContext(),
                    nextAnim
                ) as AnimatorSet

                animatorSet.childAnimations.firstOrNull {
                    it is ObjectAnimator && it.propertyName == "translationX"
                }?.let {
                    (it as ObjectAnimator).setFloatValues(0f, -(getHostFragment().view?.width?.toFloat() ?: 0f))
                }
                animatorSet
            }

            AnimatorRes.slideInFromRight -> {
                val animatorSet = AnimatorInflater.loadAnimator(
                    getSafeContext(),
                    nextAnim
                ) as AnimatorSet

                animatorSet.childAnimations.firstOrNull {
                    it is ObjectAnimator && it.propertyName == "translationX"
                }?.let {
                    (it as ObjectAnimator).setFloatValues(getHostFragment().view?.width?.toFloat() ?: 0f, 0f)
                }
                animatorSet
            }

            AnimatorRes.slideOutToRight -> {
                val animatorSet = AnimatorInflater.loadAnimator(
                    getSafeContext(),
                    nextAnim
                ) as AnimatorSet

                animatorSet.childAnimations.firstOrNull {
                    it is ObjectAnimator && it.propertyName == "translationX"
                }?.let {
                    (it as ObjectAnimator).setFloatValues(0f, getHostFragment().view?.width?.toFloat() ?: 0f)
                }
                animatorSet
            }

            else -> super.onCreateAnimator(transit, enter, nextAnim)
        }
    }
}
