package app.io2

/**
 * A request whose events are reported.
 */
interface EventReporter
