package app.location

/**
 * Type of location tracking
 */
enum class LocationTrackingType {
    /**
     * The location was entered by the user rather than taken from the device.
     */
    ManuallyEntered,
    Device
}
