/*
 * Holds a fixed list of three SHA-256 pins; getPins returns that same list on every call.
 */
package app.network

object CertificatePins {

    private val pins = listOf(
        "sha256/BxCIPry4wyEmfpc8bznWN1AfwA9YVwTxdZ2piiHvQ6I=",
        "sha256/Slt48iBVTjuRQJTjbzopminRrHSGtndY0/sj0lFf9Qk=",
        "sha256/h6801m+z8v3zbgkRHpq6L29Esgfzhj89C1SyUCOQmqU="
    )

    fun getPins() = pins
}
