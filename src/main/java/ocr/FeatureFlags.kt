package ocr

/**
 * FeatureFlags holds a single global on/off flag.
 */
object FeatureFlags {
    // The flag indicating whether the feature is enabled or not.
    @JvmField
    var enabled = true
}
