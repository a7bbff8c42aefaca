/*
 * Base of the dashboard: one hub's pages (devices, rooms, groups, events and, for the hub's own
 * users, the control page) in a pager with a bottom navigation, the action bar, and the dashboard's
 * MVI model. onCreate runs the template methods in order: initUI, initChangeListeners (which sets
 * hubsListener), initDatabase (which registers it), updateTabs, setUpDrawer, checkExtrasKey. The
 * pages are entry points that later screens hang on; the devices page holds the access row and the device list.
 */
package com.jalrovik.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.jalrovik.App
import com.jalrovik.AppGraph
import com.jalrovik.devices.presentation.commons.hub.InHubContextActivity
import com.jalrovik.devices.presentation.deviceslist.DeviceListFragment
import com.jalrovik.hub.presentation.groups.root.GroupsActivity
import com.jalrovik.hub.presentation.rooms.list.RoomListFragment
import com.jalrovik.hub.presentation.devicescreens.HubActivity
import com.jalrovik.pro.R
import com.jalrovik.realm.model.AXAccess
import com.jalrovik.realm.model.AXAccount
import com.jalrovik.realm.model.AXHub
import com.jalrovik.realm.model.AXUser
import com.jalrovik.ui.fragment.HubControlFragment
import com.jalrovik.ui.view.widget.DashboardActionBar
import com.jalrovik.ui.view.widget.BottomNavigation
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmResults
import kotlinx.coroutines.launch
import unnamed.DashboardIntent
import unnamed.DashboardResult
import unnamed.DashboardViewModel
import unnamed.GroupPageFragment
import unnamed.MviModel
import unnamed.i4f
import java.text.DateFormat
import java.util.Date

