/*
 * Maps network compilation records to Compilation values, passing required fields through getOrDie
 * and converting the nested places with ShortPlaceConverter.
 */
package ru.evnovel.guestapp.model.converter

import com.redmadrobot.evnovel.model.converter.getOrDie
import ru.evnovel.guestapp.model.compilation.Compilation
import ru.evnovel.guestapp.model.network.compilation.NWCompilation

object CompilationConverter {

    /**
     * coverUrl and lowQualityCover are copied as they are and may stay null; id, name, count,
     * views and isPromo each go through getOrDie with a label naming the field.
     */
    fun fromNetwork(source: NWCompilation): Compilation =
            Compilation(
                    id = source.id.getOrDie("NWCompilation.id"),
                    name = source.name.getOrDie("NWCompilation.name"),
                    coverUrl = source.coverUrl,
                    lowQualityCover = source.lowQualityCover,
                    count = source.count.getOrDie("NWCompilation.count"),
                    views = source.views.getOrDie("NWCompilation.views"),
                    isPromo = source.isPromo.getOrDie("NWCompilation.isPromo"),
                    organizations = ShortPlaceConverter.fromNetwork(source.organizations)
            )

    /**
     * A null list gives an empty list; otherwise each element is converted in order, with no
     * per-item error handling.
     */
    fun fromNetwork(list: List<NWCompilation>?): List<Compilation> =
            list?.map { fromNetwork(it) } ?: emptyList()
}
