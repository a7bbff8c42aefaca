/*
 * View model for the house settings screen built on BaseMviViewModel. The constructor passes the
 * initial intent as a one-element flow, together with the state, intent processor, reducer and
 * events publisher, to the base class. applyOnIntents throttles the intent flow before it is
 * handled. The nested SettingsResult hierarchy is the result type for the base class: singletons
 * for loading, saving, saved and idle, and value classes that carry either the loaded settings
 * with three flags or an ErrorCodes failure from a load or a save.
 */
package unnamed;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

@StabilityInferred(parameters = 0)
public final class SettingsStore extends BaseMviViewModel<SettingsContract.SettingsIntent, SettingsStore.SettingsResult, SettingsContract.SettingsState, SettingsContract.SettingsEffect> implements SettingsContract {

    /**
     * The initial intent is wrapped with flowOf, giving the base class a flow that holds exactly
     * that one intent as its starting intents.
     */
    public SettingsStore(SettingsContract.SettingsIntent initialIntent, SettingsIntentProcessor intentProcessor, SettingsReducer reducer, SettingsContract.SettingsState state, SettingsEventPublisher eventsPublisher) {
        super(FlowKt.flowOf(initialIntent), state, intentProcessor, reducer, eventsPublisher);
        Intrinsics.checkNotNullParameter(initialIntent, "initialIntent");
        Intrinsics.checkNotNullParameter(intentProcessor, "intentProcessor");
        Intrinsics.checkNotNullParameter(reducer, "reducer");
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(eventsPublisher, "eventsPublisher");
    }

    @Override
    public Flow<SettingsContract.SettingsIntent> applyOnIntents(Flow<? extends SettingsContract.SettingsIntent> flow) {
        Intrinsics.checkNotNullParameter(flow, "<this>");
        // The incoming intent flow is passed through throttleFirst with the value 750, and the
        // throttled flow is what this hook returns.
        return FlowThrottleKt.throttleFirst(flow, 750L);
    }

    @StabilityInferred(parameters = 0)
    public static abstract class SettingsResult implements BaseMviViewModel.MviResult {
        /**
         * The marker-taking constructor lets subclasses call super(null); it only forwards to the
         * no-argument constructor.
         */
        public SettingsResult(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Stateless results are shared singletons, so one instance stands for every occurrence and
         * they can be compared by identity.
         */
        @StabilityInferred(parameters = 0)
        public static final class LoadingResult extends SettingsResult {
            public static final LoadingResult INSTANCE = new LoadingResult();

            public LoadingResult() {
                super(null);
            }
        }

        public SettingsResult() {
        }

        /**
         * Carries loaded house settings plus three flags; equals, hashCode and toString cover all
         * four fields, so two loads of identical data compare equal.
         */
        @StabilityInferred(parameters = 0)
        public static final class LoadedResult extends SettingsResult {
            /**
             * The stability constants copy the $stable value of the type each class holds.
             */
            public static final int stability = SpaceModel.Settings.HouseSettings.$stable;
            public final boolean isMarkedAsEmptyHouse;
            public final boolean isPodSupported;
            public final boolean isPrivacyOfficer;
            public final SpaceModel.Settings.HouseSettings settings;

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof LoadedResult)) {
                    return false;
                }
                LoadedResult loadedResult = (LoadedResult) obj;
                // Settings are compared with areEqual, which also treats two nulls as equal, and
                // then the three flags by value.
                if (!Intrinsics.areEqual(this.settings, loadedResult.settings) || this.isPrivacyOfficer != loadedResult.isPrivacyOfficer || this.isPodSupported != loadedResult.isPodSupported || this.isMarkedAsEmptyHouse != loadedResult.isMarkedAsEmptyHouse) {
                    return false;
                }
                return true;
            }

            public final SpaceModel.Settings.HouseSettings getSettings() {
                return this.settings;
            }

