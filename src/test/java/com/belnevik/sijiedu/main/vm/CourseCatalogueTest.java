package com.belnevik.sijiedu.main.vm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.base.dialog.LoadingDialog;
import com.belnevik.sijiedu.entity.CourseListRet;
import com.belnevik.sijiedu.entity.CourseModel;
import com.belnevik.sijiedu.entity.PreCourseRet;
import com.belnevik.sijiedu.entity.respon.CourseSyllBusResult;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.testing.Await;
import com.belnevik.sijiedu.testing.SignedIn;
import com.belnevik.sijiedu.testing.StubServerRule;
import com.belnevik.sijiedu.utils.DataUtils;
import com.belnevik.sijiedu.utils.JsonUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The course catalogue of the new screens through their view models (the screens themselves need the
 * binding mapper, which comes with the ring), against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseCatalogueTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void courseTypesOfAStageFilteredByGradeSubjectAndSeason() {
        CourseSelectionViewModel vm = new CourseSelectionViewModel();
        vm.getClassData("1");
        Await.until(() -> vm.getMClassList().getValue() != null);
        assertEquals(Arrays.asList("五年级", "二年级"), vm.getMClassList().getValue().getData().getGrades());

        vm.getCourseList(1, "1", "五年级", "", "寒");
        Await.until(() -> vm.getCourseList().getValue() != null);
        List<String> titles = new ArrayList<>();
        for (CourseModel.DataBean.ClassTypesBean t : vm.getCourseList().getValue()) titles.add(t.getTitle());
        assertEquals(Arrays.asList("五年级寒假数学培优", "五年级寒假英语同步"), titles);
    }

    @Test
    public void classesOfOneTypeByTeachingTypeDistrictAndCampus() {
        CourseListAndSelectViewModel vm = new CourseListAndSelectViewModel();
        vm.getThirdCourseList(1, "1", "五年级", "培优班", "数学", "寒", "面授课程", "国贸校区,", "朝阳区");
        Await.until(() -> vm.getCourseList().getValue() != null);
        assertEquals(Arrays.asList(102), ids(vm.getCourseList().getValue()));

        // a campus that has no such class: an empty list, not a failure
        vm.getCourseList().setValue(null);
        vm.getThirdCourseList(1, "1", "五年级", "培优班", "数学", "寒", "双师课程", "国贸校区,", "朝阳区");
        Await.until(() -> vm.getCourseList().getValue() != null);
        assertTrue(vm.getCourseList().getValue().isEmpty());
    }

    @Test
    public void defaultClassListOfAHomeTileAndItsPages() {
        CourseListAndSelectViewModel vm = new CourseListAndSelectViewModel();
        vm.getDefaultCourseList(1, "4", true);
        Await.until(() -> vm.getMCourseList().getValue() != null);
        assertEquals(Arrays.asList(101, 102, 103, 104, 105), ids(vm.getMCourseList().getValue()));
        assertEquals("中关村校区", vm.getMCourseList().getValue().get(0).getCampus());

        vm.getMCourseList().setValue(null);
        vm.getDefaultCourseList(2, "4", false);
        Await.until(() -> vm.getMCourseList().getValue() != null);
        assertTrue(vm.getMCourseList().getValue().isEmpty());
    }

    @Test
    public void syllabusOfACourseTypeAndOfAClass() {
        CourseSelectionViewModel vm = new CourseSelectionViewModel();
        vm.getSyllabusByType("培优班", "五年级", "数学", "寒");
        Await.until(() -> vm.getSyllabusByTypeData().getValue() != null);
        CourseSyllBusResult.DataBean data = vm.getSyllabusByTypeData().getValue();
        assertEquals("课程目标", data.getBaseinfo().get(0).getTitle());
        assertEquals(3, data.getDetails().size());
        assertFalse(data.getVideourl().isEmpty());

        CourseSyllBusResult ofClass = JsonUtil.getInstance().toObject(
                SignedIn.answer(cb -> HttpUtils.getInstance().getSyllabusNew(106, cb)), CourseSyllBusResult.class);
        assertEquals(2, ofClass.getData().getDetails().size());
    }

    @Test
    public void anUnboughtClassShowsItsScheduleAndGoesIntoTheCartOnce() {
        SignedIn.as("zhangwei", "123456");
        String student = DataUtils.getInstance().getDefaultStudentId();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CourseDetailNoBuyViewModel vm = new CourseDetailNoBuyViewModel(new LoadingDialog(activity));

        vm.getLessonSchedule(101);
        vm.getCourseDetailData(101, student, null);
        Await.until(() -> vm.getMLessonScheduleResult().getValue() != null && vm.getMCourseDetailResult().getValue() != null);
        assertEquals(8, vm.getMLessonScheduleResult().getValue().size());
        assertEquals("2027-01-25", vm.getMLessonScheduleResult().getValue().get(0).getDate());
        assertEquals(1, vm.getMCourseDetailResult().getValue().getState());
        assertEquals(2, vm.getMCourseDetailResult().getValue().getCollectCourseNum());

        vm.getCollectCourse(101, student);
        Await.until(() -> vm.getMCollectCourseResult().getValue() != null);
        assertTrue(vm.getMCollectCourseResult().getValue());
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        CourseListRet cart = JsonUtil.getInstance().toObject(
                SignedIn.answer(cb -> HttpUtils.getInstance().getCourseList(student, 1, cb)), CourseListRet.class);
        assertEquals(3, cart.getList().size());
        assertEquals("HJ27SX501", cart.getList().get(2).getClassID());

        // the same class again: the server answers "重复添加", the screen only marks the button
        vm.getMCollectCourseResult().setValue(null);
        vm.getCollectCourse(101, student);
        Await.until(() -> vm.getMCollectCourseResult().getValue() != null);
        assertFalse(vm.getMCollectCourseResult().getValue());
        assertEquals(Arrays.asList("104", "202", "101"), server.server().store.cart.get(student));
    }

    @Test
    public void collectingWithoutSigningInPutsNothingInTheCart() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CourseDetailNoBuyViewModel vm = new CourseDetailNoBuyViewModel(new LoadingDialog(activity));
        vm.getCollectCourse(101, "100001");
        Await.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNull(vm.getMCollectCourseResult().getValue());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("104", "202"), server.server().store.cart.get("100001"));
    }

    private static List<Integer> ids(List<PreCourseRet.Info> list) {
        List<Integer> ids = new ArrayList<>();
        for (PreCourseRet.Info i : list) ids.add(i.getId());
        return ids;
    }
}
