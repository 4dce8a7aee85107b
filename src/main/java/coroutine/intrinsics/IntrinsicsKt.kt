package coroutine.intrinsics

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

/**
 * Creates a coroutine without starting and without intercepting it.
 * It is invoked with the [receiver] instance passed
 * to the receiver of the suspend function type.
 * The created continuation encapsulates the coroutine code in its
 * [resumeWith][Continuation.resumeWith] function.
 */
@Suppress("UNCHECKED_CAST")
public fun <R, T> (suspend R.() -> T).createCoroutineUnintercepted(
	receiver: R,
	completion: Continuation<T>,
): Continuation<Unit> {
	// The completion is passed through the debug probe first, so every branch builds on the probed
	// continuation.
	val probeCompletion = probeCoroutineCreated(completion)
	// Compiled suspend lambdas extend BaseContinuationImpl and build their own state machine
	// through create.
	return if (this is BaseContinuationImpl) {
		create(receiver, probeCompletion)
	}
	else {
		val context = probeCompletion.context
		// Without a context a restricted continuation is enough
		if (context === EmptyCoroutineContext) {
			object : RestrictedContinuationImpl(probeCompletion as Continuation<Any?>) {
				private var label = 0

				/**
				 * Label 0 runs the lambda once, label 1 takes its resumed result, and any further
				 * resume fails.
				 */
				override fun invokeSuspend(result: Result<Any?>): Any? =
					when (label) {
						0 -> {
							label = 1
							// An exception passed to the first resume is rethrown here, so the
							// lambda body never starts.
							result.getOrThrow()
							(this@createCoroutineUnintercepted as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
						}
						1 -> {
							label = 2
							// The value a suspended body resumes with becomes the coroutine's
							// result.
							result.getOrThrow()
						}
						else -> error("This coroutine had already completed")
					}
			}
		}
		else {
			object : ContinuationImpl(probeCompletion as Continuation<Any?>, context) {
				private var label = 0

				/**
				 * This has the same state machine, but it keeps the non-empty context so
				 * interceptors can be found.
				 */
				override fun invokeSuspend(result: Result<Any?>): Any? =
					when (label) {
						0 -> {
							label = 1
							result.getOrThrow()
							(this@createCoroutineUnintercepted as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
						}
						1 -> {
							label = 2
							result.getOrThrow()
						}
						else -> error("This coroutine had already completed")
					}
			}
		}
	}
}

/**
 * Obtains the continuation representing the coroutine and configures it to be intercepted by
 * the [ContinuationInterceptor]
 * declared in the [coroutineContext] of the coroutine encapsulated by this continuation, if any.
 */
@Suppress("UNCHECKED_CAST")
public fun <T> Continuation<T>.intercepted(): Continuation<T> {
	// Only a ContinuationImpl is intercepted here; any other continuation is returned as is.
	return (this as? ContinuationImpl)?.intercepted() as Continuation<T>? ?: this
}
