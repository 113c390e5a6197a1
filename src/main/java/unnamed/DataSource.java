/*
 * Maps stored integer codes to data sources; fromCode scans the members for a matching code.
 */
package unnamed;

public enum DataSource
{
	ALLCOM(0),
	TM3(1),
	EXTERNAL(2),
	SIMULATOR(3);

	private int code;


	DataSource(int aCode)
	{
		this.code = aCode;
	}


	public static DataSource fromCode(int aCode)
	{
		DataSource[] values = values();

		for (DataSource v : values)
		{
			if (v.code == aCode)
			{
				return v;
			}
		}

		// Any unmatched code, such as 7, yields ALLCOM rather than null.
		return ALLCOM;
	}

}
