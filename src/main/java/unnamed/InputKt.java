/*
 * The accessors of the text input's state that its value-change callback (TextFieldOnValueChange)
 * uses: the current value, and setting the current and the previous value.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

public final class InputKt {
    private InputKt() {
    }

    public static String _access$Input$lambda_12(MutableState<String> value) {
        return value.getValue();
    }

    public static void _access$Input$lambda_13(MutableState<String> value, String newValue) {
        value.setValue(newValue);
    }

    public static void _access$Input$lambda_16(MutableState<String> previousValue, String value) {
        previousValue.setValue(value);
    }
}
