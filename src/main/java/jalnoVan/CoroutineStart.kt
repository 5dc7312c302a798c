package jalnoVan

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.internal.resumeCancellableWith

/**
 * Resumes this continuation with [Unit] through its dispatcher; a failure is reported to [fatalCompletion].
 */
fun Continuation<Unit>.resumeCancellably(
    fatalCompletion: Continuation<*>
) {
    try {
        // The resume goes through the dispatcher. If dispatching throws, the error goes to
        // fatalCompletion and not to the caller.
        intercepted().resumeCancellableWith(
            Result.success(
                Unit
            )
        )
    } catch (e: Throwable) {
        fatalCompletion.resumeWithException(e)
    }
}

/**
 * Starts coroutine as cancellable in the specified [completion].
 */
fun <T> (suspend () -> T).startCoroutineCancellable(
    completion: Continuation<T>
) {
    try {
        // A failure while creating or starting completes the coroutine with the exception and does
        // not reach the caller.
        createCoroutineUnintercepted(
            completion
        ).intercepted().resumeCancellableWith(
            Result.success(
                Unit
            )
        )
    } catch (e: Throwable) {
        completion.resumeWithException(e)
    }
}

/**
 * Similar to [startCoroutineCancellable], but for a coroutine with a [receiver].
 * [onCancellation] is passed on to the cancellable resume.
 */
internal fun <R, T> (suspend R.() -> T).startCoroutineCancellable(
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) {
    try {
        // onCancellation is passed with the first resume. A throw during creation or dispatch
        // resumes completion with the exception.
        createCoroutineUnintercepted(
            receiver, completion
        ).intercepted().resumeCancellableWith(
            Result.success(
                Unit
            ),
            onCancellation
        )
    } catch (e: Throwable) {
        completion.resumeWithException(e)
    }
}
