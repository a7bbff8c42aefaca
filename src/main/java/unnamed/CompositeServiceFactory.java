/*
 * Lazy factory holding seven qzb providers. On each get call it pulls one value from every
 * provider and passes them, in a fixed order, to a new CompositeService. The static create method
 * simply calls the constructor.
 */
package unnamed;

public final class CompositeServiceFactory implements yq4<CompositeService>
{
    /**
     * Providers are stored as given and not called until get, so building the factory does no
     * dependency work.
     */
    public final qzb<ServiceConfig> configProvider;
    public final qzb<EventSource> eventSourceProvider;
    public final qzb<TaskRunner> taskRunnerProvider;
    /**
     * A second TaskRunner provider kept apart from taskRunnerProvider. Its value goes in as the
     * fourth constructor argument, so swapping the two changes which runner the service receives
     * in each slot.
     */
    public final qzb<TaskRunner> secondTaskRunnerProvider;
    public final qzb<StateStore> stateStoreProvider;
    public final qzb<SessionSource> sessionSourceProvider;
    public final qzb<TimeSource> timeSourceProvider;
    
    public CompositeServiceFactory(final qzb<ServiceConfig> configProvider, final qzb<EventSource> eventSourceProvider, final qzb<TaskRunner> taskRunnerProvider, final qzb<TaskRunner> secondTaskRunnerProvider, final qzb<StateStore> stateStoreProvider, final qzb<SessionSource> sessionSourceProvider, final qzb<TimeSource> timeSourceProvider) {
        this.configProvider = configProvider;
        this.eventSourceProvider = eventSourceProvider;
        this.taskRunnerProvider = taskRunnerProvider;
        this.secondTaskRunnerProvider = secondTaskRunnerProvider;
        this.stateStoreProvider = stateStoreProvider;
        this.sessionSourceProvider = sessionSourceProvider;
        this.timeSourceProvider = timeSourceProvider;
    }
    
    public static CompositeServiceFactory create(final qzb<ServiceConfig> configProvider, final qzb<EventSource> eventSourceProvider, final qzb<TaskRunner> taskRunnerProvider, final qzb<TaskRunner> secondTaskRunnerProvider, final qzb<StateStore> stateStoreProvider, final qzb<SessionSource> sessionSourceProvider, final qzb<TimeSource> timeSourceProvider) {
        return new CompositeServiceFactory(configProvider, eventSourceProvider, taskRunnerProvider, secondTaskRunnerProvider, stateStoreProvider, sessionSourceProvider, timeSourceProvider);
    }
    
    @Override
    public CompositeService get() {
        // Every call builds a fresh CompositeService. Whether its dependencies are shared
        // instances depends on the providers themselves.
        return new CompositeService(this.configProvider.get(), this.eventSourceProvider.get(), this.taskRunnerProvider.get(), this.secondTaskRunnerProvider.get(), this.stateStoreProvider.get(), this.sessionSourceProvider.get(), this.timeSourceProvider.get());
    }
}
