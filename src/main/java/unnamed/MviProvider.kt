/*
 * Gives a screen's parts (e.g. list rows) their own MVI model, built for the given parameters.
 */
package unnamed

import kotlin.reflect.KClass

interface MviProvider {
    fun <T : Any> get(modelClass: KClass<T>, params: Any): T
}

interface MviProviderOwner {
    val mviProvider: MviProvider
}
