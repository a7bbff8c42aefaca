/*
 * A help page: a toolbar with the page's title over a web view showing the page's address, with
 * the user's language appended to it.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import com.jalrovik.pro.R
import com.jalrovik.ui.base.BaseFragment
import java.util.Locale

abstract class BaseHelpFragment : BaseFragment() {
    abstract val toolbarTitle: String
    abstract val webUrl: String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_help, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar>(R.id.help_toolbar).title = toolbarTitle
        view.findViewById<WebView>(R.id.help_web_view).loadUrl(webUrl + Locale.getDefault().language)
    }
}
