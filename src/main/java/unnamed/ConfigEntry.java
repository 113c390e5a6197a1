/*
 * Plain data holder for a stored setting. Every field comes from the constructor, and only origin
 * can change later, through setOrigin. The shorter constructor passes everything to the full one
 * with a null timestamp.
 */
package unnamed;

/**
 * One row of the settings store's systemTable, keyed by id and user. type is "int" or "string";
 * origin tells where the value came from ("default", "book" or "user").
 */
public class ConfigEntry
{
	private int id;
	private int user;
	private String type;
	/**
	 * Stored as a String whatever the type, so readers must parse it according to type.
	 */
	private String value;
	private int version;
	private String timestamp;
	private String name;
	private String origin;
	private int flags;

	public ConfigEntry(int id, int user, String type, String value, int version, String timestamp, String name, String origin, int flags)
	{
		this.id = id;
		this.user = user;
		this.type = type;
		this.value = value;
		this.version = version;
		this.timestamp = timestamp;
		this.name = name;
		this.origin = origin;
		this.flags = flags;
	}

	/**
	 * Leaves timestamp null, so callers of getTimestamp must handle null.
	 */
	public ConfigEntry(int id, int user, String type, String value, int version, String name, String origin, int flags)
	{
		this(id, user, type, value, version, null, name, origin, flags);
	}

	public int getId()
	{
		return id;
	}

	public int getUser()
	{
		return user;
	}

	public String getType()
	{
		return type;
	}

	public String getValue()
	{
		return value;
	}

	public int getVersion()
	{
		return version;
	}

	public String getTimestamp()
	{
		return timestamp;
	}

	public String getName()
	{
		return name;
	}

	public String getOrigin()
	{
		return origin;
	}

	public int getFlags()
	{
		return flags;
	}

	/**
	 * Sets the origin of the entry.
	 */
	public void setOrigin(String origin)
	{
		this.origin = origin;
	}
}
