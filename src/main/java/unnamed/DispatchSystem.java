/*
 * Maps a stored integer code to a dispatch system; COBRA is the only member and the fallback.
 */
package unnamed;

public enum DispatchSystem
{
	COBRA(0);

	private int code;


	DispatchSystem(int aCode)
	{
		this.code = aCode;
	}


	public static DispatchSystem fromCode(int aCode)
	{
		DispatchSystem[] values = values();

		for (DispatchSystem v : values)
		{
			if (v.code == aCode)
			{
				return v;
			}
		}

		return COBRA;
	}
}
