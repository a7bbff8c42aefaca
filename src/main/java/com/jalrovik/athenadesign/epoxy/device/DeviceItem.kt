/*
 * Lays out an image beside a column of title, subtitle and badge texts. afterPropSet fills them
 * from the props, then hands over to bindDevice for a subclass's extras. Each text hides when
 * empty, and the whole row is the click target for onItemClick, which is read at tap time.
 */
package com.jalrovik.athenadesign.epoxy.device

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.jalrovik.athenadesign.epoxy.BaseItem
import com.jalrovik.pro.R
import unnamed.Badge
import unnamed.OnButtonClickListener

/** A device row: image, name, room and badge; a tap on the row calls [onItemClick]. */
abstract class DeviceItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseItem(context, attrs) {
    var title: CharSequence? = null
    var subtitle: CharSequence? = null
    var image: String? = null
    var cameraSnapshot: String? = null
    var onItemClick: OnButtonClickListener? = null
    var badge: Badge? = null
    var showTopBorder: Boolean? = null
    var showBottomBorder: Boolean? = null

    protected val imageView: ImageView = imageView()
    protected val titleView = TextView(context)
    protected val subtitleView = TextView(context)
    protected val badgeView = TextView(context)
    protected val texts = LinearLayout(context).apply {
        orientation = VERTICAL
        addView(titleView)
        addView(subtitleView)
        addView(badgeView)
    }
    protected val line = row(imageView, texts)

    init {
        setOnClickListener { onItemClick?.onClick() }
    }

    /** Binds the shared device props; subclasses call it from their own hook. */
    fun afterPropSet() {
        titleView.show(title)
        subtitleView.show(subtitle)
        // Only a ServiceProblems badge with a count above 0 shows text; a count of 3 formats the
        // problems string with 3. Any other badge, or none, hides the badge line.
        val problems = (badge as? Badge.ServiceProblems)?.count ?: 0
        badgeView.show(if (problems > 0) resources.getString(R.string.design_service_problems, problems) else null)
        // A camera snapshot, when set, takes priority over the device image.
        val url = cameraSnapshot ?: image
        imageView.showImage(url)
        bindDevice()
    }

    protected open fun bindDevice() {}
}
