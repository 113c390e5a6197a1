/*
 * Checked exception with a message; AppConfig's getters catch it and keep their defaults.
 */
package unnamed;

public class ConfigException extends Exception
{
	public ConfigException(String msg)
	{
		super(msg);
	}
}
