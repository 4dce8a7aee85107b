/*
 * Converts network short compilations, one at a time or from a nullable list, into
 * ShortCompilation models.
 */
package ru.evnovel.guestapp.model.converter.feed

import com.redmadrobot.evnovel.model.converter.getOrDie
import ru.evnovel.guestapp.model.compilation.ShortCompilation
import ru.evnovel.guestapp.model.network.compilation.NWShortCompilation

object ShortCompilationConverter {
    fun fromNetwork(source: NWShortCompilation): ShortCompilation {
        // Only coverUrl may be absent; every other field goes through getOrDie. The id is
        // converted by toLong(), and count and views by toInt().
        return ShortCompilation(
            source.id.getOrDie("NWShortCompilation.id").toLong(),
            source.name.getOrDie("NWShortCompilation.name"),
            source.coverUrl,
            source.count.getOrDie("NWShortCompilation.count").toInt(),
            source.views.getOrDie("NWShortCompilation.views").toInt(),
            source.isPromo.getOrDie("NWShortCompilation.isPromo")
        )
    }

    /**
     * A null list becomes empty. Because elements are non-null by type, the output has one
     * compilation per input, in the same order.
     */
    fun fromNetwork(source: List<NWShortCompilation>?): List<ShortCompilation> {
        return source.orEmpty().map { fromNetwork(it) }
    }
}
