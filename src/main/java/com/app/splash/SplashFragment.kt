package com.app.splash

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.di.FragmentCallbacks
import app.media3.MediaBaseFragment
import com.app.R
import com.app.home.HomeActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The splash: shows the logo for a moment, then opens the tutorial on a first start, or the home
 * screen once the tutorial has been shown.
 */
class SplashFragment : MediaBaseFragment(), FragmentCallbacks {

    override fun setupViews() {}

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.splash, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Cancelled with the view, so a splash left early opens nothing.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(SPLASH_DELAY_MS)
            openNext()
        }
    }

    private fun openNext() {
        if (localCacheManager.getBoolean("isTutorialShown", false)) {
            startActivity(Intent(requireActivity(), HomeActivity::class.java))
            requireActivity().finish()
        } else {
            NavHostFragment.findNavController(this).navigate(R.id.action_splashFragment_to_tutorialFragment)
        }
    }

    companion object {
        const val SPLASH_DELAY_MS = 1500L
    }
}
