/*
 * Drives a repeating five-second tick through one shared CountDownTimer whose length is
 * Long.MAX_VALUE, so in practice it never reaches onFinish. start replaces any running timer and
 * stop cancels it. Each tick goes to the single listener set with setListener, and exceptions the
 * listener throws are logged instead of stopping the timer.
 */
package com.belnevik.sijiedu.utils;

import android.os.CountDownTimer;

import org.xutils.common.util.LogUtil;

public class CarouselUtils {

    private static CarouselUtils utils = null;

    public static CarouselUtils getInstance() {
        if (utils == null) {
            synchronized (CarouselUtils.class) {
                if (utils == null) {
                    utils = new CarouselUtils();
                }
            }
        }
        return utils;
    }

    private CountDownTimer timer;

    /**
     * Long.MAX_VALUE milliseconds keeps the countdown running indefinitely, making the timer act
     * as a repeating interval.
     */
    private static final long TOTAL = Long.MAX_VALUE;

    private CarouseListener listener;

    public void start() {
        stop();
        try {
            // Each call cancels any earlier timer, then makes a new one and stores it in the
            // field.
            timer = new CountDownTimer(TOTAL, 5000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    try {
                        if (listener != null) {
                            listener.onCarouse(millisUntilFinished);
                        }
                    } catch (Exception e) {
                        LogUtil.e(e.getMessage(), e);
                    }

                }

                @Override
                public void onFinish() {

                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }

        timer.start();
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
        }
        // Cleared so a later stop or start has no stale timer to cancel.
        timer = null;
    }

    /**
     * The listener is read on every tick, so a new one takes effect on the next tick. Setting null
     * silences ticks without stopping the timer.
     */
    public void setListener(CarouseListener listener) {
        this.listener = listener;
    }

    public interface CarouseListener {
        void onCarouse(long millisUntilFinished);
    }
}
