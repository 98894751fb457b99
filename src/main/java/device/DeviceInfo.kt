/*
 * Reads the installed package's version code and name, the OS release and the device model afresh
 * on each current() call; a missing versionName becomes an empty string.
 */
package device

import android.os.Build
import core.AppGlobals

/** This app's version and the device it runs on. */
class DeviceInfo private constructor(val versionCode: Int, val appVersion: String, val osVersion: String, val model: String) {
    companion object {
        @Suppress("DEPRECATION")
        fun current(): DeviceInfo {
            val context = AppGlobals.context()
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            return DeviceInfo(info.versionCode, info.versionName ?: "", Build.VERSION.RELEASE, Build.MODEL)
        }
    }
}
