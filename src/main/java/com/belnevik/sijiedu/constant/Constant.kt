/*
 * Holds compile-time keys and page addresses in one object so callers share them by name. The
 * filter keys come in three parallel sets (unsuffixed, TWO and Three) whose values differ only by
 * suffix, so each set's entries stay distinct.
 */
package com.belnevik.sijiedu.constant

object Constant {

    const val DISTRICT = "district"
    const val CAMPUS = "campus"
    const val GRADE = "grade"
    const val SEASON = "season"
    const val SUBJECT = "subject"


    /**
     * Suffix casing varies inside this set: season and subject end in lowercase two, the rest in
     * Two, so callers should use the constant rather than a retyped string.
     */
    const val SEASONTWO = "seasontwo"
    const val SUBJECTWO = "subjectwo"
    const val DISTRICTWO = "districtTwo"
    const val CAMPUSTWO = "campusTwo"
    const val GRADETWO = "gradeTwo"
    const val CLASSTYPETWO = "classTypeTwo"


    const val SEASONThree = "seasonthree"
    const val SUBJECThree = "subjecthree"
    const val DISTRICThree = "districtThree"
    const val CAMPUSThree = "campusThree"
    const val GRADEThree = "gradeThree"
    const val CLASSTYPEThree = "classTypeThree"

    /**
     * 选择小学 初中 幼儿园
     */
    const val SELECTPOSONESMALL = "posOneSmall"
    const val SELECTPOSONEYOUER = "posOneYouEr"
    const val SELECTPOSONEMIDDLE = "posOneMiddle"
    const val SELECTPOSTWOSMALL = "posTwoSmall"
    const val SELECTPOSTWOYOUER = "posTwoYouEr"
    const val SELECTPOSTWOMIDDLE = "posTwoMiddle"
    const val SELECTPOSTHREESMALL = "posThreeSmall"
    const val SELECTPOSTHREEYOUER = "posThreeYouEr"
    const val SELECTPOSTHREEMIDDLE = "posThreeMiddle"
    /**
     * Position four takes numbered suffixes instead of the three option names.
     */
    const val SELECTPOSFOURONE = "posFourOne"
    const val SELECTPOSFOURTWO = "posFourTwo"
    const val SELECTPOSFOURTHREE = "posFourThree"


    const val CLASSTYPE = "classType"


    /**
     * The value equals the simple class name of LocationUpLoadBean.
     */
    const val LocationUpLoad = "LocationUpLoadBean"

    //用户协议
    const val USER_AGREEMENT="http://task.edu-app.example/agreement"

    //隐私政策
    const val PRIVACY_POLICY_H = "http://api.edu-app.example/protocol.html"

    const val PRIVACY_POLICY_Y = "http://api.edu-app.example/protocol_andriod.html"

    /**
     * 记录隐私政策是否同意
     */
    const val AGREE_PRIVATE_PROTOCOL = "agree_private_protocol"


    const val API_USER_INTRODUCTION = "http://weixin.edu-app.example/appbook/questlist.html"

    /**
     * The only Int here; every other constant is a String.
     */
    const val SCREEN_TYPE = 0
}
