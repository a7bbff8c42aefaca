/*
 * A callback that turns a Task into a result of another type and may throw.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

import androidx.annotation.NonNull;

public interface TaskContinuation<TResult, TContinuationResult> {

    TContinuationResult then(@NonNull Task<TResult> task) throws Exception;
}
