/*
 * Resolves Android data-binding requests for this app's layouts: given a layout resource id and an
 * inflated root view, it picks and builds the matching binding class, and it also maps tag strings
 * back to layouts and binding-property ids to names. A request goes from getDataBinder through
 * INTERNAL_LAYOUT_ID_LOOKUP, which turns the resource id into a local index from 1 to 69. It then
 * passes to one of two switch methods, chosen by blocks of 50, where the view's tag string is
 * checked before the binding is built. getLayoutId and convertBrIdToString read two lazily built
 * tables held in nested classes. Every layout appears in four places that must agree: an index
 * constant, the sparse lookup, a switch case with its tag string, and the tag map; all tables are
 * static, filled once at class initialization and only read afterwards.
 */
package com.belnevik.sijiedu;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.belnevik.sijiedu.databinding.ActBeltMyInvitationBindingImpl;
import com.belnevik.sijiedu.databinding.ActBeltSelectStudentBindingImpl;
import com.belnevik.sijiedu.databinding.ActPreAlterbativeCourseDetailsBindingImpl;
import com.belnevik.sijiedu.databinding.ActPreAlternativeCourseBindingImpl;
import com.belnevik.sijiedu.databinding.ActPreCourseBindingImpl;
import com.belnevik.sijiedu.databinding.ActPreCourseDetailsBindingImpl;
import com.belnevik.sijiedu.databinding.ActPreCourseForJpcxBindingImpl;
import com.belnevik.sijiedu.databinding.ActPreCourseListDetailsBindingImpl;
import com.belnevik.sijiedu.databinding.ActPreMultipleEnrollBindingImpl;
import com.belnevik.sijiedu.databinding.ActPreMultipleEnrollCourseBindingImpl;
import com.belnevik.sijiedu.databinding.ActPreMultipleEnrollCourseDetailsBindingImpl;
import com.belnevik.sijiedu.databinding.ActPreMultipleEnrollPayBindingImpl;
import com.belnevik.sijiedu.databinding.ActPrePackagePayBindingImpl;
import com.belnevik.sijiedu.databinding.ActPrePayBindingImpl;
import com.belnevik.sijiedu.databinding.ActPrePayFaliedBindingImpl;
import com.belnevik.sijiedu.databinding.ActPrePayResultBindingImpl;
import com.belnevik.sijiedu.databinding.ActPreSelectCouponBindingImpl;
import com.belnevik.sijiedu.databinding.ActPreSelectSeatBindingImpl;
import com.belnevik.sijiedu.databinding.ActPreShoppingCartBindingImpl;
import com.belnevik.sijiedu.databinding.ActRecentEventBindingImpl;
import com.belnevik.sijiedu.databinding.ActivityCourseDetailBuyHeadBindingImpl;
import com.belnevik.sijiedu.databinding.ActivityCourseDetailHasBuyBindingImpl;
import com.belnevik.sijiedu.databinding.ActivityCourseDetailHeadBindingImpl;
import com.belnevik.sijiedu.databinding.ActivityCourseDetailNoBuyBindingImpl;
import com.belnevik.sijiedu.databinding.ActivityCourseDetailNobuyHeadBindingImpl;
import com.belnevik.sijiedu.databinding.ActivityCourseListDetailHeadBindingImpl;
import com.belnevik.sijiedu.databinding.ActivityCourseListDetailsNewBindingImpl;
import com.belnevik.sijiedu.databinding.ActivityNearSchoolBindingImpl;
import com.belnevik.sijiedu.databinding.ActivityNearSchoolDetailBindingImpl;
import com.belnevik.sijiedu.databinding.AdapterAuditionsBindingImpl;
import com.belnevik.sijiedu.databinding.AdapterStudentMessageBindingImpl;
import com.belnevik.sijiedu.databinding.AdapterTraineeBindingImpl;
import com.belnevik.sijiedu.databinding.AdptBeltMyInvitationBindingImpl;
import com.belnevik.sijiedu.databinding.AdptBeltMyInvitationDetailsBindingImpl;
import com.belnevik.sijiedu.databinding.AdptBeltStudentBindingImpl;
import com.belnevik.sijiedu.databinding.AdptPreAdvBindingImpl;
import com.belnevik.sijiedu.databinding.AdptPreCourseBindingImpl;
import com.belnevik.sijiedu.databinding.AdptPreCourseCartBindingImpl;
import com.belnevik.sijiedu.databinding.AdptPreCoursePayBindingImpl;
import com.belnevik.sijiedu.databinding.AdptPreCourseforBindingImpl;
import com.belnevik.sijiedu.databinding.AdptPreMultipleEnrollBindingImpl;
import com.belnevik.sijiedu.databinding.AdptPreMultipleEnrollCourseBindingImpl;
import com.belnevik.sijiedu.databinding.AdptPreMultipleEnrollCoursePayBindingImpl;
import com.belnevik.sijiedu.databinding.AdptPrePackagePayBindingImpl;
import com.belnevik.sijiedu.databinding.AdptPreShoppingCart2BindingImpl;
import com.belnevik.sijiedu.databinding.AdptPreShoppingCartBindingImpl;
import com.belnevik.sijiedu.databinding.AdptPreSyllabusBindingImpl;
import com.belnevik.sijiedu.databinding.AdptRecentEventBindingImpl;
import com.belnevik.sijiedu.databinding.AdptScheduleBindingImpl;
import com.belnevik.sijiedu.databinding.FragHomeGoldMedalBindingImpl;
import com.belnevik.sijiedu.databinding.FragHomeMoreBindingImpl;
import com.belnevik.sijiedu.databinding.FrgmHome2BindingImpl;
import com.belnevik.sijiedu.databinding.FrgmHomeAdvBindingImpl;
import com.belnevik.sijiedu.databinding.FrgmHomeBindingImpl;
import com.belnevik.sijiedu.databinding.FrgmPreCourseScheduleBindingImpl;
import com.belnevik.sijiedu.databinding.FrgmPreCourseSyllabusBindingImpl;
import com.belnevik.sijiedu.databinding.FrgmPreSeatBindingImpl;
import com.belnevik.sijiedu.databinding.ItemActivityCourseDetailSchListBindingImpl;
import com.belnevik.sijiedu.databinding.ItemActivityCourseListBindingImpl;
import com.belnevik.sijiedu.databinding.ItemActivityNearSchoolBindingImpl;
import com.belnevik.sijiedu.databinding.ItemActivityPayCourseOrderBindingImpl;
import com.belnevik.sijiedu.databinding.ItemDialogNearCouponShowBindingImpl;
import com.belnevik.sijiedu.databinding.ItemFragmentCourseNewBindingImpl;
import com.belnevik.sijiedu.databinding.ItemFragmentNewSyllabusBottomBindingImpl;
import com.belnevik.sijiedu.databinding.ItemFragmentNewSyllabusHeadBindingImpl;
import com.belnevik.sijiedu.databinding.ItemNearSchoolAddressBindingImpl;
import com.belnevik.sijiedu.databinding.LayoutCourseSelectionItemBindingImpl;
import com.belnevik.sijiedu.databinding.XRefreshView2BindingImpl;
import com.belnevik.sijiedu.databinding.XRefreshViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The mapper keeps no instance state; every method reads only the static tables, so any number of
 * instances give the same answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes run from 1 to 69 with no gaps and no repeats. Zero is never used because
   * SparseIntArray.get returns 0 for an absent key, and getDataBinder reads that 0 as a layout
   * this mapper does not handle. Values follow the sorted order of the layout file names, while
   * these declarations are sorted by constant name, so a constant's place in this list says
   * nothing about its value.
   */
  private static final int LAYOUT_ACTBELTMYINVITATION = 1;

  private static final int LAYOUT_ACTBELTSELECTSTUDENT = 2;

  /**
   * The activity_ layouts get 21 to 29 because act_ file names sort before activity_ names
   * (underscore sorts before "i"), while ACTIVITY constants sort before ACTPRE ones by name; that
   * is why 21 sits between 2 and 3 here.
   */
  private static final int LAYOUT_ACTIVITYCOURSEDETAILBUYHEAD = 21;

  private static final int LAYOUT_ACTIVITYCOURSEDETAILHASBUY = 22;

  private static final int LAYOUT_ACTIVITYCOURSEDETAILHEAD = 23;

  private static final int LAYOUT_ACTIVITYCOURSEDETAILNOBUY = 24;

  private static final int LAYOUT_ACTIVITYCOURSEDETAILNOBUYHEAD = 25;

  private static final int LAYOUT_ACTIVITYCOURSELISTDETAILHEAD = 26;

  private static final int LAYOUT_ACTIVITYCOURSELISTDETAILSNEW = 27;

  private static final int LAYOUT_ACTIVITYNEARSCHOOL = 28;

  private static final int LAYOUT_ACTIVITYNEARSCHOOLDETAIL = 29;

  /**
   * Numbering resumes at 3 here; indexes 3 to 20 belong to the act_pre and act_recent layouts.
   */
  private static final int LAYOUT_ACTPREALTERBATIVECOURSEDETAILS = 3;

  private static final int LAYOUT_ACTPREALTERNATIVECOURSE = 4;

  private static final int LAYOUT_ACTPRECOURSE = 5;

  private static final int LAYOUT_ACTPRECOURSEDETAILS = 6;

  private static final int LAYOUT_ACTPRECOURSEFORJPCX = 7;

  private static final int LAYOUT_ACTPRECOURSELISTDETAILS = 8;

  private static final int LAYOUT_ACTPREMULTIPLEENROLL = 9;

  private static final int LAYOUT_ACTPREMULTIPLEENROLLCOURSE = 10;

  private static final int LAYOUT_ACTPREMULTIPLEENROLLCOURSEDETAILS = 11;

  private static final int LAYOUT_ACTPREMULTIPLEENROLLPAY = 12;

  private static final int LAYOUT_ACTPREPACKAGEPAY = 13;

  private static final int LAYOUT_ACTPREPAY = 14;

  private static final int LAYOUT_ACTPREPAYFALIED = 15;

  private static final int LAYOUT_ACTPREPAYRESULT = 16;

  private static final int LAYOUT_ACTPRESELECTCOUPON = 17;

  private static final int LAYOUT_ACTPRESELECTSEAT = 18;

  private static final int LAYOUT_ACTPRESHOPPINGCART = 19;

  private static final int LAYOUT_ACTRECENTEVENT = 20;

  /**
   * Adapter layouts start at 30, right after the last activity_ index, 29.
   */
  private static final int LAYOUT_ADAPTERAUDITIONS = 30;

  private static final int LAYOUT_ADAPTERSTUDENTMESSAGE = 31;

  private static final int LAYOUT_ADAPTERTRAINEE = 32;

  private static final int LAYOUT_ADPTBELTMYINVITATION = 33;

  private static final int LAYOUT_ADPTBELTMYINVITATIONDETAILS = 34;

  private static final int LAYOUT_ADPTBELTSTUDENT = 35;

  private static final int LAYOUT_ADPTPREADV = 36;

  private static final int LAYOUT_ADPTPRECOURSE = 37;

  private static final int LAYOUT_ADPTPRECOURSECART = 38;

  /**
   * ADPTPRECOURSEFOR is 40 and ADPTPRECOURSEPAY is 39: by file name adpt_pre_course_pay sorts
   * before adpt_pre_coursefor, while by constant name FOR sorts before PAY.
   */
  private static final int LAYOUT_ADPTPRECOURSEFOR = 40;

  private static final int LAYOUT_ADPTPRECOURSEPAY = 39;

  private static final int LAYOUT_ADPTPREMULTIPLEENROLL = 41;

  private static final int LAYOUT_ADPTPREMULTIPLEENROLLCOURSE = 42;

  private static final int LAYOUT_ADPTPREMULTIPLEENROLLCOURSEPAY = 43;

  private static final int LAYOUT_ADPTPREPACKAGEPAY = 44;

  /**
   * The shorter file name adpt_pre_shopping_cart sorts first, so it takes 45 and
   * adpt_pre_shopping_cart2 takes 46.
   */
  private static final int LAYOUT_ADPTPRESHOPPINGCART = 45;

  private static final int LAYOUT_ADPTPRESHOPPINGCART2 = 46;

  private static final int LAYOUT_ADPTPRESYLLABUS = 47;

  private static final int LAYOUT_ADPTRECENTEVENT = 48;

  private static final int LAYOUT_ADPTSCHEDULE = 49;

  /**
   * 50 is the last index handled by internalGetViewDataBinding0; getDataBinder computes (50 - 1) /
   * 50 = 0 for it.
   */
  private static final int LAYOUT_FRAGHOMEGOLDMEDAL = 50;

  /**
   * 51 is the first index of the second block: (51 - 1) / 50 = 1 sends it to
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_FRAGHOMEMORE = 51;

  /**
   * frgm_home is a prefix of the next names, so it sorts first at 52; frgm_home2 then takes 53
   * ahead of frgm_home_adv at 54 because "2" sorts before "_".
   */
  private static final int LAYOUT_FRGMHOME = 52;

  private static final int LAYOUT_FRGMHOME2 = 53;

  private static final int LAYOUT_FRGMHOMEADV = 54;

  private static final int LAYOUT_FRGMPRECOURSESCHEDULE = 55;

  private static final int LAYOUT_FRGMPRECOURSESYLLABUS = 56;

  private static final int LAYOUT_FRGMPRESEAT = 57;

  /**
   * Indexes 58 to 66 cover the item_ layouts, all of which fall in the second block.
   */
  private static final int LAYOUT_ITEMACTIVITYCOURSEDETAILSCHLIST = 58;

  private static final int LAYOUT_ITEMACTIVITYCOURSELIST = 59;

  private static final int LAYOUT_ITEMACTIVITYNEARSCHOOL = 60;

  private static final int LAYOUT_ITEMACTIVITYPAYCOURSEORDER = 61;

  private static final int LAYOUT_ITEMDIALOGNEARCOUPONSHOW = 62;

  private static final int LAYOUT_ITEMFRAGMENTCOURSENEW = 63;

  private static final int LAYOUT_ITEMFRAGMENTNEWSYLLABUSBOTTOM = 64;

  private static final int LAYOUT_ITEMFRAGMENTNEWSYLLABUSHEAD = 65;

  private static final int LAYOUT_ITEMNEARSCHOOLADDRESS = 66;

  private static final int LAYOUT_LAYOUTCOURSESELECTIONITEM = 67;

  private static final int LAYOUT_XREFRESHVIEW = 68;

  /**
   * 69 is the highest index; the capacities of 69 given to both layout tables match this count.
   */
  private static final int LAYOUT_XREFRESHVIEW2 = 69;

  /**
   * Keys are R.layout resource ids and values are the local indexes above. A layout must be put
   * here to be found at all: getDataBinder returns null for any resource id missing from this
   * array, even if a switch case for its index exists.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(69);

  static {
    // These puts run once when the class is initialized. Their order does not affect lookups, but
    // each resource id must be put only once, since a second put with the same key replaces the
    // earlier value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_belt_my_invitation, LAYOUT_ACTBELTMYINVITATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_belt_select_student, LAYOUT_ACTBELTSELECTSTUDENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_pre_alterbative_course_details, LAYOUT_ACTPREALTERBATIVECOURSEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_pre_alternative_course, LAYOUT_ACTPREALTERNATIVECOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_pre_course, LAYOUT_ACTPRECOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_pre_course_details, LAYOUT_ACTPRECOURSEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_pre_course_for_jpcx, LAYOUT_ACTPRECOURSEFORJPCX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_pre_course_list_details, LAYOUT_ACTPRECOURSELISTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_pre_multiple_enroll, LAYOUT_ACTPREMULTIPLEENROLL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_pre_multiple_enroll_course, LAYOUT_ACTPREMULTIPLEENROLLCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_pre_multiple_enroll_course_details, LAYOUT_ACTPREMULTIPLEENROLLCOURSEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_pre_multiple_enroll_pay, LAYOUT_ACTPREMULTIPLEENROLLPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_pre_package_pay, LAYOUT_ACTPREPACKAGEPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_pre_pay, LAYOUT_ACTPREPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_pre_pay_falied, LAYOUT_ACTPREPAYFALIED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_pre_pay_result, LAYOUT_ACTPREPAYRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_pre_select_coupon, LAYOUT_ACTPRESELECTCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_pre_select_seat, LAYOUT_ACTPRESELECTSEAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_pre_shopping_cart, LAYOUT_ACTPRESHOPPINGCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_recent_event, LAYOUT_ACTRECENTEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_course_detail_buy_head, LAYOUT_ACTIVITYCOURSEDETAILBUYHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_course_detail_has_buy, LAYOUT_ACTIVITYCOURSEDETAILHASBUY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_course_detail_head, LAYOUT_ACTIVITYCOURSEDETAILHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_course_detail_no_buy, LAYOUT_ACTIVITYCOURSEDETAILNOBUY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_course_detail_nobuy_head, LAYOUT_ACTIVITYCOURSEDETAILNOBUYHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_course_list_detail_head, LAYOUT_ACTIVITYCOURSELISTDETAILHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_course_list_details_new, LAYOUT_ACTIVITYCOURSELISTDETAILSNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_near_school, LAYOUT_ACTIVITYNEARSCHOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_near_school_detail, LAYOUT_ACTIVITYNEARSCHOOLDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_auditions, LAYOUT_ADAPTERAUDITIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_student_message, LAYOUT_ADAPTERSTUDENTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_trainee, LAYOUT_ADAPTERTRAINEE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adpt_belt_my_invitation, LAYOUT_ADPTBELTMYINVITATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adpt_belt_my_invitation_details, LAYOUT_ADPTBELTMYINVITATIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adpt_belt_student, LAYOUT_ADPTBELTSTUDENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adpt_pre_adv, LAYOUT_ADPTPREADV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adpt_pre_course, LAYOUT_ADPTPRECOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adpt_pre_course_cart, LAYOUT_ADPTPRECOURSECART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adpt_pre_course_pay, LAYOUT_ADPTPRECOURSEPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adpt_pre_coursefor, LAYOUT_ADPTPRECOURSEFOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adpt_pre_multiple_enroll, LAYOUT_ADPTPREMULTIPLEENROLL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adpt_pre_multiple_enroll_course, LAYOUT_ADPTPREMULTIPLEENROLLCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adpt_pre_multiple_enroll_course_pay, LAYOUT_ADPTPREMULTIPLEENROLLCOURSEPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adpt_pre_package_pay, LAYOUT_ADPTPREPACKAGEPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adpt_pre_shopping_cart, LAYOUT_ADPTPRESHOPPINGCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adpt_pre_shopping_cart2, LAYOUT_ADPTPRESHOPPINGCART2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adpt_pre_syllabus, LAYOUT_ADPTPRESYLLABUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adpt_recent_event, LAYOUT_ADPTRECENTEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adpt_schedule, LAYOUT_ADPTSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_home_gold_medal, LAYOUT_FRAGHOMEGOLDMEDAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_home_more, LAYOUT_FRAGHOMEMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frgm_home, LAYOUT_FRGMHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frgm_home2, LAYOUT_FRGMHOME2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frgm_home_adv, LAYOUT_FRGMHOMEADV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frgm_pre_course_schedule, LAYOUT_FRGMPRECOURSESCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frgm_pre_course_syllabus, LAYOUT_FRGMPRECOURSESYLLABUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frgm_pre_seat, LAYOUT_FRGMPRESEAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_activity_course_detail_sch_list, LAYOUT_ITEMACTIVITYCOURSEDETAILSCHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_activity_course_list, LAYOUT_ITEMACTIVITYCOURSELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_activity_near_school, LAYOUT_ITEMACTIVITYNEARSCHOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_activity_pay_course_order, LAYOUT_ITEMACTIVITYPAYCOURSEORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dialog_near_coupon_show, LAYOUT_ITEMDIALOGNEARCOUPONSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fragment_course_new, LAYOUT_ITEMFRAGMENTCOURSENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fragment_new_syllabus_bottom, LAYOUT_ITEMFRAGMENTNEWSYLLABUSBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fragment_new_syllabus_head, LAYOUT_ITEMFRAGMENTNEWSYLLABUSHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_near_school_address, LAYOUT_ITEMNEARSCHOOLADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_course_selection_item, LAYOUT_LAYOUTCOURSESELECTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x_refresh_view, LAYOUT_XREFRESHVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.x_refresh_view2, LAYOUT_XREFRESHVIEW2);
  }

  /**
   * Builds the binding for a single-root layout. It returns null when layoutId is not in
   * INTERNAL_LAYOUT_ID_LOOKUP. It throws RuntimeException when the layout is known but the root
   * view has no tag, and the switch methods throw IllegalArgumentException when the tag differs
   * from the expected string.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown resource id yields 0 here rather than an exception, which the next test relies
    // on.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so views of other layouts are never asked for a
      // tag and simply get null back.
      final Object tag = view.getTag();
      // For a known layout a missing tag is an error, unlike an unknown layout, which only yields
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Splits the 69 indexes into blocks of 50 so each switch method stays smaller. Example:
      // index 37 gives 36 / 50 = 0 and goes to the first method; index 55 gives 54 / 50 = 1 and
      // goes to the second. Integer division puts 1 to 50 in block 0 and 51 to 100 in block 1; an
      // index above 100 would match no case and fall through to the null return.
      switch((localizedLayoutId-1)/50) {
        case 0: {
          // The already computed index is passed on, so the switch methods do not repeat the
          // lookup.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for resource ids that are not in the lookup.
    return null;
  }

  /**
   * Handles local indexes 1 to 50, with exactly one case per index. Each case accepts only the tag
   * string recorded for that layout, ending in "_0", and otherwise throws with the received tag in
   * the message. Because equals is called on the string literal, a tag of another type, such as an
   * Integer, just fails the comparison and leads to the exception rather than a
   * ClassCastException.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalLayoutId, Object tag) {
    // The case labels are compile-time constants, so changing a constant's value changes which
    // layout a case serves; the matching put in INTERNAL_LAYOUT_ID_LOOKUP must use the same
    // constant.
    switch(internalLayoutId) {
      case  LAYOUT_ACTBELTMYINVITATION: {
        // Example: a root view inflated from act_belt_my_invitation must carry the tag
        // "layout/act_belt_my_invitation_0"; its resource id gives index 1, block 0, and this case
        // builds ActBeltMyInvitationBindingImpl over that view.
        if ("layout/act_belt_my_invitation_0".equals(tag)) {
          return new ActBeltMyInvitationBindingImpl(component, view);
        }
        // A mismatched tag means the view and the requested layout disagree, so the method throws
        // instead of building a binding over the wrong views.
        throw new IllegalArgumentException("The tag for act_belt_my_invitation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTBELTSELECTSTUDENT: {
        if ("layout/act_belt_select_student_0".equals(tag)) {
          return new ActBeltSelectStudentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_belt_select_student is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTPREALTERBATIVECOURSEDETAILS: {
        if ("layout/act_pre_alterbative_course_details_0".equals(tag)) {
          return new ActPreAlterbativeCourseDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_pre_alterbative_course_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTPREALTERNATIVECOURSE: {
        if ("layout/act_pre_alternative_course_0".equals(tag)) {
          return new ActPreAlternativeCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_pre_alternative_course is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTPRECOURSE: {
        if ("layout/act_pre_course_0".equals(tag)) {
          return new ActPreCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_pre_course is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTPRECOURSEDETAILS: {
        if ("layout/act_pre_course_details_0".equals(tag)) {
          return new ActPreCourseDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_pre_course_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTPRECOURSEFORJPCX: {
        if ("layout/act_pre_course_for_jpcx_0".equals(tag)) {
          return new ActPreCourseForJpcxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_pre_course_for_jpcx is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTPRECOURSELISTDETAILS: {
        if ("layout/act_pre_course_list_details_0".equals(tag)) {
          return new ActPreCourseListDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_pre_course_list_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTPREMULTIPLEENROLL: {
        if ("layout/act_pre_multiple_enroll_0".equals(tag)) {
          return new ActPreMultipleEnrollBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_pre_multiple_enroll is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTPREMULTIPLEENROLLCOURSE: {
        if ("layout/act_pre_multiple_enroll_course_0".equals(tag)) {
          return new ActPreMultipleEnrollCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_pre_multiple_enroll_course is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTPREMULTIPLEENROLLCOURSEDETAILS: {
        if ("layout/act_pre_multiple_enroll_course_details_0".equals(tag)) {
          return new ActPreMultipleEnrollCourseDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_pre_multiple_enroll_course_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTPREMULTIPLEENROLLPAY: {
        if ("layout/act_pre_multiple_enroll_pay_0".equals(tag)) {
          return new ActPreMultipleEnrollPayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_pre_multiple_enroll_pay is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTPREPACKAGEPAY: {
        if ("layout/act_pre_package_pay_0".equals(tag)) {
          return new ActPrePackagePayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_pre_package_pay is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTPREPAY: {
        if ("layout/act_pre_pay_0".equals(tag)) {
          return new ActPrePayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_pre_pay is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTPREPAYFALIED: {
        if ("layout/act_pre_pay_falied_0".equals(tag)) {
          return new ActPrePayFaliedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_pre_pay_falied is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTPREPAYRESULT: {
        if ("layout/act_pre_pay_result_0".equals(tag)) {
          return new ActPrePayResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_pre_pay_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTPRESELECTCOUPON: {
        if ("layout/act_pre_select_coupon_0".equals(tag)) {
          return new ActPreSelectCouponBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_pre_select_coupon is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTPRESELECTSEAT: {
        if ("layout/act_pre_select_seat_0".equals(tag)) {
          return new ActPreSelectSeatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_pre_select_seat is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTPRESHOPPINGCART: {
        if ("layout/act_pre_shopping_cart_0".equals(tag)) {
          return new ActPreShoppingCartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_pre_shopping_cart is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTRECENTEVENT: {
        if ("layout/act_recent_event_0".equals(tag)) {
          return new ActRecentEventBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for act_recent_event is invalid. Received: " + tag);
      }
      // Example: activity_course_detail_buy_head has index 21; (21 - 1) / 50 = 0, so it is served
      // in this first block even though its constant is declared third.
      case  LAYOUT_ACTIVITYCOURSEDETAILBUYHEAD: {
        if ("layout/activity_course_detail_buy_head_0".equals(tag)) {
          return new ActivityCourseDetailBuyHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_course_detail_buy_head is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOURSEDETAILHASBUY: {
        if ("layout/activity_course_detail_has_buy_0".equals(tag)) {
          return new ActivityCourseDetailHasBuyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_course_detail_has_buy is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOURSEDETAILHEAD: {
        if ("layout/activity_course_detail_head_0".equals(tag)) {
          return new ActivityCourseDetailHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_course_detail_head is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOURSEDETAILNOBUY: {
        if ("layout/activity_course_detail_no_buy_0".equals(tag)) {
          return new ActivityCourseDetailNoBuyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_course_detail_no_buy is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOURSEDETAILNOBUYHEAD: {
        if ("layout/activity_course_detail_nobuy_head_0".equals(tag)) {
          return new ActivityCourseDetailNobuyHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_course_detail_nobuy_head is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOURSELISTDETAILHEAD: {
        if ("layout/activity_course_list_detail_head_0".equals(tag)) {
          return new ActivityCourseListDetailHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_course_list_detail_head is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOURSELISTDETAILSNEW: {
        if ("layout/activity_course_list_details_new_0".equals(tag)) {
          return new ActivityCourseListDetailsNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_course_list_details_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEARSCHOOL: {
        if ("layout/activity_near_school_0".equals(tag)) {
          return new ActivityNearSchoolBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_near_school is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEARSCHOOLDETAIL: {
        if ("layout/activity_near_school_detail_0".equals(tag)) {
          return new ActivityNearSchoolDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_near_school_detail is invalid. Received: " + tag);
      }
      // The adapter_ layouts hold 30 to 32, still within the first block.
      case  LAYOUT_ADAPTERAUDITIONS: {
        if ("layout/adapter_auditions_0".equals(tag)) {
          return new AdapterAuditionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_auditions is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERSTUDENTMESSAGE: {
        if ("layout/adapter_student_message_0".equals(tag)) {
          return new AdapterStudentMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_student_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERTRAINEE: {
        if ("layout/adapter_trainee_0".equals(tag)) {
          return new AdapterTraineeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_trainee is invalid. Received: " + tag);
      }
      case  LAYOUT_ADPTBELTMYINVITATION: {
        if ("layout/adpt_belt_my_invitation_0".equals(tag)) {
          return new AdptBeltMyInvitationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adpt_belt_my_invitation is invalid. Received: " + tag);
      }
      case  LAYOUT_ADPTBELTMYINVITATIONDETAILS: {
        if ("layout/adpt_belt_my_invitation_details_0".equals(tag)) {
          return new AdptBeltMyInvitationDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adpt_belt_my_invitation_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ADPTBELTSTUDENT: {
        if ("layout/adpt_belt_student_0".equals(tag)) {
          return new AdptBeltStudentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adpt_belt_student is invalid. Received: " + tag);
      }
      case  LAYOUT_ADPTPREADV: {
        if ("layout/adpt_pre_adv_0".equals(tag)) {
          return new AdptPreAdvBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adpt_pre_adv is invalid. Received: " + tag);
      }
      case  LAYOUT_ADPTPRECOURSE: {
        if ("layout/adpt_pre_course_0".equals(tag)) {
          return new AdptPreCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adpt_pre_course is invalid. Received: " + tag);
      }
      case  LAYOUT_ADPTPRECOURSECART: {
        if ("layout/adpt_pre_course_cart_0".equals(tag)) {
          return new AdptPreCourseCartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adpt_pre_course_cart is invalid. Received: " + tag);
      }
      case  LAYOUT_ADPTPRECOURSEPAY: {
        if ("layout/adpt_pre_course_pay_0".equals(tag)) {
          return new AdptPreCoursePayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adpt_pre_course_pay is invalid. Received: " + tag);
      }
      // This case serves index 40 and follows the case for 39; Java does not care about case
      // order, only about the constant values.
      case  LAYOUT_ADPTPRECOURSEFOR: {
        if ("layout/adpt_pre_coursefor_0".equals(tag)) {
          return new AdptPreCourseforBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adpt_pre_coursefor is invalid. Received: " + tag);
      }
      case  LAYOUT_ADPTPREMULTIPLEENROLL: {
        if ("layout/adpt_pre_multiple_enroll_0".equals(tag)) {
          return new AdptPreMultipleEnrollBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adpt_pre_multiple_enroll is invalid. Received: " + tag);
      }
      case  LAYOUT_ADPTPREMULTIPLEENROLLCOURSE: {
        if ("layout/adpt_pre_multiple_enroll_course_0".equals(tag)) {
          return new AdptPreMultipleEnrollCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adpt_pre_multiple_enroll_course is invalid. Received: " + tag);
      }
      case  LAYOUT_ADPTPREMULTIPLEENROLLCOURSEPAY: {
        if ("layout/adpt_pre_multiple_enroll_course_pay_0".equals(tag)) {
          return new AdptPreMultipleEnrollCoursePayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adpt_pre_multiple_enroll_course_pay is invalid. Received: " + tag);
      }
      case  LAYOUT_ADPTPREPACKAGEPAY: {
        if ("layout/adpt_pre_package_pay_0".equals(tag)) {
          return new AdptPrePackagePayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adpt_pre_package_pay is invalid. Received: " + tag);
      }
      case  LAYOUT_ADPTPRESHOPPINGCART: {
        if ("layout/adpt_pre_shopping_cart_0".equals(tag)) {
          return new AdptPreShoppingCartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adpt_pre_shopping_cart is invalid. Received: " + tag);
      }
      // Index 46, directly after adpt_pre_shopping_cart at 45; each of the two has its own tag
      // string and binding class.
      case  LAYOUT_ADPTPRESHOPPINGCART2: {
        if ("layout/adpt_pre_shopping_cart2_0".equals(tag)) {
          return new AdptPreShoppingCart2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adpt_pre_shopping_cart2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ADPTPRESYLLABUS: {
        if ("layout/adpt_pre_syllabus_0".equals(tag)) {
          return new AdptPreSyllabusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adpt_pre_syllabus is invalid. Received: " + tag);
      }
      case  LAYOUT_ADPTRECENTEVENT: {
        if ("layout/adpt_recent_event_0".equals(tag)) {
          return new AdptRecentEventBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adpt_recent_event is invalid. Received: " + tag);
      }
      case  LAYOUT_ADPTSCHEDULE: {
        if ("layout/adpt_schedule_0".equals(tag)) {
          return new AdptScheduleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adpt_schedule is invalid. Received: " + tag);
      }
      // Last case of this block, index 50; frag_home_more at 51 is handled by the second method.
      case  LAYOUT_FRAGHOMEGOLDMEDAL: {
        if ("layout/frag_home_gold_medal_0".equals(tag)) {
          return new FragHomeGoldMedalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_home_gold_medal is invalid. Received: " + tag);
      }
    }
    // Every index from 1 to 50 has a case above, so null comes back here only for an index outside
    // that range.
    return null;
  }

  /**
   * Handles local indexes 51 to 69, one case each, with the same tag check and exception as the
   * first block. A layout given an index above 69 needs its own case here, and an index beyond 100
   * would fall outside both blocks in getDataBinder.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalLayoutId, Object tag) {
    switch(internalLayoutId) {
      // Example: frag_home_more has index 51, so (51 - 1) / 50 = 1 selects this method, and its
      // root view's tag must read "layout/frag_home_more_0".
      case  LAYOUT_FRAGHOMEMORE: {
        if ("layout/frag_home_more_0".equals(tag)) {
          return new FragHomeMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_home_more is invalid. Received: " + tag);
      }
      case  LAYOUT_FRGMHOME: {
        if ("layout/frgm_home_0".equals(tag)) {
          return new FrgmHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frgm_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRGMHOME2: {
        if ("layout/frgm_home2_0".equals(tag)) {
          return new FrgmHome2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frgm_home2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRGMHOMEADV: {
        if ("layout/frgm_home_adv_0".equals(tag)) {
          return new FrgmHomeAdvBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frgm_home_adv is invalid. Received: " + tag);
      }
      case  LAYOUT_FRGMPRECOURSESCHEDULE: {
        if ("layout/frgm_pre_course_schedule_0".equals(tag)) {
          return new FrgmPreCourseScheduleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frgm_pre_course_schedule is invalid. Received: " + tag);
      }
      case  LAYOUT_FRGMPRECOURSESYLLABUS: {
        if ("layout/frgm_pre_course_syllabus_0".equals(tag)) {
          return new FrgmPreCourseSyllabusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frgm_pre_course_syllabus is invalid. Received: " + tag);
      }
      case  LAYOUT_FRGMPRESEAT: {
        if ("layout/frgm_pre_seat_0".equals(tag)) {
          return new FrgmPreSeatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frgm_pre_seat is invalid. Received: " + tag);
      }
      // Index 58; (58 - 1) / 50 = 1 keeps every item_ layout in this second block.
      case  LAYOUT_ITEMACTIVITYCOURSEDETAILSCHLIST: {
        if ("layout/item_activity_course_detail_sch_list_0".equals(tag)) {
          return new ItemActivityCourseDetailSchListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_activity_course_detail_sch_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMACTIVITYCOURSELIST: {
        if ("layout/item_activity_course_list_0".equals(tag)) {
          return new ItemActivityCourseListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_activity_course_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMACTIVITYNEARSCHOOL: {
        if ("layout/item_activity_near_school_0".equals(tag)) {
          return new ItemActivityNearSchoolBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_activity_near_school is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMACTIVITYPAYCOURSEORDER: {
        if ("layout/item_activity_pay_course_order_0".equals(tag)) {
          return new ItemActivityPayCourseOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_activity_pay_course_order is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDIALOGNEARCOUPONSHOW: {
        if ("layout/item_dialog_near_coupon_show_0".equals(tag)) {
          return new ItemDialogNearCouponShowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dialog_near_coupon_show is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFRAGMENTCOURSENEW: {
        if ("layout/item_fragment_course_new_0".equals(tag)) {
          return new ItemFragmentCourseNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fragment_course_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFRAGMENTNEWSYLLABUSBOTTOM: {
        if ("layout/item_fragment_new_syllabus_bottom_0".equals(tag)) {
          return new ItemFragmentNewSyllabusBottomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fragment_new_syllabus_bottom is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFRAGMENTNEWSYLLABUSHEAD: {
        if ("layout/item_fragment_new_syllabus_head_0".equals(tag)) {
          return new ItemFragmentNewSyllabusHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fragment_new_syllabus_head is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNEARSCHOOLADDRESS: {
        if ("layout/item_near_school_address_0".equals(tag)) {
          return new ItemNearSchoolAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_near_school_address is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCOURSESELECTIONITEM: {
        if ("layout/layout_course_selection_item_0".equals(tag)) {
          return new LayoutCourseSelectionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_course_selection_item is invalid. Received: " + tag);
      }
      case  LAYOUT_XREFRESHVIEW: {
        if ("layout/x_refresh_view_0".equals(tag)) {
          return new XRefreshViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x_refresh_view is invalid. Received: " + tag);
      }
      // Index 69, the highest in the table.
      case  LAYOUT_XREFRESHVIEW2: {
        if ("layout/x_refresh_view2_0".equals(tag)) {
          return new XRefreshView2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for x_refresh_view2 is invalid. Received: " + tag);
      }
    }
    // Every index from 51 to 69 has a case above, so null comes back here only for an index
    // outside that range.
    return null;
  }

  /**
   * Handles layouts whose binding spans several root views. It returns null for a null or empty
   * array and for unknown layouts. For a known layout it only checks that the first view has a
   * tag, throwing RuntimeException if not; no case here builds a binding, so every call that does
   * not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below is never read from a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view version: 0 marks a layout this mapper does not handle.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same precondition as the single-view version: a known layout needs a tagged first view.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached by every call that does not throw.
    return null;
  }

  /**
   * Maps a root view's tag string back to its layout resource id. Example: "layout/frgm_home_0"
   * yields R.layout.frgm_home. A null or unknown tag yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, without touching the tag map, so the map is not built for it.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs that class's static block, so the
    // 69-entry map is built on the first call with a non-null tag, not when this mapper loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test comes before unboxing; returning tmpVal directly for an unknown tag would
    // throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric binding-property id into its name, e.g. 47 gives "vm" and 0 gives "_all". Ids
   * not in the table give null, since SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with the layout map, the first call here triggers InnerBrLookup's static block and builds
    // the table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Names the base adapters library's mapper as this mapper's only dependency. A new list and a
   * new mapper instance are created on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single entry added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Written fully qualified because this class has the same simple name, DataBinderMapperImpl.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeping the table in a nested static class delays building it: Java initializes the class and
   * runs its static block only on first use of sKeys, which happens in convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Keys are binding-property ids from 0 to 96, each mapped to the property name used in the
     * layouts; 97 entries in all.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(98);

    static {
      // Id 0 is the data-binding library's "_all" entry, which stands for every property at once.
      sKeys.put(0, "_all");
      sKeys.put(1, "discountFee");
      sKeys.put(2, "data");
      sKeys.put(3, "bookFee");
      sKeys.put(4, "discount");
      sKeys.put(5, "isRefreshEnabled");
      sKeys.put(6, "account2Available");
      sKeys.put(7, "subCourse");
      sKeys.put(8, "memberDiscountMoneyAll");
      sKeys.put(9, "remainingTime");
      // "vmfrag_home" at 10 and "vmfragHome" at 27 are distinct names with distinct ids; lookups
      // go by id, so both entries coexist.
      sKeys.put(10, "vmfrag_home");
      sKeys.put(11, "view");
      sKeys.put(12, "discounts");
      sKeys.put(13, "price");
      sKeys.put(14, "isLoadMoreEnabled");
      sKeys.put(15, "showCoupon");
      sKeys.put(16, "checked");
      sKeys.put(17, "tel");
      sKeys.put(18, "state");
      sKeys.put(19, "tag");
      sKeys.put(20, "id");
      sKeys.put(21, "selected");
      sKeys.put(22, "info");
      sKeys.put(23, "adapter");
      sKeys.put(24, "coupons6");
      sKeys.put(25, "coupons5");
      sKeys.put(26, "campus");
      sKeys.put(27, "vmfragHome");
      sKeys.put(28, "hasVip");
      sKeys.put(29, "coupons2");
      sKeys.put(30, "limitDiscount2");
      sKeys.put(31, "coupons1");
      sKeys.put(32, "showCoupon4");
      sKeys.put(33, "limitDiscount1");
      sKeys.put(34, "coupons4");
      sKeys.put(35, "classroom");
      sKeys.put(36, "showCoupon3");
      sKeys.put(37, "coupons3");
      sKeys.put(38, "list");
      sKeys.put(39, "cloudFee");
      sKeys.put(40, "seat");
      sKeys.put(41, "classTypeOld");
      sKeys.put(42, "showCoupon2");
      sKeys.put(43, "showCoupon1");
      sKeys.put(44, "courseFee");
      sKeys.put(45, "subtotal");
      sKeys.put(46, "hasSeat");
      sKeys.put(47, "vm");
      sKeys.put(48, "grade");
      sKeys.put(49, "account2");
      sKeys.put(50, "name");
      sKeys.put(51, "discountnew");
      sKeys.put(52, "viewModel");
      sKeys.put(53, "account1");
      sKeys.put(54, "subClassType");
      sKeys.put(55, "startDate");
      sKeys.put(56, "couponFee");
      sKeys.put(57, "enrollEndTime");
      sKeys.put(58, "accountUseTotal");
      sKeys.put(59, "student");
      sKeys.put(60, "memberDiscountMoney");
      sKeys.put(61, "outOfTime");
      // The numbered names are not grouped or ordered by id (discount5 is 62, discount1 is 68);
      // nothing here depends on the ids being sorted.
      sKeys.put(62, "discount5");
      sKeys.put(63, "discount6");
      sKeys.put(64, "teacher");
      sKeys.put(65, "discount3");
      sKeys.put(66, "enrollFee");
      sKeys.put(67, "discount4");
      sKeys.put(68, "discount1");
      sKeys.put(69, "hasNormal");
      sKeys.put(70, "discount2");
      sKeys.put(71, "course");
      sKeys.put(72, "onRefreshListener");
      sKeys.put(73, "startTime");
      sKeys.put(74, "showNew");
      sKeys.put(75, "email");
      sKeys.put(76, "audition");
      sKeys.put(77, "listItem");
      sKeys.put(78, "account1Available");
      sKeys.put(79, "address");
      sKeys.put(80, "onLoadMoreListener");
      sKeys.put(81, "courseMoney");
      sKeys.put(82, "subSeason");
      sKeys.put(83, "oldmbEnrollTime");
      sKeys.put(84, "userName");
      sKeys.put(85, "enrollTime");
      sKeys.put(86, "layoutManager");
      sKeys.put(87, "discountTotal");
      sKeys.put(88, "createTime");
      sKeys.put(89, "refreshing");
      sKeys.put(90, "accountUse1");
      sKeys.put(91, "handlers");
      sKeys.put(92, "accountUse2");
      sKeys.put(93, "time");
      sKeys.put(94, "courseListNum");
      sKeys.put(95, "payInfo");
      // 96 is the highest id, and every id from 0 up is present, so convertBrIdToString returns
      // null for any id outside 0 to 96.
      sKeys.put(96, "courseDetail");
    }
  }

  /**
   * The reverse of the tag checks: maps each root-view tag string to its layout resource id. Like
   * InnerBrLookup, it is built on first access, which happens in getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    /**
     * One entry per layout, 69 in all, matching INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(69);

    static {
      // Each key must equal, character for character, the tag string tested in the matching switch
      // case; if one changes without the other, getLayoutId and getDataBinder disagree about the
      // same view.
      sKeys.put("layout/act_belt_my_invitation_0", com.belnevik.sijiedu.R.layout.act_belt_my_invitation);
      sKeys.put("layout/act_belt_select_student_0", com.belnevik.sijiedu.R.layout.act_belt_select_student);
      sKeys.put("layout/act_pre_alterbative_course_details_0", com.belnevik.sijiedu.R.layout.act_pre_alterbative_course_details);
      sKeys.put("layout/act_pre_alternative_course_0", com.belnevik.sijiedu.R.layout.act_pre_alternative_course);
      sKeys.put("layout/act_pre_course_0", com.belnevik.sijiedu.R.layout.act_pre_course);
      sKeys.put("layout/act_pre_course_details_0", com.belnevik.sijiedu.R.layout.act_pre_course_details);
      sKeys.put("layout/act_pre_course_for_jpcx_0", com.belnevik.sijiedu.R.layout.act_pre_course_for_jpcx);
      sKeys.put("layout/act_pre_course_list_details_0", com.belnevik.sijiedu.R.layout.act_pre_course_list_details);
      sKeys.put("layout/act_pre_multiple_enroll_0", com.belnevik.sijiedu.R.layout.act_pre_multiple_enroll);
      sKeys.put("layout/act_pre_multiple_enroll_course_0", com.belnevik.sijiedu.R.layout.act_pre_multiple_enroll_course);
      sKeys.put("layout/act_pre_multiple_enroll_course_details_0", com.belnevik.sijiedu.R.layout.act_pre_multiple_enroll_course_details);
      sKeys.put("layout/act_pre_multiple_enroll_pay_0", com.belnevik.sijiedu.R.layout.act_pre_multiple_enroll_pay);
      sKeys.put("layout/act_pre_package_pay_0", com.belnevik.sijiedu.R.layout.act_pre_package_pay);
      sKeys.put("layout/act_pre_pay_0", com.belnevik.sijiedu.R.layout.act_pre_pay);
      sKeys.put("layout/act_pre_pay_falied_0", com.belnevik.sijiedu.R.layout.act_pre_pay_falied);
      sKeys.put("layout/act_pre_pay_result_0", com.belnevik.sijiedu.R.layout.act_pre_pay_result);
      sKeys.put("layout/act_pre_select_coupon_0", com.belnevik.sijiedu.R.layout.act_pre_select_coupon);
      sKeys.put("layout/act_pre_select_seat_0", com.belnevik.sijiedu.R.layout.act_pre_select_seat);
      sKeys.put("layout/act_pre_shopping_cart_0", com.belnevik.sijiedu.R.layout.act_pre_shopping_cart);
      sKeys.put("layout/act_recent_event_0", com.belnevik.sijiedu.R.layout.act_recent_event);
      sKeys.put("layout/activity_course_detail_buy_head_0", com.belnevik.sijiedu.R.layout.activity_course_detail_buy_head);
      sKeys.put("layout/activity_course_detail_has_buy_0", com.belnevik.sijiedu.R.layout.activity_course_detail_has_buy);
      sKeys.put("layout/activity_course_detail_head_0", com.belnevik.sijiedu.R.layout.activity_course_detail_head);
      sKeys.put("layout/activity_course_detail_no_buy_0", com.belnevik.sijiedu.R.layout.activity_course_detail_no_buy);
      sKeys.put("layout/activity_course_detail_nobuy_head_0", com.belnevik.sijiedu.R.layout.activity_course_detail_nobuy_head);
      sKeys.put("layout/activity_course_list_detail_head_0", com.belnevik.sijiedu.R.layout.activity_course_list_detail_head);
      sKeys.put("layout/activity_course_list_details_new_0", com.belnevik.sijiedu.R.layout.activity_course_list_details_new);
      sKeys.put("layout/activity_near_school_0", com.belnevik.sijiedu.R.layout.activity_near_school);
      sKeys.put("layout/activity_near_school_detail_0", com.belnevik.sijiedu.R.layout.activity_near_school_detail);
      sKeys.put("layout/adapter_auditions_0", com.belnevik.sijiedu.R.layout.adapter_auditions);
      sKeys.put("layout/adapter_student_message_0", com.belnevik.sijiedu.R.layout.adapter_student_message);
      sKeys.put("layout/adapter_trainee_0", com.belnevik.sijiedu.R.layout.adapter_trainee);
      sKeys.put("layout/adpt_belt_my_invitation_0", com.belnevik.sijiedu.R.layout.adpt_belt_my_invitation);
      sKeys.put("layout/adpt_belt_my_invitation_details_0", com.belnevik.sijiedu.R.layout.adpt_belt_my_invitation_details);
      sKeys.put("layout/adpt_belt_student_0", com.belnevik.sijiedu.R.layout.adpt_belt_student);
      sKeys.put("layout/adpt_pre_adv_0", com.belnevik.sijiedu.R.layout.adpt_pre_adv);
      sKeys.put("layout/adpt_pre_course_0", com.belnevik.sijiedu.R.layout.adpt_pre_course);
      sKeys.put("layout/adpt_pre_course_cart_0", com.belnevik.sijiedu.R.layout.adpt_pre_course_cart);
      sKeys.put("layout/adpt_pre_course_pay_0", com.belnevik.sijiedu.R.layout.adpt_pre_course_pay);
      sKeys.put("layout/adpt_pre_coursefor_0", com.belnevik.sijiedu.R.layout.adpt_pre_coursefor);
      sKeys.put("layout/adpt_pre_multiple_enroll_0", com.belnevik.sijiedu.R.layout.adpt_pre_multiple_enroll);
      sKeys.put("layout/adpt_pre_multiple_enroll_course_0", com.belnevik.sijiedu.R.layout.adpt_pre_multiple_enroll_course);
      sKeys.put("layout/adpt_pre_multiple_enroll_course_pay_0", com.belnevik.sijiedu.R.layout.adpt_pre_multiple_enroll_course_pay);
      sKeys.put("layout/adpt_pre_package_pay_0", com.belnevik.sijiedu.R.layout.adpt_pre_package_pay);
      sKeys.put("layout/adpt_pre_shopping_cart_0", com.belnevik.sijiedu.R.layout.adpt_pre_shopping_cart);
      sKeys.put("layout/adpt_pre_shopping_cart2_0", com.belnevik.sijiedu.R.layout.adpt_pre_shopping_cart2);
      sKeys.put("layout/adpt_pre_syllabus_0", com.belnevik.sijiedu.R.layout.adpt_pre_syllabus);
      sKeys.put("layout/adpt_recent_event_0", com.belnevik.sijiedu.R.layout.adpt_recent_event);
      sKeys.put("layout/adpt_schedule_0", com.belnevik.sijiedu.R.layout.adpt_schedule);
      sKeys.put("layout/frag_home_gold_medal_0", com.belnevik.sijiedu.R.layout.frag_home_gold_medal);
      sKeys.put("layout/frag_home_more_0", com.belnevik.sijiedu.R.layout.frag_home_more);
      sKeys.put("layout/frgm_home_0", com.belnevik.sijiedu.R.layout.frgm_home);
      sKeys.put("layout/frgm_home2_0", com.belnevik.sijiedu.R.layout.frgm_home2);
      sKeys.put("layout/frgm_home_adv_0", com.belnevik.sijiedu.R.layout.frgm_home_adv);
      sKeys.put("layout/frgm_pre_course_schedule_0", com.belnevik.sijiedu.R.layout.frgm_pre_course_schedule);
      sKeys.put("layout/frgm_pre_course_syllabus_0", com.belnevik.sijiedu.R.layout.frgm_pre_course_syllabus);
      sKeys.put("layout/frgm_pre_seat_0", com.belnevik.sijiedu.R.layout.frgm_pre_seat);
      sKeys.put("layout/item_activity_course_detail_sch_list_0", com.belnevik.sijiedu.R.layout.item_activity_course_detail_sch_list);
      sKeys.put("layout/item_activity_course_list_0", com.belnevik.sijiedu.R.layout.item_activity_course_list);
      sKeys.put("layout/item_activity_near_school_0", com.belnevik.sijiedu.R.layout.item_activity_near_school);
      sKeys.put("layout/item_activity_pay_course_order_0", com.belnevik.sijiedu.R.layout.item_activity_pay_course_order);
      sKeys.put("layout/item_dialog_near_coupon_show_0", com.belnevik.sijiedu.R.layout.item_dialog_near_coupon_show);
      sKeys.put("layout/item_fragment_course_new_0", com.belnevik.sijiedu.R.layout.item_fragment_course_new);
      sKeys.put("layout/item_fragment_new_syllabus_bottom_0", com.belnevik.sijiedu.R.layout.item_fragment_new_syllabus_bottom);
      sKeys.put("layout/item_fragment_new_syllabus_head_0", com.belnevik.sijiedu.R.layout.item_fragment_new_syllabus_head);
      sKeys.put("layout/item_near_school_address_0", com.belnevik.sijiedu.R.layout.item_near_school_address);
      sKeys.put("layout/layout_course_selection_item_0", com.belnevik.sijiedu.R.layout.layout_course_selection_item);
      sKeys.put("layout/x_refresh_view_0", com.belnevik.sijiedu.R.layout.x_refresh_view);
      // Last of the 69 entries; x_refresh_view2 is index 69 in the forward lookup.
      sKeys.put("layout/x_refresh_view2_0", com.belnevik.sijiedu.R.layout.x_refresh_view2);
    }
  }
}
