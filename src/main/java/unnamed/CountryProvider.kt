package unnamed

/** The device's geo country (the located region's code) that football pages are asked for; null while unknown. */
class CountryProvider {
    val country: String?
        get() = DeviceInfo.getRegion()
}
