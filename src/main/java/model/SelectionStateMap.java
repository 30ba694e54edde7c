/*
 * Abstract Host subclass that only forwards its constructor argument unchanged to Host.
 */
package model;

public abstract class SelectionStateMap extends Host {

    public SelectionStateMap(Object bindingView) {
        super(bindingView);
    }

}
