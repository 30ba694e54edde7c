package com.app.facebook

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.app.base.ui.BaseFragment
import com.facebook.CallbackManager

/** The Facebook sign-in screen: its button (DispatchClickListener kind 0) starts the sign-in. */
class LoginFragment : BaseFragment() {
    lateinit var viewModelFactory: ViewModelProvider.Factory

    val callbackManager: CallbackManager = CallbackManager.Factory.create()

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }
}
