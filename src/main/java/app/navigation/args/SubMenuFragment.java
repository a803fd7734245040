/*
 * Base class for sub-menu screens: subclasses supply seven TextViews, and onViewCreated attaches a
 * click handler to each and subscribes to three LiveData values of a SettingSummaryViewModel. Two
 * handlers open URLs held in the browserUrl and noticeUrl fields, which are filled only by those
 * observers; if either is still empty, a click shows an error toast instead. The remaining
 * handlers either navigate through NavigationHelper to destinations from InfoNavDirections or open
 * a URL taken from a string resource. The observers are bound to the view lifecycle owner, so
 * updates stop when the view is destroyed.
 */
package app.navigation.args;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentViewModelLazyKt;

import app.viewmodel2.SettingSummaryViewModel;

import app.transition.NavigationHelper;
import app.transition.TransitionFragment;

import kotlin.Lazy;

import jp.co.ixvano.areainfo.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

import ui.ContextUtilsKt;

public abstract class SubMenuFragment extends TransitionFragment {
    /**
     * Starts empty and is replaced each time the view model's subtitle emits; while empty, the
     * browser link shows an error toast.
     */
    private String browserUrl = "";
    /**
     * Starts empty and is updated from the view model's title; while empty, the notice link shows
     * an error toast.
     */
    private String noticeUrl = "";
    private final Lazy viewModel;

    static {
        // Builds a Companion and discards it; nothing in this class reads it.
        new Companion(null);
    }

    public SubMenuFragment(int layoutId) {
        super(layoutId);
        FragmentOwnerProducer ownerProducer = new FragmentOwnerProducer(this);
        // Creation is deferred until getViewModel is first called; a null factory producer makes
        // the fragment's default view model factory build it.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SettingSummaryViewModel.class), new ViewModelStoreProducer(ownerProducer), null);
    }

    private static final void onBrowserLinkClicked(SubMenuFragment fragment, View view) {
        // A non-empty URL is handed to tryOpenUrl with a toast message for the case where no
        // browser can open it; an empty one shows the notice-url error toast instead.
        if (fragment.browserUrl.length() > 0) {
            fragment.tryOpenUrl("SubMenuFragment", fragment.browserUrl, R.string.toast_error_enable_browser_app);
        } else {
            ContextUtilsKt.showToast(fragment.getSafeContext(), R.string.toast_error_notice_url);
        }

    }

    private static final void onNoticeLinkClicked(SubMenuFragment fragment, View view) {
        if (fragment.noticeUrl.length() > 0) {
            fragment.tryOpenUrl("SubMenuFragment", fragment.noticeUrl, R.string.toast_error_enable_browser_app);
        } else {
            ContextUtilsKt.showToast(fragment.getSafeContext(), R.string.toast_error_notice_url);
        }

    }

    private static final void onTermsClicked(SubMenuFragment fragment, View view) {
        NavigationHelper.navigate(androidx.navigation.fragment.FragmentKt.findNavController(fragment), InfoNavDirections.Companion.toInstructionFragment());
    }

    private static final void onMeasurementClicked(SubMenuFragment fragment, View view) {
        // The URL comes from a string resource, so unlike the two link handlers there is no empty
        // check before opening it.
        String url = fragment.getString(R.string.url_sub_menu_about_measurement);
        fragment.tryOpenUrl("SubMenuFragment", url, R.string.toast_error_enable_browser_app);
    }

    private static final void onActionTwoClicked(SubMenuFragment fragment, View view) {
        NavigationHelper.navigate(androidx.navigation.fragment.FragmentKt.findNavController(fragment), InfoNavDirections.Companion.toSettingFragment());
    }

    private static final void onActionOneClicked(SubMenuFragment fragment, View view) {
        NavigationHelper.navigate(androidx.navigation.fragment.FragmentKt.findNavController(fragment), InfoNavDirections.Companion.toAppInfoFragment());
    }

    private static final void onActionThreeClicked(SubMenuFragment fragment, View view) {
        NavigationHelper.navigate(androidx.navigation.fragment.FragmentKt.findNavController(fragment), InfoNavDirections.Companion.toUserAgreementFragment(true, true));
    }

    private static final void setBrowserUrl(SubMenuFragment fragment, String url) {
        fragment.browserUrl = url;
    }

    private static final void setNoticeUrl(SubMenuFragment fragment, String url) {
        fragment.noticeUrl = url;
    }

    private static final void updateVisibility(SubMenuFragment fragment, Boolean visible) {
        TextView noticeLinkView = fragment.getNoticeLinkView();
        int visibility;
        // The Boolean is unboxed here: true shows the notice link and false uses GONE, which also
        // removes its space from the layout.
        if (visible) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }

        noticeLinkView.setVisibility(visibility);
    }

    protected abstract TextView getActionOneView();

    protected abstract TextView getActionThreeView();

    protected abstract TextView getActionTwoView();

    protected abstract TextView getBrowserLinkView();

    protected abstract TextView getMeasurementView();

    protected abstract TextView getNoticeLinkView();

    protected abstract TextView getTermsView();

    /**
     * Resolves the lazy on the first call and returns that same instance on later calls.
     */
    protected final SettingSummaryViewModel getViewModel() {
        return (SettingSummaryViewModel) this.viewModel.getValue();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Captured so each listener and observer lambda calls the static handlers with this
        // fragment.
        SubMenuFragment fragment = this;
        this.getBrowserLinkView().setOnClickListener(clicked -> onBrowserLinkClicked(fragment, clicked));
        this.getNoticeLinkView().setOnClickListener(clicked -> onNoticeLinkClicked(fragment, clicked));
        this.getTermsView().setOnClickListener(clicked -> onTermsClicked(fragment, clicked));
        this.getMeasurementView().setOnClickListener(clicked -> onMeasurementClicked(fragment, clicked));
        this.getActionTwoView().setOnClickListener(clicked -> onActionTwoClicked(fragment, clicked));
        this.getActionOneView().setOnClickListener(clicked -> onActionOneClicked(fragment, clicked));
        this.getActionThreeView().setOnClickListener(clicked -> onActionThreeClicked(fragment, clicked));
        // The subtitle stream feeds browserUrl, the flag stream toggles the notice link's
        // visibility, and the title stream feeds noticeUrl; until the first emission the URLs stay
        // empty.
        this.getViewModel().getSubtitle().observe(this.getViewLifecycleOwner(), url -> setBrowserUrl(fragment, url));
        this.getViewModel().getFlag().observe(this.getViewLifecycleOwner(), visible -> updateVisibility(fragment, visible));
        this.getViewModel().getTitle().observe(this.getViewLifecycleOwner(), url -> setNoticeUrl(fragment, url));
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
