/*
 * Lazy factory holding seven providers. On each get call it pulls one value from every
 * provider and passes them, in a fixed order, to a new CompositeService. The static create method
 * simply calls the constructor.
 */
package unnamed;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CompositeServiceFactory implements Factory<CompositeService>
{
    /**
     * Providers are stored as given and not called until get, so building the factory does no
     * dependency work.
     */
    public final Provider<ServiceConfig> configProvider;
    public final Provider<EventSource> eventSourceProvider;
    public final Provider<TaskRunner> taskRunnerProvider;
    /**
     * A second TaskRunner provider kept apart from taskRunnerProvider. Its value goes in as the
     * fourth constructor argument, so swapping the two changes which runner the service receives
     * in each slot.
     */
    public final Provider<TaskRunner> secondTaskRunnerProvider;
    public final Provider<StateStore> stateStoreProvider;
    public final Provider<SessionSource> sessionSourceProvider;
    public final Provider<TimeSource> timeSourceProvider;
    
    public CompositeServiceFactory(final Provider<ServiceConfig> configProvider, final Provider<EventSource> eventSourceProvider, final Provider<TaskRunner> taskRunnerProvider, final Provider<TaskRunner> secondTaskRunnerProvider, final Provider<StateStore> stateStoreProvider, final Provider<SessionSource> sessionSourceProvider, final Provider<TimeSource> timeSourceProvider) {
        this.configProvider = configProvider;
        this.eventSourceProvider = eventSourceProvider;
        this.taskRunnerProvider = taskRunnerProvider;
        this.secondTaskRunnerProvider = secondTaskRunnerProvider;
        this.stateStoreProvider = stateStoreProvider;
        this.sessionSourceProvider = sessionSourceProvider;
        this.timeSourceProvider = timeSourceProvider;
    }
    
    public static CompositeServiceFactory create(final Provider<ServiceConfig> configProvider, final Provider<EventSource> eventSourceProvider, final Provider<TaskRunner> taskRunnerProvider, final Provider<TaskRunner> secondTaskRunnerProvider, final Provider<StateStore> stateStoreProvider, final Provider<SessionSource> sessionSourceProvider, final Provider<TimeSource> timeSourceProvider) {
        return new CompositeServiceFactory(configProvider, eventSourceProvider, taskRunnerProvider, secondTaskRunnerProvider, stateStoreProvider, sessionSourceProvider, timeSourceProvider);
    }
    
    @Override
    public CompositeService get() {
        // Every call builds a fresh CompositeService. Whether its dependencies are shared
        // instances depends on the providers themselves.
        return new CompositeService(this.configProvider.get(), this.eventSourceProvider.get(), this.taskRunnerProvider.get(), this.secondTaskRunnerProvider.get(), this.stateStoreProvider.get(), this.sessionSourceProvider.get(), this.timeSourceProvider.get());
    }
}
