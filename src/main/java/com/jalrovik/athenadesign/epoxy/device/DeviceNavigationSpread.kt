package com.jalrovik.athenadesign.epoxy.device

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.bumptech.glide.Glide
import com.jalrovik.athenadesign.epoxy.BaseItem
import com.jalrovik.pro.R
import unnamed.OnButtonClickListener

/** A device list row: image, name and room; a tap on the row calls onItemClick. */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class DeviceNavigationSpread @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseItem(context, attrs) {
    private val imageView = imageView()
    private val titleView = TextView(context)
    private val subtitleView = TextView(context)

    @set:ModelProp var image: String? = null

    init {
        row(imageView, LinearLayout(context).apply {
            orientation = VERTICAL
            addView(titleView)
            addView(subtitleView)
        })
    }

    @TextProp
    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    @TextProp
    fun setSubtitle(subtitle: CharSequence?) {
        subtitleView.show(subtitle)
    }

    @CallbackProp
    fun setOnItemClick(listener: OnButtonClickListener?) {
        if (listener == null) { setOnClickListener(null); isClickable = false } else setOnClickListener { listener.onClick() }
    }

    @AfterPropsSet
    fun applyProps() {
        val url = image
        if (url.isNullOrEmpty()) imageView.setImageResource(R.drawable.design_placeholder)
        else Glide.with(imageView).load(url).placeholder(R.drawable.design_placeholder).into(imageView)
        internalApplyProps()
    }
}
