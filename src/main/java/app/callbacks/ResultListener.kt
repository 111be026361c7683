/*
 * Receives one result: success flag, message, two codes and a body.
 */
package app.callbacks

interface ResultListener {
      fun onEvent(success: Boolean, msg: String, originCode: Int, code: Int, body: String)
}
