package app.tracking

import androidx.fragment.app.FragmentManager

/** The fragment callbacks the activity tracker adds to each fragment activity it sees created. */
open class FragmentCallbackState : FragmentManager.FragmentLifecycleCallbacks()
