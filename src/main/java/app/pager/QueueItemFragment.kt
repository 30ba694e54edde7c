package app.pager

import app.media3.MediaBaseFragment

/**
 * A page fragment of the detail and queue screens, as their components' injector maps name it;
 * it has the fields every screen fragment has.
 */
class QueueItemFragment : MediaBaseFragment()
