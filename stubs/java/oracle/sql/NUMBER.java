/*
 * Stand-in for Oracle's SQL types (oracle.sql.NUMBER), which can't be had:
 * a NUMBER value over BigDecimal.
 */
package oracle.sql;

import java.math.BigDecimal;

public class NUMBER
{
    private BigDecimal m_value;

    public NUMBER(BigDecimal value)
    {
        m_value = value;
    }

    public int intValue()
    {
        return m_value.intValue();
    }

    public long longValue()
    {
        return m_value.longValue();
    }

    public String toString()
    {
        return m_value.toString();
    }
}
