/*
 * Stand-in for Oracle's SQL types (oracle.sql.DATE), which can't be had:
 * a DATE value over java.sql.Timestamp, parsed with an Oracle date format.
 */
package oracle.sql;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DATE
{
    private static final String[][] FORMAT =
        { { "YYYY", "yyyy" }, { "YY", "yy" }, { "MONTH", "MMMM" }, { "MON", "MMM" }, { "MM", "MM" }, { "DD", "dd" },
          { "HH24", "HH" }, { "HH", "hh" }, { "MI", "mm" }, { "SS", "ss" }, { "AM", "a" } };

    private Timestamp m_value;

    public DATE(Timestamp value)
    {
        m_value = value;
    }

    /**
     * Parse text with an Oracle date format such as DD-MON-YY.
     */
    public static DATE fromText(String text, String format, String language) throws SQLException
    {
        StringBuffer pattern = new StringBuffer();
        String f = format.toUpperCase();
        int i = 0;
        next:
        while (i < f.length())
        {
            for (int k = 0; k < FORMAT.length; k++)
            {
                if (f.startsWith(FORMAT[k][0], i))
                {
                    pattern.append(FORMAT[k][1]);
                    i += FORMAT[k][0].length();
                    continue next;
                }
            }
            char c = f.charAt(i++);
            pattern.append(Character.isLetter(c) ? "'" + c + "'" : String.valueOf(c));
        }
        try
        {
            // The language argument is ignored in this stub, so month names such as MON or MONTH
            // are always read as English, whereas Oracle's DATE.fromText reads them in the NLS
            // language it is given.
            SimpleDateFormat parser = new SimpleDateFormat(pattern.toString(), Locale.ENGLISH);
            parser.setLenient(false);
            return new DATE(new Timestamp(parser.parse(text.trim()).getTime()));
        }
        catch (ParseException e)
        {
            throw new SQLException("ORA-01858: a non-numeric character was found where a numeric was expected: " + text, "22008", 1858);
        }
    }

    public Date dateValue()
    {
        return new Date(m_value.getTime());
    }

    public String toString()
    {
        return m_value.toString();
    }
}
