package com.belnevik.sijiedu.utils

import android.os.SystemClock
import android.view.View
import com.trello.rxlifecycle2.LifecycleProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

/**
 * Click streams that ignore repeat taps, and delayed work on the main thread. When the owner is an
 * RxLifecycle provider (an RxAppCompatActivity or RxFragment) the stream ends with its lifecycle.
 */
object RxViewUtils {
    /** Taps closer together than this are dropped. */
    private const val CLICK_WINDOW_MS = 500L

    /** Shared by the requests of the screens; the base screens clear it when they are destroyed. */
    val mCompositeDisposable = CompositeDisposable()

    /**
     * Emits the view on a tap, at most once per CLICK_WINDOW_MS. The click listener is removed when
     * the subscription is disposed. A null view gives a stream that never emits.
     */
    fun clicks(view: View?, owner: Any? = null): Observable<View> {
        if (view == null) return Observable.never()
        val clicks = Observable.create<View> { emitter ->
            var last = 0L
            view.setOnClickListener {
                val now = SystemClock.uptimeMillis()
                if (last == 0L || now - last >= CLICK_WINDOW_MS) {
                    last = now
                    emitter.onNext(it)
                }
            }
            emitter.setCancellable { view.setOnClickListener(null) }
        }
        return bind(clicks, owner)
    }

    /** Emits once on the main thread after the given number of seconds. */
    fun delayDo(seconds: Long, owner: Any? = null): Observable<Long> =
            bind(Observable.timer(seconds, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()), owner)

    @Suppress("UNCHECKED_CAST")
    private fun <T> bind(source: Observable<T>, owner: Any?): Observable<T> =
            if (owner is LifecycleProvider<*>) source.compose((owner as LifecycleProvider<Any>).bindToLifecycle<T>()) else source
}
