package unnamed;

/**
 * Lookup tables from {@link NavigationItem} and {@link PanelMode} ordinals to switch case numbers
 */
class NavigationSwitchMap {
    /**
     * Indexed by ordinal, and 0 marks a constant with no case. NavigationItem entries run 1 to 5,
     * PanelMode entries 1 to 3.
     */
    static final int[] $SwitchMap$unnamed$NavigationItem = new int[NavigationItem.values().length];
    static final int[] $SwitchMap$unnamed$PanelMode;

    static {
        try {
            $SwitchMap$unnamed$NavigationItem[NavigationItem.TripInfo.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$NavigationItem[NavigationItem.Message.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$NavigationItem[NavigationItem.District.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$NavigationItem[NavigationItem.Navigation.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$NavigationItem[NavigationItem.Shift.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        // Allocated in the same static block, after the NavigationItem entries, so both tables are
        // filled before first use.
        $SwitchMap$unnamed$PanelMode = new int[PanelMode.values().length];
        try {
            $SwitchMap$unnamed$PanelMode[PanelMode.TRIPINFO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PanelMode[PanelMode.MESSAGES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PanelMode[PanelMode.SWAPPABLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
