package app.location4

/**
 * Turns coordinates into addresses for the feed (LocaleAddressResolver, on the platform Geocoder);
 * its callers only hold it and pass it on, so it declares no members of its own.
 */
interface AddressResolver
