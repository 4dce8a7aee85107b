/*
 * Outcome of toggling a favorite, tied to its list position.
 */
package compilation

sealed class FavoriteAction {
    data class UpdateFavorite(val position: Int) : FavoriteAction()
    data class UpdateFavoriteError(
        val message: String,
        val position: Int
    ) : FavoriteAction()
}
