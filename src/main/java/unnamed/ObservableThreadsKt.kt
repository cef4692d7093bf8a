/*
 * Extension helpers that move an Observable's downstream onto the Android main thread or the io
 * scheduler, and that run a block only for a receiver of type T.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

fun <T> Observable<T>.observeOnMainThread(): Observable<T> = observeOn(AndroidSchedulers.mainThread())

fun <T> Observable<T>.observeOnIo(): Observable<T> = observeOn(Schedulers.io())

// Runs the block on the io scheduler once an empty stream completes.
fun runOnComplete(block: Action3<Unit>) {
    Observable.empty<Any>()
        .observeOnIo()
        .doOnComplete{ block.invoke() }
        .subscribe()
}

/**
 * The reified T lets the is-check run at runtime; a null receiver or one of another type skips the
 * block silently.
 */
inline fun <reified T> Any?.runIfNotNull(block: ResultCallback2<T, Unit>) {
    if (this != null && this is T) {
        block.invoke(this)
    }
}
