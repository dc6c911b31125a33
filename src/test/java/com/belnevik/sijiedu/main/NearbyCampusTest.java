/*
 * Tests the nearby-campus features without their binding screens. View models are built directly
 * with an activity that is never set up, and the phone dialog and route fragments sit in a bare
 * AppCompatActivity. The stub server answers the campus queries, while the route pages are first
 * seen reporting failures from their own searches. The bus page is then fed a hand-built
 * BusRouteResult through its search callback. The route arguments end at the point LatLngConvertor
 * gives for a campus's Baidu position.
 */
package com.belnevik.sijiedu.main;

import static com.belnevik.sijiedu.testing.Flow.started;
import static com.belnevik.sijiedu.testing.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteBusWalkItem;
import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.entity.request.NearSchoolEntity;
import com.belnevik.sijiedu.entity.respon.NearSchoolDetailResult;
import com.belnevik.sijiedu.entity.respon.NearSchoolListResult;
import com.belnevik.sijiedu.main.adapter.BusSegmentListAdapter;
import com.belnevik.sijiedu.main.dialog.SelectPhoneDialog;
import com.belnevik.sijiedu.main.fragment.MapCar2Fragment;
import com.belnevik.sijiedu.main.fragment.MapListFragment;
import com.belnevik.sijiedu.main.vm.NearSchoolDetailViewModel;
import com.belnevik.sijiedu.main.vm.NearSchoolViewModel;
import com.belnevik.sijiedu.utils.LatLngConvertor;
import com.belnevik.sijiedu.testing.Await;
import com.belnevik.sijiedu.testing.Consent;
import com.belnevik.sijiedu.testing.StubServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/** Nearby campuses, a campus's detail and the route there (view models and route pages without their binding screens). */
@RunWith(RobolectricTestRunner.class)
public class NearbyCampusTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Before
    public void consent() {
        // Runs before each test, so every test starts with consent already given.
        Consent.given();
    }

    @Test
    public void campusesOfAChosenDistrictNearestFirst() {
        // The activity is only built, never created; it serves here just as the context the view
        // model takes.
        NearSchoolDetailActivity screen = Robolectric.buildActivity(NearSchoolDetailActivity.class).get();
        NearSchoolViewModel vm = new NearSchoolViewModel(screen);
        // the user stands at 望京; district 朝阳区 (catid 562) is chosen in the address dialog
        vm.getNearSchool(new NearSchoolEntity("40.0", "116.48", "android", "56", "562", 1, 10));
        // The answer lands in LiveData asynchronously, so its value is polled.
        Await.until(() -> vm.getNearSchoolResult().getValue() != null);
        List<NearSchoolListResult.CampusListDto> list = vm.getNearSchoolResult().getValue().getCampus_list();
        // Nearest first: from 40.0, 116.48, 望京校区 comes before 国贸校区.
        assertEquals(Arrays.asList("望京校区", "国贸校区"), Arrays.asList(list.get(0).getTitle(), list.get(1).getTitle()));
        // The telephone text arrives with its 电话： label already attached.
        assertTrue(list.get(0).getTelephone().startsWith("电话："));
        // The same answer carries the region list, here 3 entries.
        assertEquals(3, vm.getNearSchoolResult().getValue().getRegion_list().size());
    }

    @Test
    public void aCampusBaiduPositionLandsNextToItOnTheMap() {
        // Baidu 40.0063, 116.4868 maps to about 40.0003, 116.4803 within 0.001 degrees; that point
        // is the route end in route.
        LatLng p = LatLngConvertor.baidu2AMap(40.0063, 116.4868);
        assertEquals(40.0003, p.latitude, 0.001);
        assertEquals(116.4803, p.longitude, 0.001);
    }

    @Test
    public void aCampusDetailAndCallingOneOfItsNumbers() {
        NearSchoolDetailActivity screen = Robolectric.buildActivity(NearSchoolDetailActivity.class).get();
        NearSchoolDetailViewModel vm = new NearSchoolDetailViewModel();
        // Campus id 3 answers as 国贸校区.
        vm.getNearSchoolDetail(new HashMap<>(Collections.singletonMap("campus_id", "3")), screen);
        // The detail result is read once the picture list has been set.
        Await.until(() -> vm.getPicList().getValue() != null);
        NearSchoolDetailResult.CampusDetailDto detail = vm.getNearSchoolDetailResult().getValue();
        assertEquals("国贸校区", detail.getTitle());
        List<String> phones = new ArrayList<>();
        // The detail has five phone fields. Null and empty ones are skipped, so the dialog gets
        // only real numbers, in field order.
        for (String p : new String[]{detail.getTelephone1(), detail.getTelephone2(), detail.getTelephone3(),
                detail.getTelephone4(), detail.getTelephone5()}) if (p != null && !p.isEmpty()) phones.add(p);

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SelectPhoneDialog dialog = new SelectPhoneDialog();
        // The dialog gets its numbers through this callback rather than through fragment
        // arguments.
        dialog.setCallback(() -> phones);
        dialog.show(host.getSupportFragmentManager(), "phones");
        // The dialog's view and rows exist only after the fragment transaction runs, so both are
        // awaited.
        Await.until(() -> dialog.getView() != null && ((RecyclerView) dialog.getView().findViewById(R.id.rv_all_staff)).getChildCount() > 0);
        View first = ((RecyclerView) dialog.getView().findViewById(R.id.rv_all_staff)).getChildAt(0);
        // Each row reads 呼叫 followed by a space and the number.
        assertEquals("呼叫 " + phones.get(0), text(first.findViewById(R.id.tv_staff_name)));
        first.performClick();
        // The tap starts ACTION_DIAL with a tel: URI, which opens the dialer with the number but
        // does not place the call.
        Intent dial = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + phones.get(0), dial.getData().toString());
    }

    @Test
    public void busPlansToTheCampusOpenTheirSegments() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MapListFragment page = new MapListFragment();
        page.setArguments(route("1"));
        // commitNow attaches the page at once, so its own route search has started before the
        // wait.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // offline the route search answers with its network error code, which the page shows
        Await.until(() -> "1804".equals(ShadowToast.getTextOfLatestToast()), 20_000);

        BusRouteResult result = busResult();
        // The hand-built result goes through the same callback a real search uses, with 1000,
        // AMap's success code.
        page.onBusRouteSearched(result, 1000);
        ListView list = page.getView().findViewById(R.id.bus_result_list);
        // The row is built straight from the adapter rather than taken from the laid-out list.
        View row = list.getAdapter().getView(0, null, list);
        // The title cuts the line name at its parenthesis: 71路(国贸--望京) shows as 71路.
        assertEquals("71路", text(row.findViewById(R.id.bus_path_title)));
        row.performClick();
        // The row tap hands the whole BusPath to BusRouteDetailActivity as the parcelable extra
        // bus_path.
        Intent detail = started(host, BusRouteDetailActivity.class);
        BusPath path = detail.getParcelableExtra("bus_path");

        // The path's two steps, walk then bus, give two segments.
        BusSegmentListAdapter segments = new BusSegmentListAdapter(host, path.getSteps());
        assertEquals(2, segments.getCount());
        assertEquals("步行300米", segments.getItem(0).getFirst());
        // The line passes 4 stations, shown as 经过5站, one more than setPassStationNum.
        assertEquals("国贸站上车，经过5站，望京站下车", segments.getItem(1).getSecond());
    }

    @Test
    public void drivingRouteAndNavigationWithoutTheMapApp() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MapCar2Fragment page = new MapCar2Fragment();
        Bundle args = route("1");
        args.putString("MAP_TYPEAGIN", "1");
        page.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // the route engine is not here: the page reports the failure
        Await.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("计算路线失败"));

        // No AMap app is installed on the test device, so the navigation tap only toasts.
        page.getView().findViewById(R.id.map_navition_btn).performClick();
        assertEquals("请下载安装高德地图软件后再试", ShadowToast.getTextOfLatestToast());
    }

    /** The arguments MapRouterActivity gives a route page: the campus as end, the user's position as start. */
    private static Bundle route(String type) {
        // The end coordinates are strings with six decimals and the start a pair of doubles. Keys
        // and types must match what the route pages read.
        Bundle b = new Bundle();
        b.putString("MAP_ENDLAT", "40.000300");
        b.putString("MAP_ENDLON", "116.480300");
        b.putString("MAP_ADS", "望京校区");
        b.putDouble("MAP_STARTLAT", 39.9087);
        b.putDouble("MAP_STARTLON", 116.4597);
        // Both route tests pass type 1.
        b.putString("MAP_TYPE", type);
        return b;
    }

    /** One plan: walk 300 m to 国贸站, bus 71路 for 6 stops to 望京站. */
    private static BusRouteResult busResult() {
        // The walk is 300 m and 240 s; the segment adapter renders it as 步行300米.
        RouteBusWalkItem walk = new RouteBusWalkItem();
        walk.setDistance(300);
        walk.setDuration(240);
        BusStep walkStep = new BusStep();
        walkStep.setWalk(walk);
        RouteBusLineItem line = new RouteBusLineItem();
        line.setBusLineName("71路(国贸--望京)");
        line.setDepartureBusStation(station("国贸站"));
        line.setArrivalBusStation(station("望京站"));
        // Four stations passed between boarding and leaving; the segment counts 5 stops.
        line.setPassStationNum(4);
        BusStep busStep = new BusStep();
        busStep.setBusLines(Collections.singletonList(line));
        BusPath path = new BusPath();
        path.setSteps(Arrays.asList(walkStep, busStep));
        path.setDuration(1800);
        path.setDistance(8200);
        path.setWalkDistance(300);
        BusRouteResult result = new BusRouteResult();
        result.setPaths(Collections.singletonList(path));
        result.setStartPos(new LatLonPoint(39.9087, 116.4597));
        result.setTargetPos(new LatLonPoint(40.0003, 116.4803));
        return result;
    }

    private static BusStationItem station(String name) {
        BusStationItem s = new BusStationItem();
        s.setBusStationName(name);
        return s;
    }
}
