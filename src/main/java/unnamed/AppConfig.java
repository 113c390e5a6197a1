package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Typed accessors over the numbered entries held by Config. Each getter starts from its default
 * and keeps that default when the lookup raises ConfigException.
 */
public class AppConfig implements AppSettings
{
	/**
	 * Created eagerly, but getInstance refuses to hand it out until init has supplied a context.
	 */
	private static final AppConfig INSTANCE = new AppConfig();
	private final static String TAG = AppConfig.class.getSimpleName();
	/**
	 * Set once by init. Every Config lookup and store in this class goes through it.
	 */
	private static Context appContext = null;

	/**
	 * Throws RuntimeException if called before init, so init must run first at start-up.
	 */
	public static AppConfig getInstance()
	{
		if (appContext == null)
			throw new RuntimeException("FFConfig: App context not set");

		return INSTANCE;
	}

	/**
	 * Only the first call takes effect. Later calls with another context are ignored.
	 */
	public static void init(Context aContext)
	{
		if (appContext == null)
			appContext = aContext;
	}

	private AppConfig()
	{
	}

	/**
	 * The body is empty. A failed lookup in any getter therefore returns that getter's default
	 * without any other effect.
	 */
	private void handleError(ConfigException ce)
	{
	}

	/*
	Default: 1
	Type: int
	 */
	public boolean isSetting100()
	{
		// Any nonzero stored value reads as true. For example, 2 and -1 both count as enabled.
		int returnVal = 1;

		try
		{
			// The setters call Config.getInstance and setConfig outside any try. So of these
			// calls, only getInt and getString can raise ConfigException.
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(100);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal != 0;
	}


	/*
	Default: 0
	Type: int
	 */
	public boolean isSetting101()
	{
		int returnVal = 0;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(101);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal != 0;
	}


	/*
	Default: 0
	Type: int
	 */
	public int getSetting102()
	{
		int returnVal = 0;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(102);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal;
	}


	/*
	Default: 0
	Type: int
	 */
	public int getSetting103()
	{
		int returnVal = 0;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(103);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal;
	}


	/*
	Default: 1
	Type: int
	 */
	public int getSetting104()
	{
		int returnVal = 1;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(104);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal;
	}


	/*
	Default: 1
	Type: int
	 */
	public int getSetting105()
	{
		int returnVal = 1;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(105);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal;
	}


	/*
	Default: 1
	Type: int
	 */
	public int getSetting106()
	{
		int returnVal = 1;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(106);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal;
	}

	/*
	Default: 1
	Type: int
	 */
	public int getSetting107()
	{
		int returnVal = 1;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(107);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal;
	}

	/*
	Default: 0
	Type: int
	 */
	public boolean isSetting108()
	{
		int returnVal = 0;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(108);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal != 0;
	}

	/*
	Default: 1
	Type: int
	 */
	public boolean isSetting109()
	{
		int returnVal = 1;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(109);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal != 0;
	}

	/*
	Default: 0
	Type: int
	 */
	public int getSetting110()
	{
		int returnVal = 0;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(110);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal;
	}


	/*
	Default: 1
	Type: int
	 */
	public int getSetting111()
	{
		int returnVal = 1;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(111);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal;
	}


	/*
	Default: 1
	Type: int
	 */
	public int getSetting112()
	{
		int returnVal = 1;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(112);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal;
	}


	/*
	Default: 0
	Type: int
	 */
	public int getSetting113()
	{
		int returnVal = 0;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(113);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal;
	}


	/*
	Default: 1
	Type: int
	 */
	public int getSetting114()
	{
		int returnVal = 1;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(114);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal;
	}


	/*
	Default: 1
	Type: int
	 */
	public int getSetting115()
	{
		int returnVal = 1;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(115);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal;
	}


	/*
	Default: 1
	Type: int
	 */
	public int getSetting116()
	{
		int returnVal = 1;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(116);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal;
	}


	/*
	Default: 1
	Type: int
	 */
	public boolean isSetting117()
	{
		int returnVal = 1;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(117);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal != 0;
	}


	/*
	Default: 1
	Type: int
	 */
	public int getSetting118()
	{
		int returnVal = 1;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(118);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal;
	}


	/*
	Default: 1
	Type: int
	 */
	public int getSetting119()
	{
		int returnVal = 1;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(119);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal;
	}


	/*
	Default: 1
	Type: int
	 */
	public int getSetting120()
	{
		int returnVal = 1;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(120);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal;
	}


	/*
	Default: 0
	Type: int
	 */
	public int getSetting121()
	{
		int returnVal = 0;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(121);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal;
	}


	/*
	Default: 0
	Type: int
	 */
	public int getSetting122()
	{
		int returnVal = 0;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(122);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal;
	}


	/*
	Default: 0
	Type: int
	 */
	public int getSetting123()
	{
		int returnVal = 0;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(123);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal;
	}


	/*
	Default: 2
	Type: int
	 */
	public int getSetting124()
	{
		int returnVal = 2;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(124);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal;
	}


	/*
	Default: 0
	Type: int
	 */
	public int getSetting125()
	{
		int returnVal = 0;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(125);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal;
	}


	/*
	Default: 1
	Type: int
	 */
	public int getSetting20()
	{
		int returnVal = 1;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(20);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal;
	}


	/*
	Default: 1
	Type: int
	 */
	public boolean isSetting130()
	{
		int returnVal = 1;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(130);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal != 0;
	}


	/*
	Default: 1
	Type: int
	 */
	public boolean isSetting131()
	{
		int returnVal = 1;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(131);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal != 0;
	}


	/*
	Default: 1
	Type: int
	 */
	public boolean isSetting132()
	{
		int returnVal = 1;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(132);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal != 0;
	}


	/*
	Default: 1
	Type: int
	 */
	public boolean isSetting133()
	{
		int returnVal = 1;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(133);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal != 0;
	}


	/*
	Default: 1
	Type: int
	 */
	public boolean isSetting134()
	{
		int returnVal = 1;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(134);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal != 0;
	}


	/*
	Default: 1
	Type: int
	 */
	public boolean isSetting135()
	{
		int returnVal = 1;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(135);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal != 0;
	}


	/*
	Default: 1
	Type: int
	 */
	public boolean isSetting136()
	{
		int returnVal = 1;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(136);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal != 0;
	}


	/*
	Default: 1
	Type: int
	 */
	public boolean isSetting137()
	{
		int returnVal = 1;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(137);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal != 0;
	}


	/*
	Default: 1
	Type: int
	 */
	public boolean isSetting138()
	{
		int returnVal = 1;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(138);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal != 0;
	}


	/*
	Default: 1
	Type: int
	 */
	public boolean isSetting146()
	{
		int returnVal = 1;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(146);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal != 0;
	}


	/*
	Default: 0
	Type: int
	 */
	public boolean isSetting147()
	{
		int returnVal = 0;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(147);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal != 0;
	}


	/*
	Default: 1
	Type: int
	 */
	public boolean isSetting139()
	{
		int returnVal = 1;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(139);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal != 0;
	}


	/*
	Default: 1
	Type: int
	 */
	public boolean isSetting140()
	{
		int returnVal = 1;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(140);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal != 0;
	}


	/*
	Default: 1
	Type: int
	 */
	public boolean isSetting141()
	{
		int returnVal = 1;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(141);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal != 0;
	}


	/*
	Default: 1
	Type: int
	 */
	public boolean isSetting142()
	{
		int returnVal = 1;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(142);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal != 0;
	}


	/*
	Default: 1
	Type: int
	 */
	public boolean isSetting143()
	{
		int returnVal = 1;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(143);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal != 0;
	}


	/*
	Default: 1
	Type: int
	 */
	public boolean isSetting144()
	{
		int returnVal = 1;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(144);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal != 0;
	}


	/*
	Default: 1
	Type: int
	 */
	public boolean isSetting145()
	{
		int returnVal = 1;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(145);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal != 0;
	}


	/*
	Default: null
	Type: String
	Description: Product code
	 */
	public String getProductCode()
	{
		// May return null when nothing is stored or the lookup fails. Callers must check before
		// use.
		String returnVal = null;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getString(20000);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal;
	}


	/*
	Default: https://store.example
	Type: String
	 */
	public String getStoreUrl()
	{
		String returnVal = "https://store.example";

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getString(20001);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal;
	}


	/*
	Default: ''
	Type: String
	 */
	public String getSetting500()
	{
		String returnVal = "";

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getString(500);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal;
	}


	/*
	Default: 'Maps'
	Type: String
	 */
	public String getMapProvider()
	{
		String returnVal = "Maps";

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getString(501);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal;
	}


	/*
	Default: 'dk'
	Type: String
	 */
	public String getCountryCode()
	{
		String returnVal = "dk";

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getString(502);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal;
	}


	/*
	Default: test
	Type: String
	 */
	public String getTestChannel()
	{
		String returnVal = "test";

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getString(503);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal;
	}


	/*
	Default: dist
	Type: String
	 */
	public String getDistChannel()
	{
		String returnVal = "dist";

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getString(504);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal;
	}


	/*
	Default: null
	Type: String
	Description: District favorites
	 */
	public String getDistrictFavorites()
	{
		// Favorites are stored per driver id, so nothing is read when there is no user, and
		// null is returned.
		String returnVal = null;

		if (AppSession.getInstance().getUser() != null)
		{
			// Integer.parseInt throws NumberFormatException for a non-numeric id. This catch does
			// not cover that.
			int driverId = Integer.parseInt(AppSession.getInstance().getUser().getUserId());

			try
			{
				// The second argument selects the id-specific entry under key 10000. It must match
				// the id setDistrictFavorites writes with.
				returnVal = Config.getInstance(appContext).getString(10000, driverId);
			}
			catch (ConfigException e)
			{
				handleError(e);
			}
		}

		return returnVal;
	}


	/*
	Default: 0
	Type: int
	 */
	public boolean isSetting21()
	{
		int returnVal = 0;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(21);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal != 0;
	}


	/*
	Default: 0
	Type: int
	 */
	public int getSetting1()
	{
		int returnVal = 0;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(1);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal;
	}


	/**
	 * Written with id 0, the same id getProductCode reads without passing one.
	 */
	public void setProductCode(String s)
	{
		ConfigEntry ce = new ConfigEntry(20000, 0, "string", s, 1, "Product code", "default", 0);
		Config.getInstance(appContext).setConfig(ce);
	}


	public String getAppVersion()
	{
		// Returned as is when key 2 cannot be read.
		String version = "0.0.0.0";

		try
		{
			Config config = Config.getInstance(appContext);
			version = config.getString(2);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return version;
	}


	/*
	Default: 0
	Type: int
	 */
	public int getSetting3()
	{
		int returnVal = 0;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(3);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal;
	}


	/*
	Default: 1
	Type: int
	 */
	public int getSetting6()
	{
		int returnVal = 1;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(6);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal;
	}


	/*
	Default: 1
	Type: int
	 */
	public int getSetting7()
	{
		int returnVal = 1;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(7);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal;
	}


	/*
	Default: 1
	Type: int
	 */
	public int getSetting9()
	{
		int returnVal = 1;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(9);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal;
	}


	/*
	Default: 1
	Type: int
	 */
	public int getSetting10()
	{
		int returnVal = 1;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(10);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal;
	}


	/*
	Default: 0
	Type: int
	 */
	public int getSetting11()
	{
		int returnVal = 0;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(11);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal;
	}

	/*
	Default: 0
	Type: int
	 */
	public int getSetting18()
	{
		int returnVal = 0;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(18);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal;
	}


	/*
	Default: 100
	Type: int
	 */
	public int getSetting22()
	{
		int returnVal = 100;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(22);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal;
	}


	/*
	Default: 1
	Type: int
	 */
	public int getSetting24()
	{
		int returnVal = 1;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(24);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal;
	}


	/*
	Default: 60000
	Type: int
	 */
	public int getSetting25()
	{
		int returnVal = 60000;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(25);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal;
	}


	/*
	Default: 300000
	Type: int
	 */
	public int getSetting26()
	{
		int returnVal = 300000;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(26);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal;
	}


	/*
	Default: 0
	Type: int
	 */
	public int getSetting23()
	{
		int returnVal = 0;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(23);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal;
	}


	/*
	Default: DataSource.ALLCOM
	Type: int
	 */
	public DataSource getDataSource()
	{
		// An unknown stored code also ends as ALLCOM, because DataSource.fromCode falls back to
		// it.
		DataSource returnVal = DataSource.ALLCOM;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = DataSource.fromCode(config.getInt(12));
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal;
	}


	/*
	Default: DispatchSystem.COBRA
	Type: int
	 */
	public DispatchSystem getDispatchSystem()
	{
		// DispatchSystem.fromCode maps every unknown code to COBRA, so this never returns null.
		DispatchSystem returnVal = DispatchSystem.COBRA;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = DispatchSystem.fromCode(config.getInt(13));
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal;
	}


	/*
	Default: da_DK
	Type: string
	Description: App locale
	 */
	public String getAppLocale()
	{
		String returnVal = "da_DK";

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getString(14);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal;
	}


	/*
	Default: da,sv,en,no,de,fi
	Type: string
	 */
	public String getSupportedLanguages()
	{
		String returnVal = "da,sv,en,no,de,fi";

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getString(15);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal;
	}


	public ThemeItem getAppTheme()
	{
		// Parsed by ThemeItem as "id,name". "1," gives id 1 and an empty name, and a null string
		// gives the same.
		String theme = "1,";

		try
		{
			Config config = Config.getInstance(appContext);
			theme = config.getString(16);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return new ThemeItem(theme);
	}


	/*
	Return list of available themes

	Default: 1,;2,;3,;4,;
	Type: string
	*/
	public List getThemeList()
	{
		// Never null. It is empty when the stored string is null or empty.
		List themeItems = new ArrayList();
		String themes = "1,;2,;3,;4,;";

		try
		{
			Config config = Config.getInstance(appContext);
			themes = config.getString(17);
		}
		catch (ConfigException e)
		{
			// This getter prints the stack trace instead of going through handleError. On failure
			// it still keeps the default list.
			e.printStackTrace();
		}

		if (themes != null && !themes.isEmpty())
		{
			// String.split drops trailing empty parts. "1,;2,;3,;4,;" gives four items, but an
			// inner ";;" yields an empty entry, which becomes a theme with id 1.
			String[] splitNames = themes.split(";");
			for (String name : splitNames)
			{
				ThemeItem newTheme = new ThemeItem(name);
				themeItems.add(newTheme);
			}
		}

		return themeItems;
	}


	public void setDistrictVersion(int version)
	{
		String distverstr = Integer.toString(version);
		int callbackId = 0;
		// The int is stored in its string form under the "int" type. Key 23 is the one
		// getSetting23 reads.
		ConfigEntry distVersion = new ConfigEntry(23, callbackId, "int", distverstr, 1, "District version", "default", 0);
		Config.getInstance(appContext).setConfig(distVersion);
	}


	public void setAppTheme(ThemeItem item)
	{
		if (item != null)
		{
			int id = item.getId();
			String name = item.toString();
			// Stored as "id,name", the form ThemeItem(String) parses back. A comma inside the name
			// would cut the name short there on reading.
			ConfigEntry appTheme = new ConfigEntry(16, 0, "string", id + "," + name, 1, "App theme", "default", 0);
			Config.getInstance(appContext).setConfig(appTheme);
		}
	}


	public void setAppLocale(String locale)
	{
		ConfigEntry appLocale = new ConfigEntry(14, 0, "string", locale, 1, "App locale", "default", 0);
		Config.getInstance(appContext).setConfig(appLocale);
	}


	public void setDistrictFavorites(String favorites)
	{
		// Without a user there is no id to key the entry by, so nothing is stored.
		if (AppSession.getInstance().getUser() != null)
		{
			int driverId = Integer.parseInt(AppSession.getInstance().getUser().getUserId());

			// Scoped "user" and keyed by driver id, unlike the "default" entries above.
			ConfigEntry entry = new ConfigEntry(10000, driverId, "string", favorites, 1, "District favorites", "user", 0);
			Config.getInstance(appContext).setConfig(entry);
		}
	}


	/*
	Default: 0
	Type: int
	Description: Config version. Same entry as getSetting1.
	 */
	public int getConfigVersion()
	{
		return getSetting1();
	}


	/*
	Default: 0.0.0.0
	Type: string
	Description: Central server address. Same entry (key 2) as getAppVersion.
	 */
	public String getServerIp()
	{
		return getAppVersion();
	}


	/*
	Default: 0
	Type: int
	Description: Central server port. Same entry as getSetting3.
	 */
	public int getServerPort()
	{
		return getSetting3();
	}


	/*
	Default: 0
	Type: int
	Description: Central server port. Same entry as getSetting3.
	 */
	public int getCentralPort()
	{
		return getSetting3();
	}


	/*
	Default: 1
	Type: int
	Description: Same entry as getSetting6.
	 */
	public int getTripOption()
	{
		return getSetting6();
	}


	/*
	Default: 0
	Type: int
	Description: Same entry as getSetting18.
	 */
	public int getPaymentProfile()
	{
		return getSetting18();
	}


	/*
	Default: 1
	Type: int
	Description: Default payment method (1 cash, 2 manual account, 3 account, 4 credit, 5 mobile). Same entry as getSetting20.
	 */
	public int getDefaultPaymentMethod()
	{
		return getSetting20();
	}


	/*
	Default: 0
	Type: int
	Description: Same entry as isSetting21.
	 */
	public boolean isFakeDistrictsEnabled()
	{
		return isSetting21();
	}


	/*
	Default: 100
	Type: int
	Description: Same entry as getSetting22.
	 */
	public int getAmountFactor()
	{
		return getSetting22();
	}


	/*
	Default: 0
	Type: int
	Description: District version, written by setDistrictVersion. Same entry as getSetting23.
	 */
	public int getDistrictVersion()
	{
		return getSetting23();
	}


	/*
	Default: 1
	Type: int
	Description: Same entry as getSetting24.
	 */
	public int getDrawerMode()
	{
		return getSetting24();
	}


	/*
	Default: 60000
	Type: int
	Description: Same entry as getSetting25.
	 */
	public int getForegroundRefreshDelay()
	{
		return getSetting25();
	}


	/*
	Default: 300000
	Type: int
	Description: Same entry as getSetting26.
	 */
	public int getBackgroundRefreshDelay()
	{
		return getSetting26();
	}


	/*
	Default: 0
	Type: int
	Description: Menu flag for the district screen. Same entry as getSetting110.
	 */
	public int getDistrictEnabled()
	{
		return getSetting110();
	}


	/*
	Default: 1
	Type: int
	Description: Menu flag for the settings screen. Same entry as getSetting111.
	 */
	public int getSettingsEnabled()
	{
		return getSetting111();
	}


	/*
	Default: 1
	Type: int
	Description: Menu flag for the event log. Same entry as getSetting112.
	 */
	public int getLogEnabled()
	{
		return getSetting112();
	}


	/*
	Default: 0
	Type: int
	Description: Same entry as getSetting113.
	 */
	public int getStopLabelsEnabled()
	{
		return getSetting113();
	}


	/*
	Default: 1
	Type: int
	Description: Menu flag for the navigation screen. Same entry as getSetting114.
	 */
	public int getNavigationEnabled()
	{
		return getSetting114();
	}


	/*
	Default: 1
	Type: int
	Description: Menu flag for the home screen. Same entry as getSetting115.
	 */
	public int getHomeEnabled()
	{
		return getSetting115();
	}


	/*
	Default: 1
	Type: int
	Description: Menu flag for the actions screen (also AppSession.isEnabled). Same entry as getSetting116.
	 */
	public int getActionsEnabled()
	{
		return getSetting116();
	}


	/*
	Default: 1
	Type: int
	Description: Menu flag for the messages screen. Same entry as getSetting118.
	 */
	public int getMessageEnabled()
	{
		return getSetting118();
	}


	/*
	Default: 1
	Type: int
	Description: Menu flag for the shift screen. Same entry as getSetting119.
	 */
	public int getShiftEnabled()
	{
		return getSetting119();
	}


	/*
	Default: 1
	Type: int
	Description: Menu flag for the trip info screen. Same entry as getSetting120.
	 */
	public int getTripInfoEnabled()
	{
		return getSetting120();
	}


	/*
	Default: 0
	Type: int
	Description: Same entry as getSetting122.
	 */
	public int getBrandFieldMode()
	{
		return getSetting122();
	}


	/*
	Default: 0
	Type: int
	Description: Same entry as getSetting123.
	 */
	public int getColorFieldMode()
	{
		return getSetting123();
	}


	/*
	Default: 2
	Type: int
	Description: Same entry as getSetting124.
	 */
	public int getMakeFieldMode()
	{
		return getSetting124();
	}


	/*
	Default: 0
	Type: int
	Description: Same entry as getSetting125.
	 */
	public int getSerialFieldMode()
	{
		return getSetting125();
	}


	/*
	Default: 1
	Type: int
	Description: Cash payment. Same entry as isSetting146.
	 */
	public boolean isCashEnabled()
	{
		return isSetting146();
	}


	/*
	Default: 0
	Type: int
	Description: Manual account payment. Same entry as isSetting147.
	 */
	public boolean isManualAccountEnabled()
	{
		return isSetting147();
	}


	/*
	Default: 1,
	Type: string
	Description: Same entry as getAppTheme.
	 */
	public ThemeItem getThemeInfo()
	{
		return getAppTheme();
	}


	/*
	Default: 0
	Type: int
	Description: Same entry as getDispatchSystem, as a number.
	 */
	public int getSetting13()
	{
		int returnVal = 0;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(13);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal;
	}


	/*
	Default: 0
	Type: int
	 */
	public int getLegLabelsEnabled()
	{
		int returnVal = 0;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(126);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal;
	}


	/*
	Default: 0
	Type: int
	 */
	public int getShowEntryDates()
	{
		int returnVal = 0;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(127);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal;
	}


	/*
	Default: 0
	Type: int
	 */
	public int getDistrictMode()
	{
		int returnVal = 0;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(128);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal;
	}


	/*
	Default: 0
	Type: int
	Description: Account payment.
	 */
	public boolean isAccountEnabled()
	{
		int returnVal = 0;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(129);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal != 0;
	}


	/*
	Default: 0
	Type: int
	Description: Credit payment.
	 */
	public boolean isCreditEnabled()
	{
		int returnVal = 0;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(148);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal != 0;
	}


	/*
	Default: 0
	Type: int
	Description: Mobile payment.
	 */
	public boolean isMobileEnabled()
	{
		int returnVal = 0;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(149);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal != 0;
	}


	/*
	Default: 1
	Type: int
	Description: Second amount field of the payment dialog.
	 */
	public boolean isSecondAmountEnabled()
	{
		int returnVal = 1;

		try
		{
			Config config = Config.getInstance(appContext);
			returnVal = config.getInt(150);
		}
		catch (ConfigException e)
		{
			handleError(e);
		}

		return returnVal != 0;
	}
}
