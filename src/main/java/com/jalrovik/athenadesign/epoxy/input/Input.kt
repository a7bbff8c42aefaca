package com.jalrovik.athenadesign.epoxy.input

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.jalrovik.athenadesign.epoxy.BaseItem
import unnamed.InputLimit
import unnamed.Spacing

/**
 * A labelled text field. Typed text goes to onFieldChanged; characters the filter refuses are
 * dropped, and text past the limit is cut and reported through onLimitExceeded.
 */
@ModelView
abstract class Input @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseItem(context, attrs) {
    private val label = textView(14f)
    protected val field = EditText(context).also { addView(it) }
    private var onFieldChanged: ((String) -> Unit)? = null
    private var onLimitExceeded: (() -> Unit)? = null
    private var filter: ((Char) -> Boolean)? = null
    private var limit: InputLimit? = null

    @set:ModelProp var spacing: Spacing? = null
    @set:ModelProp var showTopBorder: Boolean? = null
    @set:ModelProp var icon: Int? = null

    init {
        // The room left is measured on dest, the text being replaced: setText (also through
        // setSingleLine) filters the whole new text against an empty dest while the field still
        // holds the old text.
        field.filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
            val allowed = filter
            val kept = if (allowed == null) source.subSequence(start, end) else source.subSequence(start, end).filter(allowed)
            val max = limit?.max ?: Int.MAX_VALUE
            val room = max - (dest.length - (dend - dstart))
            when {
                kept.length > room -> {
                    onLimitExceeded?.invoke()
                    kept.subSequence(0, room.coerceAtLeast(0))
                }
                kept.length == end - start -> null
                else -> kept
            }
        })
        field.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                onFieldChanged?.invoke(s.toString())
            }
        })
    }

    @TextProp
    fun setLabelText(text: CharSequence?) {
        label.show(text)
    }

    @TextProp
    fun setHint(text: CharSequence?) {
        field.hint = text
    }

    @ModelProp
    fun setInputText(text: String?) {
        if (field.text.toString() != text.orEmpty()) {
            unreported { field.setText(text) }
        }
    }

    @ModelProp
    fun setInputType(type: Int?) {
        unreported { field.inputType = type ?: InputType.TYPE_CLASS_TEXT }
    }

    @ModelProp
    fun setEditable(editable: Boolean?) {
        field.isFocusable = editable != false
        field.isFocusableInTouchMode = editable != false
    }

    @ModelProp(ModelProp.Option.DoNotHash)
    fun setInputFilter(filter: ((Char) -> Boolean)?) {
        this.filter = filter
    }

    @ModelProp
    fun setLimit(limit: InputLimit?) {
        this.limit = limit
    }

    @CallbackProp
    fun setOnFieldChanged(listener: ((String) -> Unit)?) {
        onFieldChanged = listener
    }

    @CallbackProp
    fun setOnLimitExceeded(listener: (() -> Unit)?) {
        onLimitExceeded = listener
    }

    /** Runs a change that sets the field's text (the bound text, its line mode or transformation) without reporting it as typed. */
    protected fun unreported(change: () -> Unit) {
        val listener = onFieldChanged
        onFieldChanged = null
        change()
        onFieldChanged = listener
    }
}
