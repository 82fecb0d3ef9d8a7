package referrer

/**
 * The updater that the splash hands to ServerConfigStore for the server list.
 */
object ServerListUpdater
