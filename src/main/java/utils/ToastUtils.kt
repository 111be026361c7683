package utils

/**
 * What is left of ToastUtils after its other members were pointed at their existing homes
 * (toasts: app.json.ToastHelper.showText; navigate: ARouter; openWeb: PrivacyDialogHelper.openWebPage;
 * parseColor: android.graphics.Color.parseColor).
 */
object ToastUtils {

    /** A mainland mobile number: 11 digits starting with 1. */
    fun isValidPhone(phone: String?): Boolean = phone != null && Regex("^1\\d{10}$").matches(phone)
}
