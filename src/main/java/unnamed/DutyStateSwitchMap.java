package unnamed;

/**
 * Lookup table from {@link StateId} ordinals to switch case numbers
 */
public class DutyStateSwitchMap {
    /**
     * Indexed by StateId ordinal. Slots left at 0 match no case. Each store is guarded, so a
     * missing constant leaves its slot 0.
     */
    public static final int[] $SwitchMap$unnamed$DutyState = new int[StateId.values().length];

    static {
        try {
            $SwitchMap$unnamed$DutyState[StateId.INIT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$DutyState[StateId.OFFDUTY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$DutyState[StateId.CONNECTING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
