package listeners

import com.google.android.material.bottomnavigation.BottomNavigationView

/** Hears the home's bottom navigation. */
interface NavigationItemListener : BottomNavigationView.OnNavigationItemSelectedListener
