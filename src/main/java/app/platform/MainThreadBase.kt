package app.platform

import fn.c0_2
import fn.d1_2

// Common base for dispatchers that run their work through an Android Handler.
sealed class MainThreadBase : d1_2(), c0_2
