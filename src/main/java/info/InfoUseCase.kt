/*
 * A pass-through: loadUrls returns the repository's Single unchanged, so its threading, errors and
 * any caching are whatever InformationApi gives.
 */
package info

import app.data2.InformationApi
import com.redmadrobot.evnovel.model.app.InformationUrl
import io.reactivex.Single

/**
 * The app's information pages (rules, offer, privacy policy, FAQ): their URLs as the backend
 * lists them (v4/information/urls).
 */
class InfoUseCase(private val infoRepository: InformationApi) {

    fun loadUrls(): Single<List<InformationUrl>> = infoRepository.getInformationUrls()
}
