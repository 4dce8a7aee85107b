package coroutine.intrinsics

// Marker value returned when a suspending call has suspended
fun getCoroutineSuspended(): Any = SuspendState.COROUTINE_SUSPENDED
