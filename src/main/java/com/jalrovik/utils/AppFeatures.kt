/*
 * What this build of the app offers. The flavor comes from the package the build's resources are
 * in: com.jalrovik.pro is the pro app.
 */
package com.jalrovik.utils

import com.jalrovik.pro.R

object AppFeatures {

    @JvmField
    val flavor = Flavor(R::class.java.name.substringBeforeLast('.'))

    fun isPro(): Boolean = flavor.isPro()

    class Flavor(private val applicationId: String) {
        fun isPro(): Boolean = applicationId.endsWith(".pro")
    }
}
