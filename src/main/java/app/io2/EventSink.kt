package app.io2

/**
 * Where an EventRequest's events are sent.
 */
interface EventSink
