package unnamed;

/**
 * Lookup table from {@link DutyState} ordinals to switch case numbers
 */
public class DutyStateSwitchMap {
    /**
     * Indexed by DutyState ordinal. Slots left at 0 match no case. Each store is guarded, so a
     * missing constant leaves its slot 0.
     */
    public static final int[] $SwitchMap$unnamed$DutyState = new int[DutyState.values().length];

    static {
        try {
            $SwitchMap$unnamed$DutyState[DutyState.INIT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$DutyState[DutyState.OFFDUTY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$DutyState[DutyState.CONNECTING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
