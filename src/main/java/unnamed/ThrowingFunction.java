/*
 * Single-method function from TInput to TResult, with a third type parameter TException bounded by
 * Throwable.
 */
package unnamed;

public interface ThrowingFunction<TInput, TResult, TException extends Throwable>
{
    TResult apply(final TInput input);
}
