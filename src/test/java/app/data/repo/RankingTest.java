package app.data.repo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static webapi.WebApisTest.lastParams;

import android.app.Application;

import app.areainfo.convert.RankingMapper.Status;
import app.crypto2.DefaultCryptoOperations;
import app.map.data.RankPeriodData;
import app.model.TelecomData;
import app.params.ParameterCreator;
import app.params.ParameterCreatorImpl;
import app.presenter.ItemRepository;
import app.presenter.MeasurementSubmitter;
import app.presenter.ViewModelProviderFactory;

import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Map;

import jp.co.ixvano.areainfo.NewProcess;
import jp.co.ixvano.areainfo.jniwrapper.JniWrapper;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RankingTest {

    @Test
    public void measurementIsRankedInItsAreaAndListed() throws Exception {
        StandInServer server = NewProcess.start();
        Application app = RuntimeEnvironment.getApplication();
        ViewModelProviderFactory factory = new ViewModelProviderFactory(app);
        ItemRepository ranking = factory.create(ItemRepository.class);
        MeasurementSubmitter submitter = factory.create(MeasurementSubmitter.class);
        // as AppViewModelFactory gives it to the meter: the ranking values sealed with the key from the JNI wrapper
        ParameterCreator creator = new ParameterCreatorImpl(new DefaultCryptoOperations() {
            @Override
            public InputStream openKeyResource() {
                return new ByteArrayInputStream(JniWrapper.b(app));
            }
        });
        TelecomData docomo = new TelecomData("NTT DOCOMO", "docomo", "spmode.ne.jp");

        assertEquals(Status.SUCCESS, ranking.observeItems().blockingGet().getSecond());
        assertEquals(Integer.valueOf(103), submitter.lookupLocation(35.658034, 139.701636).subscribeOn(Schedulers.io()).blockingGet().getFirst());
        // as MeterPostRankingUseCaseImpl posts: id, area, bps, carrier, color, time of the measurement
        assertEquals(new Pair<>(Status.SUCCESS, 1),
                submitter.submitMeasurement("t-1", 103, 50000000L, docomo, 0xFF3366CC, 1711933200000L, creator).subscribeOn(Schedulers.io()).blockingGet());
        // a later measurement in the area is ranked again (replacing the first on the server), the same one is not
        assertEquals(new Pair<>(Status.SUCCESS, 1),
                submitter.submitMeasurement("t-2", 103, 90000000L, docomo, 0xFF3366CC, 1711936800000L, creator).subscribeOn(Schedulers.io()).blockingGet());
        assertEquals(Status.NOT_RANKING,
                submitter.submitMeasurement("t-2", 103, 90000000L, docomo, 0xFF3366CC, 1711936800000L, creator).subscribeOn(Schedulers.io()).blockingGet().getFirst());
        RankPeriodData list = ranking.observeItem(103).blockingGet();

        // the top five places, the free ones without a speed
        assertEquals(5, list.getRanks().size());
        assertEquals(90000000L, (long) list.getRanks().get(0).getSpeed());
        assertTrue(list.getRanks().get(0).isMyRank());
        assertNull(list.getRanks().get(1).getSpeed());
        Map<String, String> setting = lastParams(server, "getRankingSetting");
        assertEquals("1", setting.get("apiVersion"));
        assertTrue(setting.containsKey("rankingAreaLastModified"));
        assertEquals("2", lastParams(server, "updateRanking").get("apiVersion"));
        Map<String, String> ranks = lastParams(server, "getRanking");
        assertEquals("103", ranks.get("rankingAreaId"));
        assertEquals("t-2", ranks.get("throughputId"));
        assertEquals("1", ranks.get("rankFrom"));
        assertEquals("100", ranks.get("rankTo"));
    }

    /** Lets time pass (the app's threads run, the main looper's clock moves with them) until done says so, at most 20 s. */
    private static void until(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (long end = System.nanoTime() + 20_000_000_000L; !done.getAsBoolean(); ) {
            assertTrue("not in 20 s", System.nanoTime() < end);
            Thread.sleep(50);
            org.robolectric.shadows.ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    /** The view's place in its window. */
    private static android.graphics.Rect onScreen(android.view.View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new android.graphics.Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /**
     * Issue 14: after a speed test ranked in the area of Tokyo station (101), the ranking that the meter's rank icon
     * opens shows its rows under the area name and period, with close and share told apart.
     */
    @Test
    public void rankingFromTheMeterShowsItsRowsUnderTheAreaAndPeriod() throws Exception {
        NewProcess.start();
        Application application = RuntimeEnvironment.getApplication();
        // the speed test's post, as MeterPostRankingUseCaseImpl makes it
        MeasurementSubmitter submitter = new ViewModelProviderFactory(application).create(MeasurementSubmitter.class);
        ParameterCreator creator = new ParameterCreatorImpl(new DefaultCryptoOperations() {
            @Override
            public InputStream openKeyResource() {
                return new ByteArrayInputStream(JniWrapper.b(application));
            }
        });
        assertEquals(Status.SUCCESS, submitter.submitMeasurement("t-101", 101, 90000000L,
                new TelecomData("NTT DOCOMO", "docomo", "spmode.ne.jp"), 0xFF3366CC, System.currentTimeMillis(), creator)
                .subscribeOn(Schedulers.io()).blockingGet().getFirst());

        // the main map (its launch notice closed), the meter over it, and the ranking that its rank icon opens
        androidx.fragment.app.FragmentActivity activity = org.robolectric.Robolectric
                .buildActivity(jp.co.ixvano.areainfo.presentation.view.activity.MainActivity.class).setup().get();
        androidx.fragment.app.Fragment host = activity.getSupportFragmentManager()
                .findFragmentById(jp.co.ixvano.areainfo.R.id.container_act_main);
        androidx.navigation.NavController nav = ((androidx.navigation.fragment.NavHostFragment) host).getNavController();
        until(() -> nav.getCurrentDestination().getId() == jp.co.ixvano.areainfo.R.id.noticeDialogFragment);
        nav.popBackStack(jp.co.ixvano.areainfo.R.id.mainMapFragment, false);
        activity.findViewById(jp.co.ixvano.areainfo.R.id.ib_fgmt_main_meter).performClick();
        until(() -> nav.getCurrentDestination().getId() == jp.co.ixvano.areainfo.R.id.meterFragment);
        app.transition.NavigationHelper.navigate(nav, app.navargs.FragmentDirections.Companion.actionToRankingFragment(101, "東京駅"));
        until(() -> host.getChildFragmentManager().getFragments().stream().anyMatch(shown ->
                shown instanceof jp.co.ixvano.areainfo.presentation.view.fragment.RankingFragment && shown.getView() != null
                        && ((android.view.ViewGroup) shown.requireView().findViewById(jp.co.ixvano.areainfo.R.id.rv_fgmt_ranking_list))
                        .getChildCount() > 0));
        android.view.View screen = host.getChildFragmentManager().getFragments().stream()
                .filter(shown -> shown instanceof jp.co.ixvano.areainfo.presentation.view.fragment.RankingFragment)
                .findFirst().get().requireView();

        android.widget.TextView location = screen.findViewById(jp.co.ixvano.areainfo.R.id.tv_fgmt_ranking_location);
        android.widget.TextView period = screen.findViewById(jp.co.ixvano.areainfo.R.id.tv_fgmt_ranking_period);
        android.view.ViewGroup list = screen.findViewById(jp.co.ixvano.areainfo.R.id.rv_fgmt_ranking_list);
        android.widget.TextView first = (android.widget.TextView) list.getChildAt(0);
        assertEquals("東京駅", location.getText().toString());
        assertTrue(period.getText().toString().contains("〜"));
        assertTrue(first.getText().toString(), first.getText().toString().startsWith("1位"));
        // each row as high as its text, the rows under the name and the period
        assertTrue(first.getHeight() > 0 && first.getHeight() < list.getHeight());
        assertTrue(onScreen(location).bottom <= onScreen(period).top && onScreen(period).bottom <= onScreen(list).top);

        android.widget.TextView close = screen.findViewById(jp.co.ixvano.areainfo.R.id.btn_fgmt_ranking_close);
        android.widget.TextView share = screen.findViewById(jp.co.ixvano.areainfo.R.id.btn_fgmt_ranking_share);
        assertEquals(application.getString(jp.co.ixvano.areainfo.R.string.btn_label_close), close.getText().toString());
        assertEquals(application.getString(jp.co.ixvano.areainfo.R.string.btn_label_share), share.getText().toString());
        for (android.view.View other : new android.view.View[]{location, period, list, share}) {
            assertTrue(!android.graphics.Rect.intersects(onScreen(close), onScreen(other)));
        }
        assertTrue(!android.graphics.Rect.intersects(onScreen(share), onScreen(list)));
    }
}
