package unnamed

/** The groups list's name for [SpacingBuilder]. */
class BetterSpacingBuilder : SpacingBuilder()
