package unnamed

/** A row's click handler. */
class OnButtonClickListener(private val onClick: () -> Unit) {
    fun onClick() = onClick.invoke()
}
