/*
 * Supplies its Random by calling RandomStorage.get() on every access.
 */
package app.random2

import java.util.Random

internal class StorageRandomSource : BaseRandomSource() {
    private val implStorage = RandomStorage()
    override val random: Random
        get() = implStorage.get()
}
