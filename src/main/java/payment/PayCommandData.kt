/*
 * code starts at 0, so a command that carries no code never reads as paid.
 */
package payment

/**
 * The data of the IM command "pay": code 200 when the order is paid.
 */
class PayCommandData {
    var code: Int = 0
}
