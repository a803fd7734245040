/*
 * Binds the history list layout, whose root is a ConstraintLayout. inflate creates it, and bind
 * looks up a header sub-layout, a RecyclerView, a toolbar and an empty-state text. The header view
 * is wrapped in its own HistoryListHeaderBinding before the other lookups run, and that nested
 * binding is passed to the constructor but not stored.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import jp.co.ixvano.areainfo.R;

public final class FragmentHistoryListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView emptyText;

  /**
   * Only the list, the toolbar and the empty text become fields. The header binding is taken and
   * discarded, so header views cannot be reached through this class.
   */
  private FragmentHistoryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull HistoryListHeaderBinding header, @NonNull RecyclerView historyList,
      @NonNull Toolbar toolbar, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.historyList = historyList;
    this.toolbar = toolbar;
    this.emptyText = emptyText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null whenever attachToParent is true, since the root is added with
   * parent.addView.
   */
  @NonNull
  public static FragmentHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_history_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The header is found as a plain View so that HistoryListHeaderBinding.bind can check its
      // own children. Anything that call throws comes out before the list, toolbar and empty text
      // are checked.
      id = R.id.layout_fgmt_history_list_header;
      View layoutFgmtHistoryListHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutFgmtHistoryListHeader == null) {
        break missingId;
      }
      HistoryListHeaderBinding binding_layoutFgmtHistoryListHeader = HistoryListHeaderBinding.bind(layoutFgmtHistoryListHeader);

      id = R.id.rv_fgmt_history_list;
      RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The search covers only rootView's descendants, so a view with R.id.toolbar elsewhere in
      // the window doesn't satisfy it.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_fgmt_history_list_empty;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all lookups
      // have passed.
      return new FragmentHistoryListBinding((ConstraintLayout) rootView,
          binding_layoutFgmtHistoryListHeader, historyList, toolbar, emptyText);
    }
    // id is the lookup that failed. Example: if the header was found but the list was not, this
    // names rv_fgmt_history_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
