/*
 * The account screen: the signed-in user and the account's sessions (application, system, phone
 * and last address of each), live from Realm.
 */
package com.jalrovik.account.presentation.root

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.jalrovik.App
import com.jalrovik.pro.R
import com.jalrovik.realm.model.AXAccount
import com.jalrovik.realm.model.AXSession
import com.jalrovik.ui.activity.BaseActivity
import io.realm.RealmChangeListener
import io.realm.RealmResults

class AccountActivity : BaseActivity() {

    private lateinit var sessions: RealmResults<AXSession>
    private val listener = RealmChangeListener<RealmResults<AXSession>> { render() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account)
        val account = App.getRealm().where(AXAccount::class.java).findFirst()
        findViewById<TextView>(R.id.accountName).text = account?.userName
        sessions = App.getRealm().where(AXSession::class.java).findAll()
        sessions.addChangeListener(listener)
        render()
    }

    override fun onDestroy() {
        sessions.removeChangeListener(listener)
        super.onDestroy()
    }

    private fun render() {
        val list = findViewById<LinearLayout>(R.id.sessions)
        list.removeAllViews()
        sessions.forEach { session ->
            list.addView(TextView(this).apply {
                text = listOf(session.application, session.clientOs, session.clientDeviceModel, session.lastConnectionIp)
                    .filterNot { it.isNullOrBlank() }.joinToString(" ")
            })
        }
    }
}
