/*
 * Theme id and name pair, parsed from the "id,name" strings that AppConfig stores and rebuilds.
 */
package unnamed;

import android.content.Context;

public class ThemeItem
{
	private int id;
	private String name;


	public ThemeItem(int aId, String aName)
	{
		id = aId;
		name = aName;
	}


	/**
	 * Example: "3, Green" gives id 3 and name "Green"; "2," gives id 2 with an empty name. A null
	 * or empty string keeps id 1, and a non-numeric id throws NumberFormatException.
	 */
	public ThemeItem(String aThemeString)
	{
		name = "";
		id = 1;

		if (aThemeString != null && !aThemeString.isEmpty())
		{
			String[] split = aThemeString.split(",");
			if (split.length > 0)
				id = Integer.valueOf(split[0].trim());
			if (split.length > 1)
				name = split[1].trim();
		}
	}


	public int getId()
	{
		return id;
	}


	public String getDisplayName(Context context)
	{
		String retStr;

		// A stored name wins; otherwise the theme resource string is used when ThemeType maps the
		// id to a positive resource.
		if (name.isEmpty() && id >= 0 && ThemeType.getThemeRes(id) > 0)
			retStr = context.getString(ThemeType.getThemeRes(id));
		else
			retStr = name;

		return retStr;
	}


	public int getTitleRes()
	{
		return ThemeType.getTitleRes(id);
	}


	@Override
	public String toString()
	{
		return name;
	}
}
