/*
 * Hosts a nested sub menu. The layout's toolbar becomes the activity's action bar, and a child
 * NavHostFragment supplies the screens whose labels become the toolbar title. On entry, and before
 * every up press, args.requestCode is written under "RESULT_REQUEST_CODE" into the previous back
 * stack entry's saved state, so the screen below can read it. A destination listener on the child
 * controller decides whether the toolbar's up button pops the inner graph or leaves the host. The
 * listener is removed when the view lifecycle is destroyed.
 */
package jp.co.ixvano.areainfo.presentation.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.transition.TransitionFragment
import app.ui.binding.FragmentSubMenuHostBinding
import jp.co.ixvano.areainfo.R
import app.navigation.args.SubMenuHostFragmentArgs

class SubMenuHostFragment : TransitionFragment(R.layout.fragment_sub_menu_host) {

    /**
     * These are the navigation arguments this fragment was opened with; requestCode is the only
     * field read here.
     */
    private val args: SubMenuHostFragmentArgs by navArgs()

    private var binding: FragmentSubMenuHostBinding? = null

    /**
     * This is a non-null view of binding. It is usable only between onCreateView and onDestroyView
     * and throws at any other time.
     */
    private val _binding: FragmentSubMenuHostBinding
        get() = binding!!

    /**
     * Back presses call popBackStack() on this fragment's controller. The callback is tied to this
     * fragment's lifecycle and is never registered when the activity is not an AppCompatActivity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (getHostActivity() as? AppCompatActivity)?.also { activity ->
            activity.onBackPressedDispatcher.addCallback(
                owner = this,
                onBackPressed = {
                    findNavController().popBackStack()
                }
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment system adds the returned root to container
        // itself.
        binding = FragmentSubMenuHostBinding.inflate(inflater, container, false)

        val root: ConstraintLayout = _binding.root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Stores args.requestCode under "RESULT_REQUEST_CODE" on the previousBackStackEntry, if
        // there is one. The same key is written again before every popBackStack() call below.
        findNavController().previousBackStackEntry?.savedStateHandle
            ?.set("RESULT_REQUEST_CODE", args.requestCode)

        // Unlike in onCreate, this cast is unchecked, so the host activity must be an
        // AppCompatActivity by this point.
        val activity = getHostActivity() as AppCompatActivity
        activity.setSupportActionBar(_binding.toolbar)

        // The child fragment manager owns the nested NavHostFragment. Its controller is separate
        // from the one findNavController() returns for this fragment.
        val navHostFragment = childFragmentManager
            .findFragmentById(R.id.container_fgmt_sub_menu) as NavHostFragment

        // The title is left empty if the child graph has no current destination yet.
        activity.supportActionBar?.title =
            navHostFragment.navController.currentDestination?.label

        val listener = NavController.OnDestinationChangedListener { controller, destination, _ ->
            destination.label?.also { label ->
                if (label.isNotBlank()) {
                    _binding.toolbar.setTitle(destination.label)
                }
            }

            // On the sub menu's start destination, "up" leaves this host; otherwise it goes up inside it.
            if (destination.id == controller.graph.startDestination) {
                _binding.toolbar.setNavigationOnClickListener {
                    // This is the outer controller, so the pop removes this whole host from the
                    // back stack.
                    findNavController().also { navController ->
                        navController.previousBackStackEntry?.savedStateHandle
                            ?.set("RESULT_REQUEST_CODE", args.requestCode)

                        navController.popBackStack()
                    }
                }
            } else {
                _binding.toolbar.setNavigationOnClickListener {
                    // controller is the child one, so the pop steps back inside the sub menu, and
                    // the key is stored on the previous child entry.
                    controller.previousBackStackEntry?.savedStateHandle
                        ?.set("RESULT_REQUEST_CODE", args.requestCode)

                    controller.popBackStack()
                }
            }
        }
        navHostFragment.navController.addOnDestinationChangedListener(listener)
        // The listener is tied to the view lifecycle because it touches _binding, which stops
        // being valid once the view is gone.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) navHostFragment.navController.removeOnDestinationChangedListener(listener)
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This releases the view binding, because the fragment can outlive its view.
        binding = null
    }
}
