package app.model

import com.google.firebase.inject.Provider

interface RemoteModelManager {
    /** Ties a remote model class to the provider of the manager that serves it. */
    class Registration(val modelClass: Class<*>, val managerProvider: Provider<out RemoteModelManager>)
}