            public int hashCode() {
                // This is a 31-multiplier fold: with settings hash h and flags true, false, true
                // it yields (h*31 + 1)*31*31 + 1, with int overflow wrapping silently.
                int result = this.settings.hashCode() * 31;
                result = (result + (this.isPrivacyOfficer ? 1 : 0)) * 31;
                result = (result + (this.isPodSupported ? 1 : 0)) * 31;
                return result + (this.isMarkedAsEmptyHouse ? 1 : 0);
            }

            public final boolean isMarkedAsEmptyHouse() {
                return this.isMarkedAsEmptyHouse;
            }

            public final boolean isPodSupported() {
                return this.isPodSupported;
            }

            public final boolean isPrivacyOfficer() {
                return this.isPrivacyOfficer;
            }

            public String toString() {
                // The printed name is Loaded rather than the class name.
                return "Loaded(settings=" + this.settings + ", isPrivacyOfficer=" + this.isPrivacyOfficer + ", isPodSupported=" + this.isPodSupported + ", isMarkedAsEmptyHouse=" + this.isMarkedAsEmptyHouse + ")";
            }

            public LoadedResult(SpaceModel.Settings.HouseSettings settings, boolean isPrivacyOfficer, boolean isPodSupported, boolean isMarkedAsEmptyHouse) {
                super(null);
                Intrinsics.checkNotNullParameter(settings, "settings");
                this.settings = settings;
                this.isPrivacyOfficer = isPrivacyOfficer;
                this.isPodSupported = isPodSupported;
                this.isMarkedAsEmptyHouse = isMarkedAsEmptyHouse;
            }
        }

        /**
         * Wraps a load failure; equality and hash depend only on the failure, so two errors with
         * equal codes are interchangeable.
         */
        @StabilityInferred(parameters = 0)
        public static final class ErrorResult extends SettingsResult {
            public static final int stability = ErrorCodes.$stable;
            public final ErrorCodes failure;

            public ErrorResult(ErrorCodes failure) {
                super(null);
                Intrinsics.checkNotNullParameter(failure, "failure");
                this.failure = failure;
            }

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                return (obj instanceof ErrorResult) && Intrinsics.areEqual(this.failure, ((ErrorResult) obj).failure);
            }

            public final ErrorCodes getFailure() {
                return this.failure;
            }

            public int hashCode() {
                return this.failure.hashCode();
            }

            public String toString() {
                return "Error(failure=" + this.failure + ")";
            }
        }

        /**
         * Saving and Saved mark the two ends of a save and carry no data.
         */
        @StabilityInferred(parameters = 0)
        public static final class SavingResult extends SettingsResult {
            public static final SavingResult INSTANCE = new SavingResult();

            public SavingResult() {
                super(null);
            }
        }

        @StabilityInferred(parameters = 0)
        public static final class SavedResult extends SettingsResult {
            public static final SavedResult INSTANCE = new SavedResult();

            public SavedResult() {
                super(null);
            }
        }

        /**
         * Same shape as ErrorResult but a separate type, so a failed save can be told apart from a
         * failed load; the two never compare equal, even with the same failure.
         */
        @StabilityInferred(parameters = 0)
        public static final class SaveErrorResult extends SettingsResult {
            public static final int stability = ErrorCodes.$stable;
            public final ErrorCodes failure;

            public SaveErrorResult(ErrorCodes failure) {
                super(null);
                Intrinsics.checkNotNullParameter(failure, "failure");
                this.failure = failure;
            }

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                return (obj instanceof SaveErrorResult) && Intrinsics.areEqual(this.failure, ((SaveErrorResult) obj).failure);
            }

            public final ErrorCodes getFailure() {
                return this.failure;
            }

            public int hashCode() {
                return this.failure.hashCode();
            }

            public String toString() {
                return "SaveError(failure=" + this.failure + ")";
            }
        }

        /**
         * The idle result is also a stateless singleton.
         */
        @StabilityInferred(parameters = 0)
        public static final class IdleResult extends SettingsResult {
            public static final IdleResult INSTANCE = new IdleResult();

            public IdleResult() {
                super(null);
            }
        }
    }
}
