package com.selrario

import android.content.Context
import com.chat.api.domain.repository.UserSessionRepository
import com.facebook.appevents.AppEventsLogger
import com.syvitra.NotificationManager
import com.syvitra.SharedPreferencesManager
import com.telbelia.http.NetworkManager
import com.services.FirebaseConfig
import app.activity.handlers.InjectedApplication
import log.file.FileLogger
import timber.log.Timber

open class MainApplication : InjectedApplication() {
    
    lateinit var timberTree: FileLogger
    
    /**
     * Must be set before onCreate reaches the migration, or access throws.
     */
    lateinit var userSessionRepository: UserSessionRepository
    
    lateinit var sharedPreferencesManager: SharedPreferencesManager
    
    /**
     * Runs before onCreate, so these fields are set before any component starts.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        
        // Remember the package name and the installer of this package
        try {
            // Any failure is swallowed, leaving the "unknow" defaults; the installer may also be
            // null.
            MainApplication.packageName = base.packageName
            
            installerPackageName = base.packageManager.getInstallerPackageName(base.packageName)
            
        } catch (ignored: Exception) {}
    }

    override fun onCreate() {
        super.onCreate()
        
        // Global application context
        appContext = applicationContext
        
        // Needs appContext, so it must come after the assignment above.
        timberTree=FileLogger(appContext)

        Timber.plant(timberTree)

        // Start the shared network manager
        NetworkManager.shared().start(baseContext)

        // Create the default notification channel on the application level
        NotificationManager.createDefaultChannel(
            applicationContext
        )
        
        // Activate Facebook AppEventsLogger
        AppEventsLogger.activateApp(this)
        
        // Initialize Firebase config
        FirebaseConfig.initConfig()

        // Migrate the social session when no app version has been stored yet
        if (sharedPreferencesManager.lastAppVersionCode == 0) {
            // Prefers the current session and falls back to the deprecated copy, which may also be
            // null.
            val userSession = userSessionRepository.fetchSocialSession() ?: sharedPreferencesManager.deprecatedSocialSession
            userSessionRepository.storeSocialSession(userSession)
        }
        
        // Save last app version
        sharedPreferencesManager.lastAppVersionCode = 1
    }

    companion object {
        // Global packageName/appContext
        lateinit var appContext: Context
        
        var packageName = "unknow"
        var installerPackageName: String? = "unknow"
    }
}
