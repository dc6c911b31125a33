package com.belnevik.sijiedu.testing;

/**
 * The set-up of a bought class's screens: the stand-in server, zhangwei signed in (the notice agreed) and his
 * ongoing class C26Q501 as the course screens get it.
 */
public class BoughtClassRule extends SignedInRule {
    public BoughtClass bought;

    @Override
    protected void before() throws Exception {
        super.before();
        bought = BoughtClass.of("ongoing", "C26Q501");
    }
}
