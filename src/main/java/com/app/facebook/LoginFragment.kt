/*
 * Inflates the sign-in layout, binds its components, sends clicks on its toggle to
 * DispatchClickListener as kind 0, and forwards activity results to the SDK's CallbackManager to
 * complete the login flow.
 */
package com.app.facebook

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.feed.DispatchClickListener
import app.holder.ComponentHolder
import com.app.R
import com.app.base.ui.BaseFragment
import com.facebook.CallbackManager

/** The Facebook sign-in screen: its button (DispatchClickListener kind 0) starts the sign-in. */
class LoginFragment : BaseFragment() {
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * One manager per fragment instance; callbacks registered on it only hear results passed in
     * through onActivityResult.
     */
    val callbackManager: CallbackManager = CallbackManager.Factory.create()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_login, container, false)
        // The binding checks the toggles and status labels are all there
        ComponentHolder.bind(view)
        view.findViewById<View>(R.id.facebook_toggle).setOnClickListener(DispatchClickListener(this, 0))
        return view
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes through, whatever its request code; the manager picks the ones it
        // recognises.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }
}
