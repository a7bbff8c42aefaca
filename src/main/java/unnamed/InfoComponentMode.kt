package unnamed

/** Whether an info row is only read or can also be tapped. */
enum class InfoComponentMode {
    DEFAULT,
    CLICKABLE,
}
