package util

/**
 * Phone number checks.
 */
object PhoneUtils {

    /** A mainland mobile number: 11 digits starting with 1. */
    fun isValidPhone(phone: String?): Boolean = phone != null && Regex("^1\\d{10}$").matches(phone)
}
