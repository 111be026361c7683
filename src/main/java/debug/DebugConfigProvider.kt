package debug

/**
 * What the start-up code is handed for debug builds; StartupHelper keeps it.
 */
class DebugConfigProvider
