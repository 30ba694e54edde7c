package I8

import androidx.fragment.app.Fragment
import u3.j_2

/** Runs at one end of a fragment's transition. */
fun interface b_2 {
    fun invoke(edge: j_2, fragment: Fragment)
}
