/*
 * Contract for types that expose their address as a string.
 */
package app.location3

interface Addressable {

    val address: String
}
