package drawables;

import android.graphics.drawable.Drawable;

// A progress drawable that draws a finished state once complete.
public abstract class ProgressDrawable extends Drawable {
    protected boolean complete;

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public boolean isComplete() {
        return complete;
    }
}
