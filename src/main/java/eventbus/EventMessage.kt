package eventbus

/** A value posted on LiveEventBus under [name], as handed to a MultipleEventBus observer. */
class EventMessage(val name: String, val data: Any?)
