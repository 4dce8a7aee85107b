/*
 * Function object that returns the selected-cluster action unchanged, typed as the base action,
 * through one shared instance.
 */
package app.location

internal class IdentityMapper : (PlacesLoadUseCase.PlacesAction.UpdateBySelectedClusterAction) -> PlacesLoadUseCase.PlacesAction {

	override fun invoke(action: PlacesLoadUseCase.PlacesAction.UpdateBySelectedClusterAction) = action

	companion object {

		val instance = IdentityMapper()
	}
}
