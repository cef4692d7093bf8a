package unnamed;

/**
 * Wrapper for switch enabled state.
 */
public class SwitchState {

    private boolean enabled;

    public SwitchState(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
