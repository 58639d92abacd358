package soldatra.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Opens the system settings page of an app, where the user can grant permissions.
 */
object AppSettingsUtil {
    fun openAppSettings(activity: Activity, packageName: String) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", packageName, null)
        activity.startActivity(intent)
    }
}
