package A0

import androidx.paging.PagedList

/** The paging config of a MediaStore list. */
typealias P_2 = PagedList.Config
