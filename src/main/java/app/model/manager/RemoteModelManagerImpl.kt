/*
 * Empty RemoteModelManager implementation that AppComponentRegistrar builds as a component.
 */
package app.model.manager

import app.model.RemoteModelManager

class RemoteModelManagerImpl : RemoteModelManager
