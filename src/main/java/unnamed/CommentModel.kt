package unnamed

/** A comment handed to the scenario list's bottom bar (CommentBottomBarController.buildCommentModel). */
class CommentModel
