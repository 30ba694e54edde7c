// Stand-in for the Facebook SDK's CallbackManager (facebook-core): no Facebook login runs here,
// so no activity result is ever one of its own.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
