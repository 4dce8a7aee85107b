package netresponse

import com.redmadrobot.evnovel.model.network.base.NWDataResponse
import io.reactivex.Single

/**
 * Unwraps successful NWDataResponse.
 *
 * Error will be thrown if data is missing.
 */
public fun <T> Single<NWDataResponse<T>>.unwrapResponse(): Single<T> {
    // A null data field becomes a RuntimeException with no message, so subscribers get onError
    // instead of a null item.
    return flatMap { response ->
        response.data
            ?.let { Single.just<T>(it) }
            ?: Single.error<T>(RuntimeException())
    }
}
