package oracle.duf;

/**
 * This is a simple utility class that allows us to creat a pair.
 */
public class DufTableEntry {
    /**
     * The id.
     */
    private int m_id;

    /**
     * The name.
     */
    private String m_name;

    /**
     * Constructor.
     *
     * @param id  the id to associate with the string.
     * @param name the name to be associated with the id.
     */
    DufTableEntry(int id, String name) {
        // Both values are stored as given, without checks. id and name stay mutable afterwards;
        // setName is public while the other accessors are package-private.
        m_id = id;
        m_name = name;
    }

    /**
     * Gets the id.
     *
     * @return the id.
     */
    int getId() {
        return m_id;
    }

    /**
     * Gets the name.
     *
     * @return the name.
     */
    String getName() {
        return m_name;
    }

    /**
     * Sets the id.
     *
     * @param id  the id to set.
     */
    void setId(int id) {
        m_id = id;
    }

    /**
     * Sets the name.
     *
     * @param name the name to set.
     */
    public void setName(String name) {
        this.m_name = name;
    }
}
