package com.jalrovik.athenadesign.epoxy.device

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.jalrovik.athenadesign.epoxy.BaseItem
import com.jalrovik.pro.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import unnamed.Badge
import unnamed.DeviceStatus
import unnamed.OnButtonClickListener
import unnamed.OperatorBehavior
import unnamed.RowSwitchModel

/**
 * A row of the device list: image, name, room, service-problem badge and status icons; an inactive
 * device is drawn faded, one whose command runs says so. A tap on the row calls onItemClick.
 * Rows with a control of their own (switch, button) follow its row model while attached.
 */
@ModelView
abstract class DeviceNavigationItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseItem(context, attrs) {
    @set:ModelProp var image: String? = null
    @set:ModelProp(ModelProp.Option.IgnoreRequireHashCode) var badge: Badge? = null
    @set:ModelProp var deviceState: DeviceState? = null
    @set:ModelProp var statuses: Set<@JvmSuppressWildcards DeviceStatus>? = null
    @set:ModelProp var showBottomBorder: Boolean? = null

    protected val imageView: ImageView = imageView()
    private val titleView = TextView(context)
    private val subtitleView = TextView(context)
    private var subtitleText: CharSequence? = null
    private val badgeView = TextView(context)
    private val statusIcons = LinearLayout(context)
    protected val line: LinearLayout = row(imageView, LinearLayout(context).apply {
        orientation = VERTICAL
        addView(titleView)
        addView(subtitleView)
        addView(badgeView)
        addView(statusIcons)
    })
    private var scope: CoroutineScope? = null
    private val bindings = ArrayList<(CoroutineScope) -> Job>()

    @TextProp
    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    @TextProp
    fun setSubtitle(subtitle: CharSequence?) {
        subtitleText = subtitle
        subtitleView.show(subtitle)
    }

    @CallbackProp
    fun setOnItemClick(listener: OnButtonClickListener?) {
        if (listener == null) { setOnClickListener(null); isClickable = false } else setOnClickListener { listener.onClick() }
    }

    /** Binds the shared props, then the row's own; the generated model calls it after the props. */
    protected fun applyDeviceProps(customImage: String? = null) {
        val problems = (badge as? Badge.ServiceProblems)?.count ?: 0
        badgeView.show(if (problems > 0) resources.getString(R.string.design_service_problems, problems) else null)
        val state = deviceState
        titleView.alpha = if (state?.active == false) 0.5f else 1f
        subtitleView.show(if (state?.updating == true) resources.getString(R.string.device_updating) else subtitleText)
        statusIcons.removeAllViews()
        statuses.orEmpty().forEach { status -> statusIcons.addView(ImageView(context).apply { setImageResource(status.icon) }) }
        val url = customImage ?: image
        imageView.showImage(url)
        internalApplyProps()
        restartBindings()
    }

    /** A switch of the row that shows its model's state and hands the user's toggles to it. */
    protected fun CompoundButton.follow(model: RowSwitchModel?, behavior: OperatorBehavior?) {
        visibility = if (model == null) View.GONE else View.VISIBLE
        isEnabled = (behavior ?: OperatorBehavior.INHERITED).isEnabled((itemEnabled ?: true) && deviceState?.active != false)
        model ?: return
        bindings += { scope -> scope.launch { model.checkedStates.collect { checked -> bindChecked(checked, model::onCheckedChanged) } } }
        text = null
        model.labels?.let { labels -> bindings += { scope -> scope.launch { labels.collect { text = it } } } }
    }

    private fun restartBindings() {
        scope?.cancel()
        scope = if (isAttachedToWindow) MainScope().also { s -> bindings.forEach { it(s) } } else null
    }

    /** Forgets the previous bind's controls before the row's own props bind them again. */
    protected fun clearBindings() = bindings.clear()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        restartBindings()
    }

    override fun onDetachedFromWindow() {
        scope?.cancel()
        scope = null
        super.onDetachedFromWindow()
    }
}
