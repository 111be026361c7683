package app.io

/**
 * A request whose events are reported.
 */
interface EventReporter
