package com.jalrovik.athenadesign.epoxy

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.bumptech.glide.Glide
import com.jalrovik.pro.R
import unnamed.OperatorBehavior
import unnamed.Spacing
import unnamed.ViewUtils

/**
 * The design system's row: a vertical stack with the props every row shares. The model calls
 * [internalApplyProps] once the props are in.
 */
@ModelView
abstract class BaseItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    @set:ModelProp var itemEnabled: Boolean? = null
    @set:ModelProp var automationId: Int? = null
    @set:ModelProp var cropTop: Boolean? = null
    @set:ModelProp var cropBottom: Boolean? = null
    @set:ModelProp var radius: Int? = null
    @set:ModelProp var sectionPaddingHorizontal: Int? = null

    init {
        orientation = VERTICAL
        layoutParams = MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        val p = (12 * resources.displayMetrics.density).toInt()
        setPadding(p, p / 2, p, p / 2)
    }

    /** Applies the shared props: enabled state, automation id as view id, section padding. */
    fun internalApplyProps() {
        val enabled = itemEnabled ?: true
        ViewUtils.setupIsEnabled(this, enabled)
        automationId?.let { id = it }
        sectionPaddingHorizontal?.let {
            val p = resources.getDimensionPixelOffset(it)
            setPaddingRelative(p, paddingTop, p, paddingBottom)
        }
        onEnabledApplied(enabled)
    }

    /** Lets a row with its own control enable that control after the row's state is set. */
    protected open fun onEnabledApplied(enabled: Boolean) {}

    protected fun applySpacing(spacing: Spacing?) {
        (spacing ?: Spacing()).applyTo(this)
    }

    protected fun enableControl(control: View, behavior: OperatorBehavior?, enabled: Boolean) {
        control.isEnabled = (behavior ?: OperatorBehavior.INHERITED).isEnabled(enabled)
    }

    protected fun textView(size: Float = 16f): TextView = TextView(context).also {
        it.textSize = size
        addView(it)
    }

    protected fun row(vararg children: View): LinearLayout = LinearLayout(context).also { row ->
        row.gravity = Gravity.CENTER_VERTICAL
        children.forEach { row.addView(it, it.layoutParams ?: LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)) }
        addView(row)
    }

    protected fun imageView(): ImageView = ImageView(context).also {
        val s = (40 * resources.displayMetrics.density).toInt()
        it.layoutParams = LayoutParams(s, s)
    }

    /** Loads the picture at the url over the placeholder; with none, drops a pending load and shows the placeholder. */
    protected fun ImageView.showImage(url: String?) {
        if (url.isNullOrEmpty()) {
            Glide.with(this).clear(this)
            setImageResource(R.drawable.design_placeholder)
        } else Glide.with(this).load(url).placeholder(R.drawable.design_placeholder).into(this)
    }

    /** Sets a text and hides the view when the text is empty. */
    protected fun TextView.show(value: CharSequence?) {
        text = value
        visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    protected fun CompoundButton.bindChecked(value: Boolean, onChanged: ((Boolean) -> Unit)?) {
        setOnCheckedChangeListener(null)
        isChecked = value
        setOnCheckedChangeListener { _, isChecked -> onChanged?.invoke(isChecked) }
    }
}
