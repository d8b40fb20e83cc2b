/*
 * Starts suspend blocks on the calling thread without dispatching. startCoroutine reports the
 * outcome, including a throw, to its completion continuation. invokeSuspendBlock completes a
 * ScopeCoroutine with the outcome, then returns the value, throws the failure, or returns
 * COROUTINE_SUSPENDED while the block or its children are still running.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * Starts [block] on the current thread without dispatching, inside the thread context
 * of [completion].
 */
@Suppress("UNCHECKED_CAST")
internal fun <R, T> startCoroutine(
    block: suspend R.() -> T,
    receiver: R,
    completion: Continuation<T>
) {
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        // The completion's thread-context elements apply only during the synchronous start and are
        // restored in the finally block, even when the block throws.
        val oldState = updateThreadContext(context, null)
        try {
            block.startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
        } finally {
            restoreThreadContext(context, oldState)
        }
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    // A suspended block later resumes the completion itself, so only an immediate result is
    // forwarded here.
    if (value !== COROUTINE_SUSPENDED) {
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

/**
 * Runs [block] undispatched in [continuation] and returns its result, or
 * [COROUTINE_SUSPENDED] if it has not completed yet.
 */
internal fun <T, R> invokeSuspendBlock(
    continuation: ScopeCoroutine<T>,
    receiver: R,
    block: suspend R.() -> T,
): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, continuation)
    } catch (exceptionFromBlock: Throwable) {
        CompletedExceptionally(exceptionFromBlock)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    // COMPLETING_WAITING_CHILDREN means children are still running, so the caller sees a
    // suspension instead of a result.
    val state = continuation.makeCompletingOnce(result)
    return if (state === COMPLETING_WAITING_CHILDREN) COROUTINE_SUSPENDED else {
        if (state is CompletedExceptionally) {
            throw state.cause
        }
        state.unboxState()
    }
}
