@file:JvmName("SpacingItems")

package com.jalrovik.athenadesign.epoxy.commons

import com.airbnb.epoxy.ModelCollector
import unnamed.SpacingItemModelBuilder

/** Adds a spacing row, set up by [block]. */
fun ModelCollector.spacingItem(block: SpacingItemModelBuilder.() -> Unit) {
    add(SpacingItemModel_().apply(block))
}
