/*
 * The Application. At start it opens the app's Realm and connects to the cloud, which writes the
 * account into Realm. Its statics hand the context, the Realm, the connection and the app settings
 * to the rest of the app.
 */
package com.jalrovik;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import cloud.GatewayServer;
import androidx.annotation.NonNull;
import androidx.work.Configuration;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;
import io.grpc.inprocess.InProcessChannelBuilder;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import unnamed.ConnectionManager;
import unnamed.FeatureFlag;
import unnamed.LoginRepository;
import unnamed.MobileGatewayClient;

public class App extends Application implements HasAndroidInjector, Configuration.Provider {
    /** Shows the widget's settings button, which opens the widget's hub chooser. */
    public static boolean widgetSettingsEnabled;

    private static App instance;
    private static RealmConfiguration realmConfig;
    private static Realm realm;
    private static ConnectionManager connectionManager;
    private static LoginRepository loginRepository;
    private static MobileGatewayClient mobileGatewayClient;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppGraph.init(this);
        Realm.init(this);
        realmConfig = new RealmConfiguration.Builder().name("app.realm").build();
        realm = Realm.getInstance(realmConfig);
        loginRepository = new LoginRepository();
        connectionManager = new ConnectionManager();
        connectionManager.connect();
        // One channel for the process, to the cloud stand-in's in-process gateway, calls run on the caller's thread
        if (mobileGatewayClient == null) {
            mobileGatewayClient = new MobileGatewayClient(InProcessChannelBuilder.forName(GatewayServer.start()).directExecutor().build());
        }
    }

    /** The injector dagger-android's Dagger classes (DaggerService, ...) ask for: the graph's bound injectors. */
    @Override
    public AndroidInjector<Object> androidInjector() {
        return AppGraph.of(this)::inject;
    }

    /** WorkManager starts on first use with this: the graph's factory makes the geofence workers. */
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().setWorkerFactory(AppGraph.of(this).getWorkerFactory()).build();
    }

    public static Context getContext() {
        return instance;
    }

    public static RealmConfiguration getAjaxConfig() {
        return realmConfig;
    }

    /** The main thread's Realm, open as long as the app runs. */
    public static Realm getRealm() {
        return realm;
    }

    public static ConnectionManager getConnectionManager() {
        return connectionManager;
    }

    public static MobileGatewayClient getMobileGatewayClient() {
        return mobileGatewayClient;
    }

    public static LoginRepository getLoginRepository() {
        return loginRepository;
    }

    /** The app's settings; the account's feature settings are stored here under their keys. */
    public static SharedPreferences getSettings() {
        return instance.getSharedPreferences("app_settings", MODE_PRIVATE);
    }

    /** True while an installer works in the company's account instead of their own. */
    public static boolean isSwitchedToCompany() {
        return getSettings().getBoolean("switchedToCompany", false);
    }

    public static boolean isHysteresisEnabled() {
        return getSettings().getBoolean(FeatureFlag.HYSTERESIS.getKey(), false);
    }

    public static int getCurrentTheme() {
        return instance.getApplicationInfo().theme;
    }
}
