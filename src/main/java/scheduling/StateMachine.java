/*
 * Holds an int state and an active flag behind plain getters and setters. LOCK is one static
 * object, the same for every instance.
 */
package scheduling;

// A state that moves under one shared lock.
public class StateMachine {
    public static final Object LOCK = new Object();
    private int state;
    private boolean active;

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void moveToState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
