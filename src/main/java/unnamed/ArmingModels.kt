/*
 * What an arming state shows: the hub's info block and the arming widget. Their content comes
 * with the widget screens.
 */
package unnamed

interface InfoModel

interface WidgetModel
