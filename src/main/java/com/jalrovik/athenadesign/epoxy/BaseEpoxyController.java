/* The app's controller whose subclasses hold their own data and build from it. */
package com.jalrovik.athenadesign.epoxy;

import com.airbnb.epoxy.EpoxyController;

public abstract class BaseEpoxyController extends EpoxyController {
}
