/*
 * Holds one process-wide location; reading it before assignment throws.
 */
package app.location5

object SharedLocationHolder {
    lateinit var location: LocationData
}
