package request

import app.media.MediaQueries

/** Builds item requests from the query factory; kind picks the request form. */
class RequestBuilder(val factory: MediaQueries, val kind: Int)
