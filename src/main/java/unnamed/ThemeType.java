package unnamed;

/**
 * The id values are the ones ThemeItem stores in "id,name" theme strings. A themeRes of 0 means
 * there is no theme resource string.
 */
public enum ThemeType
{
	DAY(0, StyleIds.Day, AppResourceIds.theme_day, 0),
	DAY3(1, StyleIds.Day3, AppResourceIds.theme_day, 0),
	NIGHT(2, StyleIds.Night, AppResourceIds.theme_night, 1),
	GREEN(3, StyleIds.Green, AppResourceIds.theme_green, 0),
	BLUE(4, StyleIds.Blue, AppResourceIds.theme_blue, 0),
	COLOR(5, StyleIds.ColoredNight, AppResourceIds.theme_colored_night, 1),
	NORD(6, StyleIds.TaxiNord, 0, 0),
	DANTAXI(7, StyleIds.DanTaxi, 0, 0),
	TAXI020(8, StyleIds.Taxi020, 0, 0),
	UMEAA(9, StyleIds.Umeå, 0, 0),
	KURIR(10, StyleIds.Kurir, 0, 0),
	DASTAXI(11, StyleIds.DasTaxi, 0, 0),
	SKIEN(12, StyleIds.SkienTaxi, 0, 0);

	private int id;
	private int titleRes;
	private int themeRes;
	private int dark;


	ThemeType(int aId, int aTitleRes, int aThemeRes, int aDark)
	{
		id = aId;
		titleRes = aTitleRes;
		themeRes = aThemeRes;
		dark = aDark;
	}


	/**
	 * Returns -1 when no entry has this id.
	 */
	public static int getTitleRes(int id)
	{
		int retVal = -1;

		for (ThemeType themeType : ThemeType.values())
		{
			if (themeType.id == id)
			{
				retVal = themeType.titleRes;
				break;
			}
		}

		return retVal;
	}


	/**
	 * Returns -1 for an unknown id and 0 for entries without a resource. ThemeItem.getDisplayName
	 * accepts only values above 0.
	 */
	public static int getThemeRes(int id)
	{
		int retVal = -1;

		for (ThemeType themeType : ThemeType.values())
		{
			if (themeType.id == id)
			{
				retVal = themeType.themeRes;
				break;
			}
		}

		return retVal;
	}

}
