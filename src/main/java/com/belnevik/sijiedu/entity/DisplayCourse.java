/*
 * Extends Course with price and discount values for display, all marked for data binding. A
 * DisplayCourse is built from a Course through the copy constructor and can later be resynced from
 * another Course with refresh. refresh sets each field through its setter, so bound fields notify
 * their views. couponFee and memberDiscountMoney start at 0.0, while discountFee, courseMoney and
 * the three numbered discounts start null.
 */
package com.belnevik.sijiedu.entity;

import android.databinding.Bindable;

public class DisplayCourse extends CourseListRet.Course {

    @Bindable
    private PayInfoRet.Info.Discount discount;
    @Bindable
    private Double discountFee;
    /**
     * Starts at 0.0 rather than null, so reading it before setCouponFee gives 0.0.
     */
    @Bindable
    private Double couponFee = 0.0;
    @Bindable
    private Double memberDiscountMoney = 0.0;
    @Bindable
    private boolean showCoupon;
    @Bindable
    private Double discount1;
    @Bindable
    private Double discount2;
    @Bindable
    private Double discount3;
    @Bindable
    private Double courseMoney;

    public DisplayCourse(CourseListRet.Course course) {
        super(course);
    }

    /**
     * Reads through the source's getters, so values arrive normalized: the address is trimmed, an
     * empty nextStartTime becomes "", an empty nextLessonNo becomes "-1", and an empty gradeEnd is
     * replaced by grade, which getGradeEnd also writes back into the source. It sets subject,
     * which the constructor skips. It does not set category, seat, list or the price fields, which
     * keep their current values.
     */
    public void refresh(CourseListRet.Course course) {
        setId(course.getId());
        setClassID(course.getClassID());
        setCollectId(course.getCollectId());
        setName(course.getName());
        setStartDate(course.getStartDate());
        setStartTime(course.getStartTime());
        setAddress(course.getAddress());
        setPosition(course.getPosition());
        setClassroom(course.getClassroom());
        setTeacher(course.getTeacher());
        setFee(course.getFee());
        setLessons(course.getLessons());
        setStarted(course.isStarted());
        setNextStartTime(course.getNextStartTime());
        setNextLessonNo(course.getNextLessonNo());
        setNextLessonNo2(course.getNextLessonNo2());
        setMaxNum(course.getMaxNum());
        setRealNum(course.getRealNum());
        setLargeClass(course.isLargeClass());
        setEnrollTime(course.getEnrollTime());
        setSubClassType(course.getSubClassType());
        setState(course.getState());
        setVip(course.isVip());
        setYear(course.getYear());
        setSeason(course.getSeason());
        setSubSeason(course.getSubSeason());
        setChooseSeat(course.getChooseSeat());
        setScale(course.getScale());
        setGrade(course.getGrade());
        setGradeEnd(course.getGradeEnd());
        setSubnewtype(course.getSubnewtype());
        setSubject(course.getSubject());
    }

    public Double getCourseMoney() {
        return courseMoney;
    }

    public void setCourseMoney(Double courseMoney) {
        this.courseMoney = courseMoney;
        notifyPropertyChanged(81);
    }


    public Double getMemberDiscountMoney() {
        return memberDiscountMoney;
    }

    public void setMemberDiscountMoney(Double memberDiscountMoney) {
        this.memberDiscountMoney = memberDiscountMoney;
        notifyPropertyChanged(60);
    }

    public PayInfoRet.Info.Discount getDiscount() {
        return discount;
    }

    public void setDiscount(PayInfoRet.Info.Discount discount) {
        this.discount = discount;
        notifyPropertyChanged(4);
    }

    public Double getDiscountFee() {
        return discountFee;
    }

    public void setDiscountFee(Double discountFee) {
        this.discountFee = discountFee;
        notifyPropertyChanged(1);
    }

    public Double getCouponFee() {
        return couponFee;
    }

    public void setCouponFee(Double couponFee) {
        this.couponFee = couponFee;
        notifyPropertyChanged(56);
    }

    public Double getDiscount1() {
        return discount1;
    }

    /**
     * These three setters store the value without notifying, so views bound to discount1 to
     * discount3 do not refresh on change.
     */
    public void setDiscount1(Double discount1) {
        this.discount1 = discount1;
    }

    public Double getDiscount2() {
        return discount2;
    }

    public void setDiscount2(Double discount2) {
        this.discount2 = discount2;
    }

    public Double getDiscount3() {
        return discount3;
    }

    public void setDiscount3(Double discount3) {
        this.discount3 = discount3;
    }

    public boolean isShowCoupon() {
        return showCoupon;
    }

    public void setShowCoupon(boolean showCoupon) {
        this.showCoupon = showCoupon;
        notifyPropertyChanged(15);
    }
}
