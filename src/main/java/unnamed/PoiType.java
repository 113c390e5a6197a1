/*
 * Turns an engine type name into an icon attribute: fromString does a case-insensitive scan over
 * all constants, and callers then read the public attr field directly. A constant's name is its
 * whole match key, so renaming one changes which engine names it accepts. No name is ever matched
 * by two constants, because enum names are unique even ignoring case here.
 */
package unnamed;

import java.util.NoSuchElementException;

/**
 * Point-of-interest types named by the map engine ("%P" of a search result). Each holds the theme
 * attribute of its icon.
 */
public enum PoiType {
    /**
     * The constants are in alphabetical order, which fromString does not need, and ordinals are
     * not used here, so a new entry can go anywhere in the list.
     */
    AIRPORT(AttrIds.ic_poi_airport),
    AMUSEMENT(AttrIds.ic_poi_amusement),
    BANK(AttrIds.ic_poi_bank),
    BEACH(AttrIds.ic_poi_beach),
    BUILDING(AttrIds.ic_poi_building),
    CAFE(AttrIds.ic_poi_cafe),
    CAMP(AttrIds.ic_poi_camp),
    CAR(AttrIds.ic_poi_car),
    CASINO(AttrIds.ic_poi_casino),
    CINEMA(AttrIds.ic_poi_cinema),
    CITY(AttrIds.ic_poi_city),
    COMMERCIAL(AttrIds.ic_poi_commercial),
    CONCERT(AttrIds.ic_poi_concert),
    CROSS(AttrIds.ic_poi_cross),
    CULTURE(AttrIds.ic_poi_culture),
    EMBASSY(AttrIds.ic_poi_embassy),
    EXHIBITION(AttrIds.ic_poi_exhibition),
    FERRY(AttrIds.ic_poi_ferry),
    FIRESTATION(AttrIds.ic_poi_firestation),
    FUEL(AttrIds.ic_poi_fuel),
    GOLF(AttrIds.ic_poi_golf),
    HELIPAD(AttrIds.ic_poi_helipad),
    HOSPITAL(AttrIds.ic_poi_hospital),
    HOTEL(AttrIds.ic_poi_hotel),
    HOUSE(AttrIds.ic_poi_house),
    LIBRARY(AttrIds.ic_poi_library),
    MARKET(AttrIds.ic_poi_market),
    MUSEUM(AttrIds.ic_poi_museum),
    NIGHTLIFE(AttrIds.ic_poi_nightlife),
    OPERA(AttrIds.ic_poi_opera),
    PARK(AttrIds.ic_poi_park),
    PARKINGGARAGE(AttrIds.ic_poi_parkinggarage),
    PHARMACY(AttrIds.ic_poi_pharmacy),
    POLICE(AttrIds.ic_poi_police),
    POSTOFFICE(AttrIds.ic_poi_postoffice),
    RAILWAYSTATION(AttrIds.ic_poi_railwaystation),
    REPAIR(AttrIds.ic_poi_repair),
    RESTAREA(AttrIds.ic_poi_restarea),
    RESTAURANT(AttrIds.ic_poi_restaurant),
    SCHOOL(AttrIds.ic_poi_school),
    SHOPPING(AttrIds.ic_poi_shopping),
    SPORTS(AttrIds.ic_poi_sports),
    STADIUM(AttrIds.ic_poi_stadium),
    TEST(AttrIds.ic_poi_test),
    THEATRE(AttrIds.ic_poi_theatre),
    TOLLGATE(AttrIds.ic_poi_tollgate),
    TOURIST(AttrIds.ic_poi_tourist),
    TRANSPORTSTOP(AttrIds.ic_poi_transportstop),
    UNIVERSITY(AttrIds.ic_poi_university),
    WATER(AttrIds.ic_poi_water),
    WOODLAND(AttrIds.ic_poi_woodland),
    WORSHIP(AttrIds.ic_poi_worship),
    ZOO(AttrIds.ic_poi_zoo);

    public final int attr;

    PoiType(int attr) {
        this.attr = attr;
    }

    /**
     * Matches the engine's type name ignoring case.
     *
     * @throws NoSuchElementException when no type has that name
     */
    public static PoiType fromString(String name) {
        // A linear scan over values(), which copies the array on every call; with 53 constants
        // this stays cheap per search result. For example, "Cafe" and "CAFE" both give CAFE.
        for (PoiType type : values())
            if (type.name().equalsIgnoreCase(name))
                return type;
        // Throws rather than returning null, so callers must catch NoSuchElementException for a
        // type the engine knows but this enum lacks; a null name ends here too, since
        // equalsIgnoreCase(null) is false.
        throw new NoSuchElementException(name);
    }
}
