package unnamed;

/**
 * Lookup tables from {@link MenuSection} and {@link PanelMode} ordinals to switch case numbers
 */
class NavigationSwitchMap {
    /**
     * Indexed by ordinal, and 0 marks a constant with no case. MenuSection entries run 1 to 5,
     * PanelMode entries 1 to 3.
     */
    static final int[] $SwitchMap$unnamed$NavigationItem = new int[MenuSection.values().length];
    static final int[] $SwitchMap$unnamed$PanelMode;

    static {
        try {
            $SwitchMap$unnamed$NavigationItem[MenuSection.TripInfo.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$NavigationItem[MenuSection.Message.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$NavigationItem[MenuSection.District.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$NavigationItem[MenuSection.Navigation.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$NavigationItem[MenuSection.Shift.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        // Allocated in the same static block, after the MenuSection entries, so both tables are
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
