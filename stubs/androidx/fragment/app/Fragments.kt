// Stand-ins for AndroidX's Fragment (r_2) and fragment transaction (a_2): the platform's fragments.
package androidx.fragment.app

import android.app.Fragment
import android.app.FragmentManager

open class r_2 : Fragment()

class a_2(manager: FragmentManager) {

    private val transaction = manager.beginTransaction()

    /** Op 2, the one called, replaces what [containerId] holds. */
    fun e(containerId: Int, fragment: r_2, tag: String?, op: Int) {
        transaction.replace(containerId, fragment, tag)
    }

    /** Commits. */
    fun d(allowStateLoss: Boolean) = if (allowStateLoss) transaction.commitAllowingStateLoss() else transaction.commit()
}
