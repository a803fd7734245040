package app.areamap.layer;

import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.util.Size;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewGroupKt;

import app.map.layer.AreaMapView;
import app.map.layer.BubbleView;
import app.speed.MarkerAdder;
import app.speed.MarkerAnimationData;
import app.speed.TutorialPopupFactory;
import app.speed.average.FilterType;
import app.speed.average.SpotFilter;

import app.ui.binding.SpotBottomMotionBinding;
import app.ui.binding.SpotFilterBinding;
import app.ui.binding.SpotInfo5gBinding;
import app.ui.binding.SpotInfoDshopBinding;
import app.ui.binding.SpotInfoWifiBinding;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import jp.co.ixvano.areainfo.R;
import jp.co.ixvano.parts.presentation.view.component.ConstraintRadioGroup;

import ui.ScrollHelper;

/**
 * Shows the Wi-Fi spots and forwards panel data to the host map view.
 */
public final class SpotLayerViewImpl extends MessageOverlayBase implements BubbleView {
    private static final String TAG = "SpotLayerViewImpl";
    private final MarkerAdder markerRes;
    /**
     * Maps radio button ids to filters. Insertion order is kept, so both lookups below return the
     * first match in the order set up in the constructor.
     */
    private final Map<Integer, FilterType> filterIds;
    private SpotFilterBinding spotBinding;
    private SpotBottomMotionBinding bottomBinding;
    private SpotInfoWifiBinding wifiBinding;
    private SpotInfoDshopBinding cafeBinding;
    private SpotInfo5gBinding shopBinding;
    /**
     * Set to true on each setIconSize and to false by showFirstContact. The tutorial is shown
     * only while this is true.
     */
    private boolean shouldShowTutorial = true;
    private PopupWindow tutorialPopup;

    /**
     * Creates the Wi-Fi spot layer and maps filter choices to their radio buttons.
     *
     * @param parent    Map layer that owns this overlay.
     * @param markerRes Creates the Wi-Fi spot pins used for this layer.
     */
    public SpotLayerViewImpl(@NonNull AreaMapView parent, @NonNull MarkerAdder markerRes) {
        super(TAG, parent);
        this.markerRes = markerRes;
        // Each filter should map to exactly one button. idForFilter returns the first key whose
        // value equals the filter, so a second button for the same filter would never be selected.
        filterIds = new LinkedHashMap<>();
        filterIds.put(R.id.rb_layout_spot_selector_wifi_all, FilterType.WifiAllFilter.INSTANCE);
        filterIds.put(R.id.rb_layout_spot_selector_wifi_cafe, FilterType.WifiCafeFilter.INSTANCE);
        filterIds.put(R.id.rb_layout_spot_selector_docomo_shop, FilterType.DShopFilter.INSTANCE);
        filterIds.put(R.id.rb_layout_spot_selector_5g, FilterType.FiveGFilter.INSTANCE);
    }

    //region Overlay lifecycle
    /**
     * Hides spot panels and clears the transition listener of the motion layout.
     */
    @Override
    public void hideBubble() {
        // The listener is cleared before the resets so the panel transitions below are not
        // reported to it.
        if (getMotionLayout() != null) getMotionLayout().setTransitionListener(null);
        hideCallout();
        expandLayout1(getMotionLayout());
        expandLayout2(getMotionLayout());
        expandLayout3(getMotionLayout());
    }
    //endregion

    //region Layout setup
    /**
     * Inflates spot panels into the map content area.
     *
     * @param screenSize Screen size; not used by this layer.
     */
    @Override
    public void setIconSize(Size screenSize) {
        // Each new inflation allows the tutorial to show again until showFirstContact turns it
        // off.
        shouldShowTutorial = true;
        View filterView = getOwner().setUpperPanel(R.layout.layout_spot_selctor);
        if (filterView != null) {
            setOverlayView(filterView);
            spotBinding = SpotFilterBinding.bind(filterView);
        }
        MotionLayout bottom = getOwner().setBottomPanel(R.layout.layout_spot_bottom_motion);
        if (bottom != null) {
            setMotionLayout(bottom);
            bottomBinding = SpotBottomMotionBinding.bind(bottom);
            restoreLayout(getMotionLayout());
            // All three detail bindings bind to the same bottom root, so they share one motion
            // layout.
            wifiBinding = SpotInfoWifiBinding.bind(bottomBinding.getRoot());
            cafeBinding = SpotInfoDshopBinding.bind(bottomBinding.getRoot());
            shopBinding = SpotInfo5gBinding.bind(bottomBinding.getRoot());
        }
        // Runs after both inflations. It returns at once when the filter view was not inflated.
        setupSpotList();
    }

