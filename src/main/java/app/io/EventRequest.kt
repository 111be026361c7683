/*
 * Pairs an EventSink with a request id and a mutable index, which starts at -1.
 */
package app.io

class EventRequest(val reporter: EventSink, val requestId: String) : EventReporter {
    var index: Int = -1
}
