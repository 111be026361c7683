/*
 * Lists each permission by its last dotted part, so android.permission.CAMERA shows as CAMERA. The
 * negative button only closes the dialog, and onContinue does not run.
 */
package permission

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/**
 * Explains why permissions are needed before the system prompt: "去授权" goes on to the prompt, "取消" asks nothing.
 */
class PermissionRationale {
    fun show(activity: Activity, permissions: List<String>, onContinue: () -> Unit) {
        AlertDialog.Builder(activity)
            .setTitle("权限申请")
            .setMessage("为了正常使用该功能，需要授予以下权限：\n" + permissions.joinToString("\n") { it.substringAfterLast('.') })
            .setPositiveButton("去授权") { _, _ -> onContinue() }
            .setNegativeButton("取消", null)
            .show()
    }
}
