/*
 * Text-change callback that ignores a value equal to the current one. Otherwise it saves the
 * current value as the previous one, stores the new value, then passes it to onValueChange.
 */
package unnamed;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.MutableState;

public final class TextFieldOnValueChange extends Lambda implements Function1 {
	public final Function1<String, Unit> onValueChange;
	public final MutableState<String> valueState;
	public final MutableState<String> previousValueState;

	public TextFieldOnValueChange(Function1<? super String, Unit> onValueChange, MutableState<String> valueState,
			MutableState<String> previousValueState) {
		super(1);
		this.onValueChange = (Function1<String, Unit>) onValueChange;
		this.valueState = valueState;
		this.previousValueState = previousValueState;
	}

	@Override
	public Object invoke(Object o) {
		invoke((String) o);
		return Unit.INSTANCE;
	}

	public final void invoke(String newValue) {
		Intrinsics.checkNotNullParameter(newValue, "newValue");
		if (!Intrinsics.areEqual(newValue, InputKt._access$Input$lambda_12(valueState))) {
			// The previous value must be taken before the state is overwritten, or both states
			// would end up holding newValue.
			InputKt._access$Input$lambda_16(previousValueState, InputKt._access$Input$lambda_12(valueState));
			InputKt._access$Input$lambda_13(valueState, newValue);
			onValueChange.invoke(newValue);
		}
	}
}
