package apisettings

import android.os.Looper
import errors.ExceptionMapper

/** How a Google API client reports errors and on which looper it answers. */
class ApiSettings(val exceptionMapper: ExceptionMapper, val looper: Looper)
