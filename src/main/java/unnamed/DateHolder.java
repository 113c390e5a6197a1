/*
 * Keeps a timestamp both as ISO text and as a parsed Date, set from either side, and formats it as
 * a time for display.
 */
package unnamed;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateHolder extends Object 
{
    private static final DateFormat parseFormat = new SimpleDateFormat(TextFormats.getIsoDateTimeFormat());
    private static final SimpleDateFormat displayFormat = new SimpleDateFormat(TextFormats.getTimeFormat());

    private String text = null;
    private Date date = null;

    public String getText() { return text; }
    
    /**
     * Null or empty text clears both fields. Text that fails to parse is kept while the date stays
     * null, so getDisplayDate then returns "".
     */
    public void setText(String text) 
    { 
        this.text = null;
        date = null;

        if(text != null && !text.equals("")) {
            this.text = text;

            try {
                date = parseFormat.parse(text);
            } 
            catch(ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Derives the text from the date with the same ISO format used for parsing.
     */
    public void setDate(Date date) 
    {
        this.text = null;
        this.date = null;

        if(date != null) {
            this.date = date;
            text = parseFormat.format(date);
        }
    }

    public String getDisplayDate() 
    { 
        return date != null ? displayFormat.format(date) : ""; 
    }   
}
