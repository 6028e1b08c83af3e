/*
 * Checks and requests Android runtime permissions for a small set of named permission groups. Each
 * EnumPermission value maps through getPermissionsType to a one-entry permission array.
 * getPermissionState only checks that array, while getPermissionStateAndRequest also asks the
 * system for it under PERMISSION_REQUEST_OK. The user's answer arrives later in the Activity's
 * onRequestPermissionsResult, whose arguments, with the same EnumPermission, go to this object's
 * onRequestPermissionsResult to learn whether everything was granted.
 */
package com.pelsatia.enka.lib

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object XwPermission {
    /**
     * Request code passed to requestPermissions and checked in onRequestPermissionsResult; a
     * result carrying any other code yields false there.
     */
    const val PERMISSION_REQUEST_OK = 0x57

    enum class EnumPermission {
        READ_EXTERNAL_STORAGE_PERMISSION,
        WRITE_EXTERNAL_STORAGE_PERMISSION,
        SPLASH_PERMISSION,
        READ_MEDIA_IMAGE_PERMISSION,
    }

    /**
     * for External storage permission
     */
    val readExternalStoragePermission: Array<String> =
        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
    val writeExternalStoragePermission: Array<String> =
        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    val readImagePermission: Array<String> =
        arrayOf(Manifest.permission.READ_MEDIA_IMAGES)

    /**
     * if permission is set, return true.
     */
    fun getPermissionState(activity: Activity, enumPermission: EnumPermission): Boolean {
        // True only when the count of granted entries equals the size of the mapped array, that
        // is, every permission in it is granted.
        val perms: Array<String> = getPermissionsType(enumPermission)
        val permCount: Int = perms.size
        var nCount: Int = 0
        for (perm in perms) {
            if (ContextCompat.checkSelfPermission(activity, perm) == PackageManager.PERMISSION_GRANTED) {
                nCount++
            }
        }
        return nCount == permCount
    }

    /**
     * if permission is set, return true.
     */
    fun getPermissionStateAndRequest(activity: Activity, enumPermission: EnumPermission): Boolean {
        // Same check as getPermissionState, but when anything is missing the whole array is
        // requested, not just the missing entries.
        val perms: Array<String> = getPermissionsType(enumPermission)

        val permCount = perms.size
        var nCount = 0
        for (perm in perms) {
            if (ContextCompat.checkSelfPermission(activity, perm) == PackageManager.PERMISSION_GRANTED) {
                nCount++
            }
        }

        if (nCount == permCount) {
            return true
        }
        // The request is asynchronous, so false here means "not yet granted"; the outcome comes
        // back through onRequestPermissionsResult.
        ActivityCompat.requestPermissions(activity, perms, PERMISSION_REQUEST_OK)
        return false
    }

    fun getPermissionsType(enumPermission: EnumPermission): Array<String> {
        // SPLASH_PERMISSION and READ_MEDIA_IMAGE_PERMISSION both fall to the else branch and get
        // the READ_MEDIA_IMAGES array.
        return when (enumPermission) {
            EnumPermission.READ_EXTERNAL_STORAGE_PERMISSION -> readExternalStoragePermission
            EnumPermission.WRITE_EXTERNAL_STORAGE_PERMISSION -> writeExternalStoragePermission
            else -> readImagePermission
        }
    }

    /**
     * permission request result
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray, enumPermission: EnumPermission): Boolean {
        val perms: Array<String> = getPermissionsType(enumPermission)

        var isOK: Boolean = false
        if (requestCode == PERMISSION_REQUEST_OK) {
            var nCount = 0
            // Every permission of the mapped set must appear in the returned permissions, so an
            // empty permissions array returns false here.
            for (perm in permissions) {
                for (str in perms) {
                    if (perm == str) {
                        nCount++
                        break
                    }
                }
            }
            if (nCount != perms.size) {
                return false
            }

            // All returned results must be granted: for WRITE_EXTERNAL_STORAGE_PERMISSION,
            // permissions [WRITE_EXTERNAL_STORAGE] with grantResults [GRANTED] gives true, and
            // with [DENIED] gives false.
            nCount = 0
            for (grantResult in grantResults) {
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    nCount++
                }
            }
            isOK = if (nCount == permissions.size) {
                true
            } else {
                false
            }
        }

        return isOK
    }
}
