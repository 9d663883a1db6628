/*
 * Registers two Firebase components: a RemoteModelManagerImpl built by its plain constructor, and
 * a RemoteModelManager.Registration whose factory needs a required provider of that
 * implementation, so the manager is reached through the registration's provider rather than passed
 * in directly.
 */
package app.util

import app.model.RemoteModelManager
import app.model.manager.RemoteModelManagerImpl
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.components.Dependency

/**
 * The app's components: the remote model manager, and its registration made by SentryIntegration.
 */
class AppComponentRegistrar : ComponentRegistrar {
    @Suppress("UNCHECKED_CAST")
    override fun getComponents(): List<Component<*>> = listOf(
        Component.builder(RemoteModelManagerImpl::class.java).factory { RemoteModelManagerImpl() }.build(),
        Component.builder(RemoteModelManager.Registration::class.java as Class<Any>)
            .add(Dependency.requiredProvider(RemoteModelManagerImpl::class.java))
            .factory(SentryIntegration())
            .build(),
    )
}
