package unnamed

import com.jalrovik.App

/** Whether the maker's own links (user guides) show: not while the app runs for an installer company. */
fun showAjaxAttributes(): Boolean = !App.isSwitchedToCompany()

/** The opposite of [showAjaxAttributes]. */
fun hideAjaxAttributes(): Boolean = !showAjaxAttributes()
