package com.belnevik.sijiedu.testing;

/** The stand-in server with zhangwei signed in, the notice agreed: where most screens' tests begin. */
public class SignedInRule extends StubServerRule {
    @Override
    protected void before() throws Exception {
        super.before();
        Consent.given();
        SignedIn.as("zhangwei", "123456");
    }
}
