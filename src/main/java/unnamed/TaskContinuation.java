/*
 * A callback that turns a PendingTask into a result of another type and may throw.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface TaskContinuation<TResult, TContinuationResult> {

    TContinuationResult then(@NonNull PendingTask<TResult> task) throws Exception;
}
