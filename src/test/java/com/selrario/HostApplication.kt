package com.selrario

import android.content.ContentProvider
import android.content.pm.PackageManager

/**
 * Robolectric host (named in robolectric.properties): Android creates the manifest's content
 * providers (Facebook's and Firebase's init providers) before Application.onCreate; Robolectric
 * doesn't, so this does it first, in their init order, and then MainApplication starts as on a device.
 */
class HostApplication : MainApplication() {
    override fun onCreate() {
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
            .sortedByDescending { it.initOrder }
            .forEach { (Class.forName(it.name).getDeclaredConstructor().newInstance() as ContentProvider).attachInfo(this, it) }
        super.onCreate()
    }
}
