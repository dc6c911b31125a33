package com.belnevik.sijiedu.testing;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Waits for xUtils/Rx answers under Robolectric: they arrive on worker threads and are posted to the
 * main looper, which is paused in tests, so this runs the main looper's due tasks until the condition
 * holds, sleeping briefly between rounds. Fails after the timeout.
 */
public final class Await {
    private Await() {
    }

    public static void until(BooleanSupplier done) {
        until(done, 10_000);
    }

    public static void until(BooleanSupplier done, long timeoutMs) {
        for (long waited = 0; ; waited += 10) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (waited >= timeoutMs) throw new AssertionError("no answer within " + timeoutMs + " ms");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
