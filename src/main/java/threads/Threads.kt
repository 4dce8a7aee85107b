package threads

fun startThread(
        start: Boolean = true, // start immediately or not
        daemon: Boolean = false, // daemon thread or not
        loader: ClassLoader? = null, // context class loader
        name: String? = null, // thread name
        priority: Int = -1, // thread priority
        block: () -> Unit // block to invoke
): Thread =
        object : Thread() {
            override fun run() {
                block()
            }
        }.also { thread ->
            if (daemon) thread.isDaemon = true
            // Only positive values are applied; the default -1 leaves the thread's inherited
            // priority.
            if (priority > 0) thread.priority = priority
            if (name != null) thread.name = name
            if (loader != null) thread.contextClassLoader = loader
            // With start false the caller must call start itself; all settings above are applied
            // before starting.
            if (start) thread.start()
        }
