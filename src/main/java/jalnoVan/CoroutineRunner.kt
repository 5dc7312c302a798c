/*
 * Starts suspend blocks immediately on the calling thread instead of dispatching them. The first
 * two functions install the completion's thread-context elements only for the first synchronous
 * run. They then hand a direct result or thrown exception to the completion; a suspended run
 * resumes the completion itself later. The scope variant instead returns the value to its caller,
 * or COROUTINE_SUSPENDED while it or its children are unfinished. The suppression allows access to
 * kotlinx internals.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package jalnoVan

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.RECOVER_STACK_TRACES
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.recoverFromStackFrame
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * Runs the coroutine right away in the current thread under the thread context of [completion].
 */
fun <T> (suspend () -> T).startCoroutineUndispatched(completion: Continuation<T>) {
    // Debug probes may wrap the completion, so every later resume goes to the returned object.
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        val oldValue = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(actualCompletion)
        } finally {
            // Restored in finally so the thread's context is reset even when the block throws.
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // An exception thrown before the first suspension goes to the completion, not the caller.
        // The early return prevents a second resume.
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    // On suspension the coroutine resumes the completion itself later, so only a direct result is
    // delivered here.
    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

/**
 * Same as [startCoroutineUndispatched] for a coroutine with a [receiver].
 */
fun <R, T> (suspend R.() -> T).startCoroutineUndispatched(receiver: R, completion: Continuation<T>) {
    // Same flow as the receiverless version, with the receiver passed into the start call.
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        val oldValue = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

/**
 * Runs [block] right away in this scope and returns its result, or [COROUTINE_SUSPENDED]
 * while it or its children are still running.
 */
internal fun <T, R> ScopeCoroutine<T>.startUndispatchedOrReturn(receiver: R, block: suspend R.() -> T): Any? {
    // The parent job is linked before the block runs so cancellation can propagate.
    initParentJob()
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        // Wrapping the throwable lets failures take the same completion path as results.
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
    }
    // COMPLETING_WAITING_CHILDREN means children are still active, so the caller suspends until
    // they finish.
    val state = makeCompletingOnce(result)
    if (state === COMPLETING_WAITING_CHILDREN) {
        return COROUTINE_SUSPENDED
    }
    if (state is CompletedExceptionally) {
        val exception = state.cause
        val continuation = uCont
        // the stack trace is recovered only when enabled and the continuation is a stack frame
        throw if (RECOVER_STACK_TRACES && continuation is CoroutineStackFrame) {
            // When recovered, the exception is rethrown with the caller's stack frames attached.
            recoverFromStackFrame(exception, continuation)
        } else {
            exception
        }
    }
    // unboxState unwraps a boxed incomplete-state value into the plain result.
    return state.unboxState()
}
