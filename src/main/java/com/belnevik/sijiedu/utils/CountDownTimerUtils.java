/*
 * Runs 15-minute countdowns keyed by course id and passes each one-second tick to the listeners
 * registered for that course. Three SparseArrays share the course id as key: the running timer,
 * its listeners and the last remaining time. start replaces a course's timer; its ticks record the
 * time and notify listeners; finish and cancel clear the entries. Each tick, finish and cancel
 * also calls the single StateChangeListener. Listeners may register before a course's timer
 * starts, and the key-less register attaches to the running course with the least time left.
 */
package com.belnevik.sijiedu.utils;

import android.os.CountDownTimer;
import android.util.SparseArray;

import java.util.ArrayList;

import org.xutils.common.util.LogUtil;

public class CountDownTimerUtils {
    private CountDownTimerUtils() {
        super();
    }

    private static CountDownTimerUtils utils;


    //key是课程ID
    private SparseArray<CountDownTimer> countDownTimerArray = new SparseArray<>();
    //key是课程ID
    private SparseArray<ArrayList<CountDownListener>> listenerArrayList = new SparseArray<>();

    //key是课程ID
    private SparseArray<Long> timeArray = new SparseArray<>();

    public static CountDownTimerUtils getInstance() {
        if (utils == null) {
            synchronized (CountDownTimerUtils.class) {
                if (utils == null) {
                    utils = new CountDownTimerUtils();
                }
            }
        }
        return utils;
    }

    /**
     * Chooses, among courses with a live timer, the one with the smallest recorded time under 15
     * minutes. For example, 600,000 and 300,000 ms both live chooses the 300,000 course. With no
     * such course, key stays 0 and the listener is filed under course id 0.
     */
    public void register(CountDownListener listener) {
        long min = 1000 * 60 * 15;
        int key = 0;
        for (int i = 0; i < timeArray.size(); i++) {
            if (timeArray.valueAt(i) < min) {
                if (countDownTimerArray.get(timeArray.keyAt(i)) != null) {
                    min = timeArray.valueAt(i);
                    key = timeArray.keyAt(i);
                    LogUtil.d("time -> " + min + ";key ->" + key);
                }

            }
        }

        register(key, listener);
    }

    /**
     * Removes the listener from every course's list; lists left empty stay in the array.
     */
    public void remove(CountDownListener listener) {
        if (listenerArrayList != null) {
            for (int i = 0; i < listenerArrayList.size(); i++) {
                ArrayList<CountDownListener> listeners = listenerArrayList.get(listenerArrayList.keyAt(i));
                if (listeners != null) {
                    if (listeners.contains(listener)) {
                        listeners.remove(listener);
                    }
                }
            }
        }
    }

    /**
     * Returns the smallest remaining time among courses with a live timer. It gives 900,000 when
     * times exist but none is live and below that, and 0 when no time has been recorded.
     */
    public long getTime() {
        if (timeArray.size() != 0) {
            long min = 1000 * 60 * 15;
            for (int i = 0; i < timeArray.size(); i++) {
                if (timeArray.valueAt(i) < min) {
                    if (countDownTimerArray.get(timeArray.keyAt(i)) != null) {
                        min = timeArray.valueAt(i);
                    }

                }
            }
            return min;
        }
        return 0;
    }

    public interface CountDownListener {
        void onTick(long millisUntilFinished);

        void onFinish();

        void onCancel();
    }

    private static final long TOTAL = 1000 * 60 * 15;

    /**
     * Cancels and drops any earlier timer and time for the course first, so a restart begins a
     * fresh 15 minutes while keeping its registered listeners.
     */
    public void start(final int courseId) {
        if (countDownTimerArray.get(courseId) != null) {
            countDownTimerArray.get(courseId).cancel();
            countDownTimerArray.remove(courseId);
        }
        if (timeArray.get(courseId) != null) {
            timeArray.remove(courseId);
        }

        CountDownTimer timer = new CountDownTimer(TOTAL, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // append falls back to put when the key is not the largest, so this overwrites the
                // course's previous remaining time.
                timeArray.append(courseId, millisUntilFinished);
                if (listenerArrayList.get(courseId) != null) {
                    for (CountDownListener listener : listenerArrayList.get(courseId)) {
                        listener.onTick(millisUntilFinished);
                    }
                    LogUtil.d("Total -> " + listenerArrayList.size() + " -> " + courseId + " ->  size ->" + listenerArrayList.get(courseId).size());
                } else {
                    LogUtil.d("not find TimeCountDown listener");
                }
                LogUtil.d("countDownTimerArray -> " + countDownTimerArray.size());

                onStateChange();

            }

            @Override
            public void onFinish() {
                if (timeArray.get(courseId) != null) {
                    timeArray.remove(courseId);
                }
                if (listenerArrayList.get(courseId) != null) {
                    // A copy, since a listener may remove itself in onFinish.
                    for (CountDownListener listener : new ArrayList<>(listenerArrayList.get(courseId))) {
                        listener.onFinish();
                    }
                }
                // Only the timer entry is dropped here. The listener list is kept, so a later
                // start for the same course reaches the same listeners again.
                countDownTimerArray.remove(courseId);

                onStateChange();
            }
        };
        timer.start();
        countDownTimerArray.append(courseId, timer);
    }

    /**
     * Unlike onFinish, cancelling notifies listeners through onCancel, iterating over a copy, and
     * then discards the course's listener list.
     */
    public void cancel(int key) {
        if (countDownTimerArray.get(key) != null) {
            countDownTimerArray.get(key).cancel();
            countDownTimerArray.remove(key);
        }
        if (timeArray.get(key) != null) {
            timeArray.remove(key);
        }

        if (listenerArrayList.get(key) != null) {
            for (CountDownListener listener : new ArrayList<>(listenerArrayList.get(key))) {
                listener.onCancel();
            }
            listenerArrayList.remove(key);
        }

        onStateChange();
    }

    /**
     * Creates the course's list on first use, even for a null listener. A listener already in the
     * list is ignored, so registering twice still delivers each tick once.
     */
    public void register(int key, CountDownListener listener) {
        if (listenerArrayList.get(key) == null) {
            ArrayList<CountDownListener> list = new ArrayList<>();
            listenerArrayList.append(key, list);
        }
        if (listener != null) {
            if (!listenerArrayList.get(key).contains(listener)) {
                listenerArrayList.get(key).add(listener);
            }
        }

    }

    /**
     * Cancels every timer and clears all three arrays without calling onFinish, onCancel or the
     * state listener.
     */
    public void destroy() {
        for (int i = 0; i < countDownTimerArray.size(); i++) {
            CountDownTimer timer = countDownTimerArray.valueAt(i);
            timer.cancel();
        }
        countDownTimerArray.clear();
        listenerArrayList.clear();
        timeArray.clear();
    }

    private StateChangeListener stateChangeListener;

    /**
     * Only one state listener is kept; setting another replaces it.
     */
    public void setStateChangeListener(StateChangeListener stateChangeListener) {
        this.stateChangeListener = stateChangeListener;
    }

    public interface StateChangeListener {
        void onStateChange();
    }

    private void onStateChange() {
        if (stateChangeListener != null) {
            stateChangeListener.onStateChange();
        }
    }
}
