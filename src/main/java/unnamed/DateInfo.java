/*
 * Mutable holder for a date and time split into separate int fields, each starting at 0.
 */
package unnamed;

public class DateInfo
{
	private int hour = 0;
	private int day = 0;
	private int minute = 0;
	private int month = 0;
	/**
	 * DistrictItem.formatLabel prints this with %02d, a minimum width, so year 5 prints as 05 and
	 * wider values print in full.
	 */
	private int year = 0;
	private String label = null;


	public int getHour()
	{
		return hour;
	}


	public void setHour(int aHour)
	{
		hour = aHour;
	}


	public int getDay()
	{
		return day;
	}


	public void setDay(int aDay)
	{
		day = aDay;
	}


	public int getMinute()
	{
		return minute;
	}


	public void setMinute(int aMinute)
	{
		minute = aMinute;
	}


	public int getMonth()
	{
		return month;
	}


	public void setMonth(int aMonth)
	{
		month = aMonth;
	}


	public int getYear()
	{
		return year;
	}


	public void setYear(int aYear)
	{
		year = aYear;
	}


	public String getLabel()
	{
		return label;
	}
}
