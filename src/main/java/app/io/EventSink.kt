package app.io

/**
 * Where an EventRequest's events are sent.
 */
interface EventSink
