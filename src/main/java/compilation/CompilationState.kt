/*
 * Screen states for a compilation: loading with an optional short preview, the loaded compilation,
 * or an error message.
 */
package compilation

import ru.evnovel.guestapp.model.compilation.Compilation
import ru.evnovel.guestapp.model.compilation.ShortCompilation

sealed class CompilationState {
    data class Loading(val shortCompilation: ShortCompilation?) : CompilationState()
    data class ShowCompilation(val compilation: Compilation) : CompilationState()
    data class PlacesError(val message: String) : CompilationState()
}
