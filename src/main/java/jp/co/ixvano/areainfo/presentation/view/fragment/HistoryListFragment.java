/*
 * Shows the saved history as a list and sends a picked entry back to the previous screen.
 * onViewCreated writes this screen's request code into the previous back stack entry's
 * SavedStateHandle, sets up the toolbar and RecyclerView, and observes the view model. Each list
 * emission updates the delete action, the empty text and the adapter, then goes to submitList, and
 * diff results from getDiffResult are dispatched to the same adapter. A click writes either an id
 * with a serialized location or an error message id into that handle, then pops back.
 * onSavedStateAvailable clears all history when the delete dialog's result matches.
 */
package jp.co.ixvano.areainfo.presentation.view.fragment;

import app.ui.adapter.HistoryAdapter;
import app.ui.adapter.HistoryIconAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.navigation.args.DeleteAllHistoriesDirections;
import app.navigation.args.HistoryListFragmentArgs;

import app.transition.NavigationHelper;
import app.transition.TransitionFragment;

import app.map.data.HistoryListItemData;

import app.ui.binding.FragmentHistoryListBinding;

import jp.co.ixvano.areainfo.R;
import jp.co.ixvano.parts.presentation.view.adapter.LinearLayoutManagerWrapper;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import location.LatLngSerializer;

import androidx.navigation.ui.ToolbarKt;

import app.util.DebugKt;

import app.viewmodel2.HistoryListViewModel;

public final class HistoryListFragment extends TransitionFragment {
    static {
        new Companion(null);
    }

