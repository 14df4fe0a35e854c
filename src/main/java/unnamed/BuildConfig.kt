package unnamed

/**
 * Which collect-list format the build's server speaks: the new and the legacy builds read some
 * types from collect/getList; this build reads every type from the record list (collect/getRecordList).
 */
object BuildConfig {
    const val isNewVersion = false
    const val isLegacyVersion = false
}