    /**
     * Connects the spot filter tabs and the scroll arrows that move the tab list.
     */
    private void setupSpotList() {
        if (spotBinding == null) return;
        var binding = spotBinding;
        ConstraintRadioGroup spotGroup = binding.spotSelectorGroup;
        // Filter buttons stay unclickable until setData attaches the check listener and enables
        // them.
        for (Iterator<View> iterator = ViewGroupKt.getChildren(spotGroup).iterator(); iterator.hasNext(); ) {
            View child = iterator.next();
            child.setClickable(false);
        }
        HorizontalScrollView scrollView = binding.filterScroll;
        scrollView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) ->
                onSpotScrollChanged(binding, v, scrollX, scrollY, oldScrollX, oldScrollY));
        // Arrow visibility is set now if the ViewCompat.R check passes and no layout is pending.
        // Otherwise it waits for the next layout pass.
        if (ViewCompat.isLaidOut(scrollView) && !scrollView.isLayoutRequested()) {
            ScrollHelper.INSTANCE.updateArrowVisibility(scrollView, scrollView.getScrollX(), spotGroup, binding.previousButton, binding.postButton);
        } else {
            scrollView.addOnLayoutChangeListener(new ScrollRealignListener(binding));
        }
        binding.previousButton.setOnClickListener(v -> scrollToPreviousSpot(binding, v));
        binding.postButton.setOnClickListener(v -> scrollToNextSpot(binding, v));
    }

    /**
     * Shows arrows when the user scrolls the spot filters.
     *
     * @param binding Spot filter views to update.
     */
    private static void onSpotScrollChanged(@NonNull SpotFilterBinding binding, @NonNull View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        ScrollHelper.INSTANCE.updateArrowVisibility(v, scrollX, binding.spotSelectorGroup, binding.previousButton, binding.postButton);
    }

    /**
     * Scrolls the spot filters to the previous item.
     *
     * @param binding Spot filter views to scroll.
     */
    private static void scrollToPreviousSpot(@NonNull SpotFilterBinding binding, @NonNull View v) {
        int targetX = ScrollHelper.INSTANCE.findFirstVisibleIndex(binding.filterScroll, binding.spotSelectorGroup);
        // -1 means there is no target, and the list stays where it is. Any other value is used as
        // the scroll x position.
        if (targetX != -1) {
            binding.filterScroll.smoothScrollTo(targetX, 0);
        }
    }

    /**
     * Scrolls the spot filters to the next item.
     *
     * @param binding Spot filter views to scroll.
     */
    private static void scrollToNextSpot(@NonNull SpotFilterBinding binding, @NonNull View v) {
        // Same contract as scrollToPreviousSpot. -1 leaves the scroll position unchanged.
        int targetX = ScrollHelper.INSTANCE.findLastVisibleIndex(binding.filterScroll, binding.spotSelectorGroup);
        if (targetX != -1) {
            binding.filterScroll.smoothScrollTo(targetX, 0);
        }
    }

    /**
     * Finds a spot filter for one radio button id.
     *
     * @param buttonId Radio button id from the spot filter panel.
     * @return Matching filter, or null when the id is not a spot filter.
     */
    FilterType filterForId(int buttonId) {
        // A linear scan over the map entries. A null result makes SpotCheckListener ignore the
        // click.
        return filterIds
                .entrySet()
                .stream()
                .filter(entry -> entry.getKey() == buttonId)
                .findFirst()
                .map(Map.Entry::getValue)
                .orElse(null);
    }

    /**
     * Finds the radio button id for one spot filter.
     *
     * @param spot Spot filter to show.
     * @return Radio button id for the filter, or null when no button exists.
     */
    private Integer idForFilter(@NonNull SpotFilter spot) {
        // Compares with equals, so the filter must equal one of the INSTANCE values registered in
        // the constructor.
        return filterIds
                .entrySet()
                .stream()
                .filter(entry -> entry.getValue().equals(spot))
                .findFirst()
                .map(Map.Entry::getKey)
                .orElse(null);
    }

    /**
     * Opens an info link from the click listener on the info panel.
     *
     * @param url   Web link attached for the current spot.
     */
    private void openInfoLink(@NonNull String url, @NonNull View view) {
        getOwner().openBrowser(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Opens a web link from the click listener on the info panel.
     *
     * @param url   Web link attached for the current spot.
     */
    private void openWebLink(@NonNull String url, @NonNull View view) {
        getOwner().openBrowser(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Opens a shop link from the click listener on the info panel.
     *
     * @param url   Web link attached for the current spot.
     */
    private void openShopLink(@NonNull String url, @NonNull View view) {

        getOwner().openBrowser(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
    //endregion

    //region Spot display
    @Override
    public void clearMarkers() {
        // Runs first so the tutorial popup is dismissed and kept off before the panels reset.
        showFirstContact();
        hideCallout();
        expandLayout1(getMotionLayout());
        expandLayout2(getMotionLayout());
        expandLayout3(getMotionLayout());
    }

    /**
     * Shows Wi-Fi details and adds the web click action for the spot.
     *
     * @param uuid      Marker id.
     * @param wifiTitle Spot name and Wi-Fi description.
     * @param iconResId Id of the icon used for the category pill.
     * @param textResId Short category label.
     * @param url       Web link attached for the current spot.
     */
    @Override
    public void showText(@NonNull String uuid, @Nullable Spanned wifiTitle, int iconResId, int textResId, @NonNull String url) {
        if (wifiBinding == null) return;
        var desc = wifiBinding;
        desc.wifiNameButton.setText(wifiTitle);
        // -1 means no category. The category label, icon and extra text then keep whatever an
        // earlier spot set.
        if (textResId != -1) {
            desc.wifiCategoryButton.setText(textResId);
            // The icon is cleared only when a category label is given. A label with no icon leaves
            // no stale icon behind.
            if (iconResId != -1) {
                desc.wifiCategoryButton.setIconResource(iconResId);
            } else {
                desc.wifiCategoryButton.setIcon(null);
            }
            desc.wifiExtraText.setText(R.string.layer_spot_extra_info_d_wifi);
        }
        // Any early return from here on leaves the name updated but the panel hidden and the owner
        // not notified.
        if (bottomBinding == null) return;
        var group = bottomBinding.wifi;
        if (group == null) return;
        var root = group.getRoot();
        if (root == null) return;
        root.setOnClickListener((v) -> openInfoLink(url, v));
        collapseLayout1(getMotionLayout());
        getOwner().notifyMarkerClicked(uuid);
    }

    /**
     * Forwards the removal of one bubble to the owner.
     *
     * @param uuid Marker id.
     */
    @Override
    public void showMessage(@NonNull String uuid) {
        getOwner().notifyMapTapped(uuid);
    }

    /**
     * Shows the acquisition error and notifies the owner for the marker.
     *
     * @param uuid Marker id.
     */
    @Override
    public void clearBubble(@NonNull String uuid) {
        // The owner is still notified, so a failed load ends the same way as a shown panel for
        // this marker.
        showGuides(R.string.error_dialog_acquisition);
        getOwner().notifyMarkerClicked(uuid);
    }

    /**
     * Shows 5G store details and adds the link click action for the spot.
     *
     * @param storeName Spot store name.
     * @param typeResId Store type resource text.
     * @param url       Web link attached for the current spot.
     * @param uuid      Marker id.
     */
    @Override
    public void showTitle(@NonNull String uuid, @Nullable Spanned storeName, int typeResId, @NonNull String url) {
        if (shopBinding == null) return;
        var desc = shopBinding;
        desc.nameButton.setText(storeName);
        // typeResId has no -1 check here and is always passed to setText.
        desc.typeText.setText(typeResId);
        if (bottomBinding == null) return;
        var group = bottomBinding.spot5g;
        if (group == null) return;
        var root = group.getRoot();
        if (root == null) return;
        root.setOnClickListener((v) -> openShopLink(url, v));
        collapseLayout3(getMotionLayout());
        getOwner().notifyMarkerClicked(uuid);
    }

    /**
     * Adds a spot marker through the owner with the given delay as animation data.
     */
    @Override
    public Marker createMarker(@NonNull String uuid, int zIndex, @NonNull MarkerOptions option, @Nullable Long delay) {
        // A null delay becomes 0.
        return getOwner().createMarker(markerRes, uuid, zIndex, option, new MarkerAnimationData(0.0F, 0L,
                delay == null ? 0L : delay, 3, null));
    }
    //endregion

    /**
     * Shows the description panel and attaches the link click action.
     *
     * @param text     Description text.
     * @param cafePage Link for the description button.
     * @param uuid     Marker id.
     */
    @Override
    public void showDescription(@NonNull String uuid, @NonNull Spanned text, @NonNull String cafePage) {
        if (cafeBinding == null) return;
        var desc = cafeBinding;
        desc.dshopName.setText(text);
        if (bottomBinding == null) return;
        var group = bottomBinding.dshop;
        if (group == null) return;
        var root = group.getRoot();
        if (root == null) return;
        root.setOnClickListener((v) -> openWebLink(cafePage, v));
        collapseLayout2(getMotionLayout());
        getOwner().notifyMarkerClicked(uuid);
    }

    /**
     * Removes one marker from the map.
     *
     * @param marker Marker to remove.
     */
    @Override
    public void removeMarker(@NonNull Marker marker) {
        markerRes.removeMarker(marker);
    }

    /**
     * Sets a new descriptor on one marker.
     *
     * @param marker     Marker to update.
     * @param descriptor Descriptor to set.
     */
    @Override
    public void updateMarker(@NonNull Marker marker, @NonNull BitmapDescriptor descriptor) {
        marker.setIcon(descriptor);
    }

    //region Tutorial
    @Override
    public void showDefaultView() {
        if (shouldShowTutorial) {
            // A non-null popup means one is already showing, so no second popup is created.
            if (tutorialPopup == null) {
                var filter = getOverlayView();
                if (filter != null) {
                    tutorialPopup = TutorialPopupFactory.INSTANCE.create(filter.getContext(), R.layout.layout_popup_tutorial, R.string.msg_tutorial_spot_filter, R.mipmap.balloon_top);
                    // The popup goes just below the filter in window coordinates. Example: height
                    // 120, loc[1] 60, gives y = 120 + 60 + 8 = 188.
                    int y = filter.getHeight();
                    int[] loc = new int[2];
                    filter.getLocationInWindow(loc);
                    y += loc[1];

                    y += 8;
                    if (tutorialPopup != null) {
                        tutorialPopup.showAtLocation(filter, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, y);
                    }
                }
            }
        }
    }

    /**
     * Dismisses the tutorial popup and stops it from being shown again.
     */
    @Override
    public void showFirstContact() {
        // The flag is cleared before dismissing, so showDefaultView does nothing until the next
        // setIconSize.
        shouldShowTutorial = false;
        if (tutorialPopup != null) {
            tutorialPopup.dismiss();
        }
        tutorialPopup = null;
        super.showFirstContact();
    }
    //endregion

    //region Filter selection
    /**
     * Selects one filter on screen from data loaded by the host map view.
     *
     * @param filter Filter loaded by the host map view.
     */
    @Override
    public void setData(@NonNull SpotFilter filter) {
        var binding = spotBinding;
        if (binding == null) return;

        var scrollView = binding.filterScroll;

        // Selection needs a laid-out list so the arrows can be placed relative to the checked
        // button. Otherwise it waits for one layout pass.
        if (ViewCompat.isLaidOut(scrollView) && !scrollView.isLayoutRequested()) {
            var optId = idForFilter(filter);
            if (optId != null) {
                var selected = (CompoundButton) binding.spotSelectorGroup.findViewById(optId);
                selected.setChecked(true);
                ScrollHelper.INSTANCE.updateArrows(scrollView, (View) selected, binding.spotSelectorGroup, binding.previousButton, binding.postButton);
            }
            // This disables the filter buttons and starts the guide animation. The loop below
            // enables them again right away.
            applyFilterToBinding(binding, (FilterType) filter);
            // The listener is attached after setChecked, so this call's own selection is not
            // handled by it.
            binding.spotSelectorGroup.setOnCheckedChangeListenerFunction(new SpotCheckListener(this, binding));
            ConstraintRadioGroup spotGroup = binding.spotSelectorGroup;
            for (Iterator<View> iterator = ViewGroupKt.getChildren(spotGroup).iterator(); iterator.hasNext(); ) {
                View child = iterator.next();
                child.setClickable(true);
            }
        } else {
            scrollView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Removed first so the selection runs only once, not on every later layout.
                    view.removeOnLayoutChangeListener(this);
                    var optId = idForFilter(filter);
                    if (optId != null) {
                        var selected = (CompoundButton) binding.spotSelectorGroup.findViewById(optId);
                        selected.setChecked(true);
                        ScrollHelper.INSTANCE.updateArrows(view, (View) selected, binding.spotSelectorGroup, binding.previousButton, binding.postButton);
                    }
                    applyFilterToBinding(binding, (FilterType) filter);
                    binding.spotSelectorGroup.setOnCheckedChangeListenerFunction(new SpotCheckListener(SpotLayerViewImpl.this, binding));
                    ConstraintRadioGroup spotGroup = binding.spotSelectorGroup;
                    for (Iterator<View> iterator = ViewGroupKt.getChildren(spotGroup).iterator(); iterator.hasNext(); ) {
                        View child = iterator.next();
                        child.setClickable(true);
                    }

                }
            });
        }

    }

    /**
     * Shows or hides the 5G guide for the selected filter. The filter buttons stay
     * disabled until the animation ends.
     *
     * @param binding Spot filter views.
     * @param filter  Selected filter.
     */
    void applyFilterToBinding(@NonNull SpotFilterBinding binding, @NonNull FilterType filter) {
        // Buttons stay unclickable while the guide animates. The end listeners enable them again.
        ConstraintRadioGroup spotGroup = binding.spotSelectorGroup;
        for (Iterator<View> iterator = ViewGroupKt.getChildren(spotGroup).iterator(); iterator.hasNext(); ) {
            View child = iterator.next();
            child.setClickable(false);
        }
        var isFiveG = filter instanceof FilterType.FiveGFilter;
        if (isFiveG) {
            // Made visible before the size check so a view that was GONE can get a layout and a
            // height.
            binding.guideLayout.setVisibility(View.VISIBLE);
            if (ViewCompat.isLaidOut(binding.guideLayout) && !binding.guideLayout.isLayoutRequested()) {
                binding.guideLayout.setAlpha(0f);
                // It starts hidden above its final place by its own height. Example: height 80
                // slides from -80 to 0 over 250 ms.
                binding.guideLayout.setTranslationY(-binding.guideLayout.getHeight());
                binding.guideLayout.animate()
                        .translationY(0)
                        .alpha(1f)
                        .setDuration(250)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .setListener(new ShowAnimationEndListener(binding));
            } else {
                // Without a layout the height is not known yet, so the same animation starts in
                // ShowLayoutListener after the next layout.
                binding.guideLayout.addOnLayoutChangeListener(new ShowLayoutListener(binding.guideLayout, binding));
            }
        } else {
            // The view stays visible during the slide and fade. HideAnimationEndListener sets GONE
            // afterwards.
            binding.guideLayout.animate()
                    .translationY(-binding.guideLayout.getHeight())
                    .alpha(0f)
                    .setDuration(250)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .setListener(new HideAnimationEndListener(binding.guideLayout, binding));
        }

    }

    // endregion
}
