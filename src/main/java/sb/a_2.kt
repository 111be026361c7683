package sb

/**
 * The render config handed to DorbeVanController.render; f() applies it.
 */
interface a_2 {

    fun f()
}
