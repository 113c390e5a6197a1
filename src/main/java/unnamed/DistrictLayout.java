/*
 * Groups districts under a layout number, a version and a name. The district list starts empty,
 * and setDistricts replaces it by reference. toString dumps the header, followed by each
 * district's own toString.
 */
package unnamed;

import java.util.ArrayList;

public class DistrictLayout
{
	private int layout;
	private int version;
	private String name;
	private ArrayList districts;


	public DistrictLayout(int aLayout, int aVersion, String aName)
	{
		layout = aLayout;
		version = aVersion;
		name = aName;
		districts = new ArrayList();
	}


	public int getLayout()
	{
		return layout;
	}


	public void setDistricts(ArrayList aDistricts)
	{
		districts = aDistricts;
	}


	public int getVersion()
	{
		return version;
	}


	public String getName()
	{
		return name;
	}


	public ArrayList getDistricts()
	{
		return districts;
	}


	/**
	 * Example: name "City", layout 2, version 5 gives "City (2, 5)".
	 */
	public String getLabel()
	{
		return name + " (" + layout + ", " + version + ")";
	}


	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("------ district layout ------");
		sb.append("\nname: " + name + ", layout: " + layout + ", version: " + version);

		// Elements are cast to DistrictItem, so the list must contain only those.
		for (DistrictItem i : (ArrayList<DistrictItem>)districts)
			sb.append(i.toString());

		return sb.toString();
	}
}
