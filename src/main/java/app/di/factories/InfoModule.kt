/*
 * Wraps a given InformationApi in a new InfoUseCase on each call.
 */
package app.di.factories

import info.InfoUseCase
import app.data2.InformationApi

class InfoModule {
    fun provideInfoUseCase(infoRepository: InformationApi) = InfoUseCase(infoRepository)
}
