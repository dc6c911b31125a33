/*
 * Runs Observable, Completable and Flowable work on the io scheduler and delivers results on the
 * Android main thread. Every resulting subscription goes into one CompositeDisposable in the
 * companion object, so all callers share it and clearing it cancels every task started here.
 */
package com.belnevik.sijiedu.utils

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class RxTasks {
    companion object {

        /**
         * After dispose() is called on this container, later add() calls dispose the new
         * subscription at once, so clear() is the call that keeps it usable.
         */
        val disposable = CompositeDisposable()

        /**
         * Observable管理，使用disposable进行统一disposable。
         */
        fun <T> addTask(observable: Observable<T>, onNext: Consumer<T>, onError: Consumer<Throwable>) {
            disposable.add(observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onNext, onError))
        }

        /**
         * Completable管理，使用disposable进行统一disposable。
         */
        fun addTask(doInBackground: Action, onComplete: Action, onError: Consumer<in Throwable>) {
            // doInBackground runs on an io thread; onComplete runs on the main thread only if it
            // returns without throwing, otherwise onError receives the exception.
            disposable.add(Completable.fromAction(doInBackground)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onComplete, onError))
        }

        /**
         * Flowable管理，使用disposable进行统一disposable。
         */
        fun <T> addTask(flowable: Flowable<T>, onNext: Consumer<in T>, onError: Consumer<in Throwable>) {
            // With no completion callback, normal completion is dropped silently; only items and
            // errors reach the caller.
            disposable.add(flowable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onNext, onError))
        }

        /**
         * Flowable管理，使用disposable进行统一disposable。
         */
        fun <T> addTask(flowable: Flowable<T>, onNext: Consumer<in T>, onError: Consumer<in Throwable>, onComplete: Action) {
            disposable.add(flowable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onNext, onError, onComplete))
        }

    }
}
