/*
 * Lists the known themes, each with a numeric id, a title resource, a theme resource and a dark
 * flag. Both lookups scan all values for a matching id and return -1 when none matches. Entries
 * from id 6 up have theme resource 0, which ThemeItem.getDisplayName treats as having no resource.
 */
package unnamed;

public enum ThemeType
{
	DAY(0, Style.Day, AppResourceIds.theme_day, 0),
	DAY3(1, Style.Day3, AppResourceIds.theme_day, 0),
	NIGHT(2, Style.Night, AppResourceIds.theme_night, 1),
	GREEN(3, Style.Green, AppResourceIds.theme_green, 0),
	BLUE(4, Style.Blue, AppResourceIds.theme_blue, 0),
	COLOR(5, Style.ColoredNight, AppResourceIds.theme_colored_night, 1),
	NORD(6, Style.TaxiNord, 0, 0),
	DANTAXI(7, Style.DanTaxi, 0, 0),
	TAXI020(8, Style.Taxi020, 0, 0),
	UMEAA(9, Style.Umeå, 0, 0),
	KURIR(10, Style.Kurir, 0, 0),
	DASTAXI(11, Style.DasTaxi, 0, 0),
	SKIEN(12, Style.SkienTaxi, 0, 0);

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
	 * Returns the first match; for example, id 2 gives the night theme resource, while id 99 gives
	 * -1.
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
