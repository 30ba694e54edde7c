/*
 * Matches the platform Spinner as a ViewGroupSkeletonBuilder; AppCompatSpinnerViewType extends it
 * with the androidx class.
 */
package app.highlight.views;

import android.widget.Spinner;
import skeleton.ViewGroupSkeletonBuilder;

public class SpinnerViewType extends ViewGroupSkeletonBuilder {
    public SpinnerViewType() {
        super(0);
    }

    @Override
    public Class<?> getViewClass() {
        return Spinner.class;
    }
}
