package storage

/** One key of an MMKV store and the value read for it. */
class MMKVEntry(val key: String, var value: Any)
