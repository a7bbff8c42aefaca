/*
 * Declares the message types of an MVI-style arming screen contract: the actions a view sends in,
 * the one-shot effects sent back out, and the state shape it renders. Actions and effects that
 * carry data are value classes with field-based equality. Those without data are singletons
 * exposed through INSTANCE. The contract fixes Action and Effect as its action and effect types
 * and leaves the state type open as any subtype of State.
 */
package unnamed;

import androidx.compose.runtime.internal.StabilityInferred;
import kotlin.jvm.internal.Intrinsics;

/**
 * S lets each implementation use its own State subtype, while the action and effect types stay
 * fixed to the nested interfaces.
 */
public interface ArmingContract<S extends ArmingContract.State> extends MviContract<ArmingContract.Action, S, ArmingContract.Effect>
{
    /**
     * Inputs to the contract. The two arm variants carry an ignoreAlarms flag; the cancel and
     * dismiss variants carry nothing.
     */
    public interface Action extends MviAction
    {
        @StabilityInferred(parameters = 0)
        public static final class ArmAction implements Action
        {
            /**
             * Taken unchanged from the constructor. Equality and hashCode depend on this flag
             * alone, so two ArmAction objects with the same flag are equal.
             */
            public final boolean ignoreAlarms;
            
            public ArmAction(final boolean ignoreAlarms) {
                this.ignoreAlarms = ignoreAlarms;
            }
            
            @Override
            public boolean equals(final Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof ArmAction)) {
                    return false;
                }
                final ArmAction armAction = (ArmAction)o;
                return this.ignoreAlarms == armAction.ignoreAlarms;
            }
            
            public final boolean getIgnoreAlarms() {
                return this.ignoreAlarms;
            }
            
            @Override
            public int hashCode() {
                return this.ignoreAlarms ? 1 : 0;
            }
            
            @Override
            public String toString() {
                // The printed label is Arm, not the class name ArmAction.
                return "Arm(ignoreAlarms=" + this.ignoreAlarms + ")";
            }
        }
        
        /**
         * Same shape and equality rules as ArmAction. An ArmAction and an ArmToNightModeAction
         * with the same flag are never equal, because each equals checks instanceof against its
         * own class.
         */
        @StabilityInferred(parameters = 0)
        public static final class ArmToNightModeAction implements Action
        {
            public final boolean ignoreAlarms;
            
            public ArmToNightModeAction(final boolean ignoreAlarms) {
                this.ignoreAlarms = ignoreAlarms;
            }
            
            @Override
            public boolean equals(final Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof ArmToNightModeAction)) {
                    return false;
                }
                final ArmToNightModeAction armToNightModeAction = (ArmToNightModeAction)o;
                return this.ignoreAlarms == armToNightModeAction.ignoreAlarms;
            }
            
            public final boolean getIgnoreAlarms() {
                return this.ignoreAlarms;
            }
            
            @Override
            public int hashCode() {
                return this.ignoreAlarms ? 1 : 0;
            }
            
            @Override
            public String toString() {
                return "ArmToNightMode(ignoreAlarms=" + this.ignoreAlarms + ")";
            }
        }
        
        /**
         * Carries no data and does not override equals, so equality is by identity. The shared
         * INSTANCE is the one to send and to compare against.
         */
        @StabilityInferred(parameters = 0)
        public static final class CancelAction implements Action
        {
            public static final CancelAction INSTANCE;
            
            static {
                INSTANCE = new CancelAction();
            }
        }
        
        /**
         * Same singleton pattern as CancelAction.
         */
        @StabilityInferred(parameters = 0)
        public static final class DismissAction implements Action
        {
            public static final DismissAction INSTANCE;
            
            static {
                INSTANCE = new DismissAction();
            }
        }
    }
    
    /**
     * Outputs of the contract. Two of them carry a payload: an error message and a hub number.
     */
    public interface Effect extends MviEffect
    {
        @StabilityInferred(parameters = 0)
        public static final class Closed implements Effect
        {
            public static final Closed INSTANCE;
            
            static {
                INSTANCE = new Closed();
            }
        }
        
        @StabilityInferred(parameters = 0)
        public static final class Dismissed implements Effect
        {
            public static final Dismissed INSTANCE;
            
            static {
                INSTANCE = new Dismissed();
            }
        }
        
        /**
         * Wraps a message string that must not be null. Equality and hashCode come from the
         * message text, so two errors with the same text are equal.
         */
        @StabilityInferred(parameters = 0)
        public static final class ErrorEffect implements Effect
        {
            public final String message;
            
            public ErrorEffect(final String message) {
                Intrinsics.checkNotNullParameter(message, "message");
                this.message = message;
            }
            
            @Override
            public boolean equals(final Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof ErrorEffect)) {
                    return false;
                }
                final ErrorEffect errorEffect = (ErrorEffect)o;
                return Intrinsics.areEqual(this.message, errorEffect.message);
            }
            
            public final String getMessage() {
                return this.message;
            }
            
            @Override
            public int hashCode() {
                return this.message.hashCode();
            }
            
            @Override
            public String toString() {
                return "Error(message=" + this.message + ")";
            }
        }
        
        @StabilityInferred(parameters = 0)
        public static final class HubBlockedEffect implements Effect
        {
            /**
             * Used directly as the hash code, so hubId 7 hashes to 7.
             */
            public final int hubId;
            
            public HubBlockedEffect(final int hubId) {
                this.hubId = hubId;
            }
            
            @Override
            public boolean equals(final Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof HubBlockedEffect)) {
                    return false;
                }
                final HubBlockedEffect hubBlockedEffect = (HubBlockedEffect)o;
                return this.hubId == hubBlockedEffect.hubId;
            }
            
            public final int getHubId() {
                return this.hubId;
            }
            
            @Override
            public int hashCode() {
                return this.hubId;
            }
            
            @Override
            public String toString() {
                // The printed label is HubIsBlockedByProvider, not the class name.
                return "HubIsBlockedByProvider(hubId=" + this.hubId + ")";
            }
        }
        
        /**
         * Like Closed and Dismissed, a data-free singleton compared by identity through INSTANCE.
         */
        @StabilityInferred(parameters = 0)
        public static final class Reset implements Effect
        {
            public static final Reset INSTANCE;
            
            static {
                INSTANCE = new Reset();
            }
        }
    }
    
    /**
     * The minimum every state type S must expose: an info model, a widget model and a boolean
     * loading flag for arming state.
     */
    public interface State extends MviState
    {
        InfoModel getInfoModel();
        
        boolean getLoadingArmingState();
        
        WidgetModel getWidgetModel();
    }
}