    /**
     * Parses HistoryListFragmentArgs from the arguments bundle on the first getValue; the producer
     * throws IllegalStateException when the fragment has no arguments bundle.
     */
    private final NavArgsLazy historyViewModel = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(HistoryListFragmentArgs.class), new HistoryListFragment$ArgumentsProducer(this));
    /**
     * Non-null only between onCreateView and onDestroyView; getBinding throws outside that span.
     */
    private FragmentHistoryListBinding binding;
    private final HistoryIconAdapter adapter;
    /**
     * Scoped to this fragment's own ViewModelStore through the FragmentProducer chain; the null
     * factory producer leaves the default factory in use.
     */
    private final Lazy sharedViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(HistoryListViewModel.class), new HistoryListFragment$ViewModelStoreProducer(new HistoryListFragment$FragmentProducer(this)), (Function0) null);

    public HistoryListFragment() {
        super(R.layout.fragment_history_list);
        adapter = new HistoryIconAdapter(new HistoryAdapter.OnItemClickListener() {
            @Override
            public void onClick(HistoryListItemData item) {
                Intrinsics.checkNotNullParameter(item, "item");
                DebugKt.logMessage("HistoryListFragment", Intrinsics.stringPlus("onItemClick: item = ", item));
                NavController navController = FragmentKt.findNavController(HistoryListFragment.this);
                SavedStateHandle savedStateHandle;
                NavBackStackEntry backStackEntry = navController.getPreviousBackStackEntry();
                // Results are written only when getPreviousBackStackEntry() yields an entry with a
                // handle. Without one, nothing is stored but navigation still goes ahead.
                if (backStackEntry != null && (savedStateHandle = backStackEntry.getSavedStateHandle()) != null) {
                    // There are three outcomes: a false download flag stores the
                    // measurement-failure message; a true flag with no location stores the
                    // no-location message; a true flag with a location stores the id and the
                    // serialized location.
                    if (item.getDownload().getFirst()) {
                        if (item.getLatLng() != null) {
                            savedStateHandle.set("RESULT_HISTORY_ID", item.getId());
                            savedStateHandle.set("RESULT_HISTORY_LAT_LNG", LatLngSerializer.INSTANCE.serialize(item.getLatLng()));
                        } else {
                            savedStateHandle.set("RESULT_ERROR_MESSAGE_ID", R.string.toast_msg_no_marker_cause_to_no_location);
                        }
                    } else {
                        savedStateHandle.set("RESULT_ERROR_MESSAGE_ID", R.string.toast_msg_no_marker_cause_to_measure_failure);
                    }
                }
                // Pops back whatever was stored, so the previous screen finds the keys in its own
                // handle.
                navController.popBackStack();
            }
        });
    }

    /**
     * Returns the parsed navigation arguments, parsing them on the first call.
     */
    private final HistoryListFragmentArgs getHistoryViewModel() {
        return (HistoryListFragmentArgs) historyViewModel.getValue();
    }

    /**
     * Throws via checkNotNull when called before onCreateView or after onDestroyView.
     */
    private final FragmentHistoryListBinding getBinding() {
        FragmentHistoryListBinding it = binding;
        Intrinsics.checkNotNull(it);
        return it;
    }

    private final HistoryListViewModel getSharedViewModel() {
        return (HistoryListViewModel) sharedViewModel.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Keeps the binding so later callbacks can reach the views; attachToParent is false
        // because the fragment manager adds the root itself.
        return (binding = FragmentHistoryListBinding.inflate(inflater, container, false))
                .getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference lets the old view hierarchy be collected while the fragment stays
        // on the back stack.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        NavController navController = FragmentKt.findNavController(this);
        NavBackStackEntry entry = navController.getPreviousBackStackEntry();
        // Stores the request code in the previous entry so the caller can tell which request later
        // results belong to; with no previous entry it is skipped.
        if (entry != null) {
            SavedStateHandle handle = entry.getSavedStateHandle();
            if (handle != null) {
                handle.set("RESULT_REQUEST_CODE", getHistoryViewModel().getRequestCode());
            }
        }

        Toolbar toolbar = getBinding().toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "");
        androidx.navigation.ui.NavigationUI.setupWithNavController(toolbar, navController);
        toolbar.inflateMenu(R.menu.history_list);
        toolbar.setOnMenuItemClickListener(item -> {
            // Opens the delete-all dialog with the action id as its request code;
            // onSavedStateAvailable later matches that same id. Any other menu item returns false
            // and is left unhandled.
            if (item.getItemId() == R.id.action_delete_all) {
                // 276 marks the arguments left at their default values
                NavigationHelper.navigate(navController, DeleteAllHistoriesDirections.Companion.toDeleteAllHistoriesDialogFragment$default(DeleteAllHistoriesDirections.Companion, R.id.toDeleteAllHistoriesDialogFragment, R.string.dialog_msg_title_delete_list, null, R.string.dialog_msg_text_delete_list, null, R.string.btn_label_delete, R.string.btn_label_cancel, false, false, 276, null));
                return true;
            }
            return false;
        });

        RecyclerView historyList = getBinding().historyList;
        // The divider takes its orientation from this manager, so both stay vertical together.
        LinearLayoutManager manager = new LinearLayoutManagerWrapper(getHostActivity(), LinearLayoutManager.VERTICAL, false);
        historyList.addItemDecoration(new DividerItemDecoration(getHostActivity(), manager.getOrientation()));
        historyList.setLayoutManager(manager);
        historyList.setAdapter(adapter);

        getSharedViewModel().getListData()
                .observe(getViewLifecycleOwner(), list -> {
                    // An empty list hides the delete action and shows the empty text; a non-empty
                    // list does the reverse.
                    getBinding().toolbar.getMenu().findItem(R.id.action_delete_all).setVisible(!list.isEmpty());
                    getBinding().emptyText.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                    adapter.setItems(list);
                    // The adapter gets the items before submitList, and the diff result observed
                    // below is dispatched to that same adapter.
                    getSharedViewModel().submitList(list);
                });
        getSharedViewModel().getDiffResult()
                .observe(getViewLifecycleOwner(), diffResult -> diffResult.dispatchUpdatesTo(adapter));
        // Runs on every view creation, so coming back to this screen reloads the list; the
        // observers are already registered.
        getSharedViewModel().reload();
    }

    @Override
    public void onSavedStateAvailable(SavedStateHandle savedStateHandle) {
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
        final Integer requestCode = (Integer) savedStateHandle.get("RESULT_REQUEST_CODE");
        // Any other request code, or a missing one, is ignored.
        if (requestCode != null && requestCode == R.id.toDeleteAllHistoriesDialogFragment) {
            final Integer clickedButton = (Integer) savedStateHandle.get("RESULT_CLICKED_BUTTON");
            // Only a clicked-button value of -1 clears the history; any other value or a missing
            // key leaves it untouched.
            if (clickedButton != null && clickedButton == -1) {
                getSharedViewModel().clearAll();
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
