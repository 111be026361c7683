package app.constants

/**
 * Named small integers; the names carry no meaning beyond their values.
 */
object IntConstants {
    const val four = 4
    const val three = 3
    const val two = 2
    const val one = 1
}
