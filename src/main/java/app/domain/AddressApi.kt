package app.domain

/**
 * The address source that AddressRepository stands for; callers use it by type only.
 */
interface AddressApi
