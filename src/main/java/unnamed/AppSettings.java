/*
 * Static entry point that lets callers reach the shared AppConfig through the interface.
 */
package unnamed;

/**
 * The typed settings. AppConfig is the implementation; getInstance hands out its singleton.
 */
public interface AppSettings
{
	static AppConfig getInstance()
	{
		return AppConfig.getInstance();
	}
}
