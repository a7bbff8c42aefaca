/*
 * The hub settings list's row of a company with installer access: the company's logo, or its
 * initial when it has none or the logo can't load, above "Installation company" and its name;
 * opens the company's settings on tap.
 */
package com.jalrovik.presentation.hub.settings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.jalrovik.athenadesign.epoxy.BaseItem
import com.jalrovik.athenadesign.image.CompanyImageSource
import com.jalrovik.pro.R
import unnamed.ImageBinding

/**
 * Implementing CompanyImageSource lets the image helper ask this row for the logo URL and the
 * fallback letter.
 */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class InstallerCompanyNavigation @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BaseItem(context, attrs), CompanyImageSource {
    /**
     * The logo is inflated unattached; row() adds it beside the text column.
     */
    private val logo = ImageBinding.inflate(LayoutInflater.from(context), this, false)
    private val nameView = TextView(context)
    /**
     * The click listener is set once in init and calls whatever callback the latest bind stored,
     * so a null callback makes taps do nothing.
     */
    private var onClicked: (() -> Unit)? = null

    @set:ModelProp var logoUrl: String? = null
    @set:ModelProp var companyName: String = ""

    init {
        val title = TextView(context).apply {
            textSize = 18f
            setText(R.string.installation_company)
        }
        row(logo.root, LinearLayout(context).apply {
            orientation = VERTICAL
            addView(title)
            addView(nameView)
        })
        // 40 density-independent pixels become pixels; for example, a density of 2.0 gives an
        // 80-pixel square.
        val size = (40 * resources.displayMetrics.density).toInt()
        logo.root.layoutParams = LayoutParams(size, size)
        setOnClickListener { onClicked?.invoke() }
    }

    override fun getImageUrl(): String? = logoUrl

    /**
     * An empty company name falls back to a space.
     */
    override fun getFallbackChar(): Char = companyName.firstOrNull() ?: ' '

    @CallbackProp
    fun setOnClicked(listener: (() -> Unit)?) {
        onClicked = listener
    }

    @AfterPropsSet
    fun applyProps() {
        // The name and logo are applied only after all props are set, so the helper sees this
        // bind's URL and name together.
        nameView.text = companyName
        CompanyImageSource.CompanyImageHelper.prepareCompanyImage(this, logo)
        internalApplyProps()
    }
}
