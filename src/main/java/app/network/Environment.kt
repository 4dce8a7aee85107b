package app.network

import app.location3.Addressable

/**
 * Server environments; toString returns the title, and pins hold the certificate pins for the
 * host.
 */
enum class Environment(
    private val title: String,
    private val scheme: String,
    private val host: String,
    private val pins: List<String>
) : Addressable {

    PROD("prod", "https", "service.example", CertificatePins.getPins())

    ;

    /**
     * Built from scheme and host, e.g. PROD gives the API base path under the host. The system
     * property guestapp.api.url, where set, takes its place (runs and tests on a machine without
     * the real backend point it at a local one).
     */
    override val address: String
        get() = System.getProperty(API_URL_PROPERTY) ?: "$scheme://$host/api/mobile/"

    override fun toString() = title

    companion object {
        const val API_URL_PROPERTY = "guestapp.api.url"
    }
}
