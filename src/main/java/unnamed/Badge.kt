package unnamed

/** A mark drawn on a device's image. */
sealed class Badge {
    data class ServiceProblems(val count: Int) : Badge()
}
