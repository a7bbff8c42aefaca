/*
 * A service made of the parts CompositeServiceFactory injects: its configuration, event and
 * session sources, two task runners, a state store and a clock.
 */
package unnamed

interface ServiceConfig
interface EventSource
interface TaskRunner
interface StateStore
interface SessionSource
interface TimeSource

class CompositeService(
    val config: ServiceConfig,
    val eventSource: EventSource,
    val taskRunner: TaskRunner,
    val secondTaskRunner: TaskRunner,
    val stateStore: StateStore,
    val sessionSource: SessionSource,
    val timeSource: TimeSource,
)
