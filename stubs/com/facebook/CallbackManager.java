// Stand-in for the Facebook SDK's CallbackManager (facebook-core): no Facebook app or servers here;
// it hands activity results and stand-in sign-in results to the callbacks registered with it.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new com.facebook.login.LoginManager.Callbacks();
        }
    }
}
