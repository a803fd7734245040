/*
 * Builds the SpotLayerListener for a view by testing which view interface it implements. A MapView
 * gets HistoryLayerPresenter, a BubbleView gets SpotLayerPresenterImpl and an AreaMapLayerView
 * gets AreaMapLayerPresenter. Each presenter takes a view model that ServiceViewModelFactory
 * creates from the stored context. Any other view throws.
 */
package app.map.layer;

import android.content.Context;

import app.speed.average.LayerRepository;
import app.speed.average.LayerStateSource;
import app.speed.average.LayerSwitcher;
import app.speed.average.RankingStore;
import app.speed.average.WifiFilterSource;
import app.event.ResourceUtilityImpl;
import app.viewmodel.ServiceViewModelFactory;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class PresenterFactory {
    @NotNull
    private final Context context;

    @NotNull
    public final <T> SpotLayerListener createPresenter(T v, LayerSwitcher l) {
        // Checks run in this order, so a view implementing both MapView and BubbleView gets the
        // history presenter.
        if (v instanceof MapView) {
            // One view model fills both the RankingStore argument and the state-source argument;
            // the cast throws ClassCastException if the created object is not a RankingStore.
            LayerStateSource vm = new ServiceViewModelFactory(context).create(LayerStateSource.class);
            return new HistoryLayerPresenter(
                    (MapView) v,
                    l,
                    (RankingStore) vm,
                    vm,
                    new ResourceUtilityImpl(context)
            );
        } else if (v instanceof BubbleView) {
            WifiFilterSource vm = new ServiceViewModelFactory(context).create(WifiFilterSource.class);
            return new SpotLayerPresenterImpl(
                    (BubbleView) v,
                    l,
                    (RankingStore) vm,
                    vm,
                    new ResourceUtilityImpl(context)
            );
        } else if (v instanceof AreaMapLayerView) {
            LayerRepository vm = new ServiceViewModelFactory(context).create(LayerRepository.class);
            return new AreaMapLayerPresenter(
                    (AreaMapLayerView) v,
                    l,
                    vm,
                    context.getString(jp.co.ixvano.areainfo.R.string.area_map_tile_server)
            );
        } else {
            // A null v fails every instanceof and ends here, where getClass throws
            // NullPointerException instead.
            throw new IllegalArgumentException(Intrinsics.stringPlus("Unknown Presenter class: ", v.getClass().getName()));
        }
    }

    public PresenterFactory(@NotNull Context context) {
        this.context = context;
    }
}