abstract class BaseDashboardActivity : InHubContextActivity() {
    @JvmField protected var realm: Realm? = null
    @JvmField protected var hubResults: RealmResults<AXHub>? = null
    @JvmField protected var hubsListener: RealmChangeListener<RealmResults<AXHub>>? = null
    @JvmField protected var hubUsers: RealmResults<AXUser>? = null
    @JvmField protected var hubFirmware = 0
    @JvmField protected var bottomNavigation: BottomNavigation? = null
    @JvmField protected var ajaxActionBar: DashboardActionBar? = null
    /** Full access to the hubs of the company the installer switched to. */
    @JvmField protected var fullAccess = false
    @JvmField protected var alertDialog: i4f? = null
    @JvmField protected var pagerAdapter: PagerAdapter? = null
    @JvmField protected val fragments: MutableList<Fragment> = ArrayList()
    @JvmField protected var drawerLocked = false
    @JvmField protected var stopped = false
    @JvmField protected var viewPager: ViewPager? = null
    @JvmField protected var rootLayout: View? = null
    @JvmField protected var intentProcessor: MviModel<DashboardIntent, DashboardResult, Unit>? = null
    private var pages: List<Int> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dashboard)
        realm = Realm.getInstance(App.getAjaxConfig())
        fullAccess = App.getSettings().getBoolean("fullAccess", false)
        val model = ViewModelProvider(this, AppGraph.of(this).viewModelFactory)[DashboardViewModel::class.java]
        intentProcessor = model
        lifecycleScope.launch { model.events.collect(::onAccessResult) }
        initUI()
        initChangeListeners()
        initDatabase()
        hubUsers?.let(::updateTabs)
        setUpDrawer()
        checkExtrasKey(viewPager!!.currentItem)
    }

    open fun initUI() {
        rootLayout = findViewById(R.id.root_layout)
        ajaxActionBar = findViewById(R.id.action_bar)
        // The hub settings entry opens the hub's screens.
        findViewById<View>(R.id.action_bar_settings).setOnClickListener { startActivity(HubActivity.intent(this, hubId)) }
        viewPager = findViewById(R.id.view_pager)
        bottomNavigation = findViewById<BottomNavigation>(R.id.bottom_navigation).apply {
            onTabSelected = { viewPager?.setCurrentItem(it, false) }
        }
        pagerAdapter = PagerAdapter(supportFragmentManager).also { viewPager!!.adapter = it }
        viewPager!!.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                bottomNavigation?.setPage(position)
            }
        })
    }

    open fun initChangeListeners() {}

    open fun initDatabase() {}

    open fun setUpDrawer() {}

    /** Handles a broadcast meant for the dashboard; true when handled. */
    open fun processBroadcast(context: Context, intent: Intent): Boolean = false

    /** Moves to the page the intent asks for; true when it asked for one. */
    open fun checkExtrasKey(previousValue: Int): Boolean = false

    /** The pages for the hub: the control page only when the account's user is one of the hub's users. */
    open fun updateTabs(users: RealmResults<AXUser>) {
        val sessionUserId = realm?.where(AXAccount::class.java)?.findFirst()?.sessionUserId
        val newPages = if (users.any { it.objectId == sessionUserId }) ALL_PAGES else ALL_PAGES - R.string.page_control
        if (newPages == pages) return
        pages = newPages
        fragments.clear()
        newPages.forEach { fragments += PageFragment.newInstance(it, hubId) }
        pagerAdapter?.setFragments(fragments)
        bottomNavigation?.setTabs(newPages, newPages.indexOf(R.string.page_events))
    }

    /** The control page, or the first page when the hub offers none. */
    fun getRemotePage(): Int = pages.indexOf(R.string.page_control).coerceAtLeast(0)

    private fun onAccessResult(result: DashboardResult) {
        val dialog = alertDialog ?: return
        if (result is DashboardResult.AccessFailed) {
            dialog.setContentText(R.string.unknown_error)
            dialog.setAutoCancel(2000L)
            dialog.changeAlertType(i4f.ERROR)
        } else {
            dialog.dismiss()
        }
    }

    class PagerAdapter(manager: FragmentManager) : FragmentStatePagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        private var fragments: List<Fragment> = emptyList()

        fun setFragments(fragments: List<Fragment>) {
            this.fragments = ArrayList(fragments)
            notifyDataSetChanged()
        }

        override fun getCount() = fragments.size

        override fun getItem(position: Int) = fragments[position]

        override fun getItemPosition(item: Any) = POSITION_NONE
    }

    /** One page of the dashboard; the devices page also shows the access row, the hub's access and the device list. */
    class PageFragment : Fragment() {
        private var access: RealmResults<AXAccess>? = null
        private val accessListener = RealmChangeListener<RealmResults<AXAccess>> { showAccess() }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val view = inflater.inflate(R.layout.fragment_dashboard_page, container, false)
            val title = requireArguments().getInt("title")
            view.findViewById<TextView>(R.id.page_title).setText(title)
            val row = view.findViewById<View>(R.id.access_row)
            if (title == R.string.page_devices) {
                access = App.getRealm().where(AXAccess::class.java).equalTo("objectId", requireArguments().getInt("hubId")).findAll()
                access!!.addChangeListener(accessListener)
                row.setOnClickListener {
                    val granted = access!!.firstOrNull()
                    (requireActivity() as DashboardActivity).accessTimeListener.invoke(granted?.expiresAt?.takeIf { granted.hours > 0 })
                }
                if (savedInstanceState == null) {
                    childFragmentManager.beginTransaction()
                        .replace(R.id.device_list_container, DeviceListFragment.newInstance(requireArguments().getInt("hubId")))
                        .commit()
                }
            } else {
                row.visibility = View.GONE
                // The groups page is the hub's group control: its first page of group tiles.
                if (title == R.string.page_groups && savedInstanceState == null) {
                    childFragmentManager.beginTransaction()
                        .replace(R.id.device_list_container, GroupPageFragment.getInstance(requireArguments().getInt("hubId"), 0))
                        .commit()
                }
                // The groups page also opens the hub's group settings.
                if (title == R.string.page_groups) {
                    (view as ViewGroup).addView(android.widget.Button(requireContext()).apply {
                        setText(R.string.group_settings)
                        setOnClickListener {
                            startActivity(Intent(requireContext(), GroupsActivity::class.java).putExtra("hubId", requireArguments().getInt("hubId")))
                        }
                    }, 1)
                }
                // The control page arms, night-arms and disarms the hub, or raises a panic.
                if (title == R.string.page_control && savedInstanceState == null) {
                    childFragmentManager.beginTransaction()
                        .replace(R.id.device_list_container, HubControlFragment.newInstance(requireArguments().getInt("hubId")))
                        .commit()
                }
                // The rooms page lists the hub's rooms, each opening its settings.
                if (title == R.string.page_rooms && savedInstanceState == null) {
                    childFragmentManager.beginTransaction()
                        .replace(R.id.device_list_container, RoomListFragment.newInstance(requireArguments().getInt("hubId")))
                        .commit()
                }
            }
            return view
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) = showAccess()

        private fun showAccess() {
            val status = view?.findViewById<TextView>(R.id.access_status) ?: return
            val granted = access?.firstOrNull()
            status.text = when {
                granted == null -> ""
                granted.hours == 0 -> getString(R.string.access_permanent)
                else -> getString(R.string.access_until, DateFormat.getTimeInstance(DateFormat.SHORT).format(Date(granted.expiresAt)))
            }
        }

        override fun onDestroyView() {
            access?.removeChangeListener(accessListener)
            super.onDestroyView()
        }

        companion object {
            fun newInstance(title: Int, hubId: Int) = PageFragment().apply {
                arguments = Bundle().apply {
                    putInt("title", title)
                    putInt("hubId", hubId)
                }
            }
        }
    }

    companion object {
        private val ALL_PAGES = listOf(R.string.page_devices, R.string.page_rooms, R.string.page_groups, R.string.page_events, R.string.page_control)
    }
}
