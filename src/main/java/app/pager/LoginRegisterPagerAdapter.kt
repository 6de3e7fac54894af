package app.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.app.sefamerve.fragment.login.LoginFragment
import com.app.sefamerve.fragment.register.RegisterFragment

/**
 * Always shows two pages: position 0 is the login page, and any other position gets the register page.
 */
class LoginRegisterPagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {

        return when (position) {
            0 -> LoginFragment()
            else -> RegisterFragment()
        }
    }
}
