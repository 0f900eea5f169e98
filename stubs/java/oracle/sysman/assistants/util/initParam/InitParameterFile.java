/*
 * Stand-in for the Oracle assistants library (oracle.sysman.assistants.util.initParam),
 * which can't be had: an init.ora-style file (dsa.conf, database pfiles):
 * name=value lines, # comments, parameters commented out as #name=value,
 * IFILE includes; read, changed and saved in place.
 */
package oracle.sysman.assistants.util.initParam;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InitParameterFile
{
    private static final Pattern PARAM = Pattern.compile("([A-Za-z0-9_.*$#]+)\\s*=\\s*(.*)");

    private String m_name;
    // each line: a Parameter, or the text of a comment or blank line
    private List m_lines = new ArrayList();

    /**
     * @param create true to start a new, empty file; false to read the
     *               existing one (FileNotFoundException when it is missing)
     */
    public InitParameterFile(String name, boolean create) throws IOException
    {
        m_name = name;
        if (create)
            return;
        File file = new File(name);
        if (!file.isFile())
            throw new FileNotFoundException(name);
        List text = Files.readAllLines(file.toPath());
        for (int i = 0; i < text.size(); i++)
        {
            String line = ((String) text.get(i)).trim();
            boolean commented = line.startsWith("#");
            Matcher m = PARAM.matcher(commented ? line.substring(1).trim() : line);
            if (line.length() > 0 && m.matches() && !m.group(1).startsWith("#"))
                m_lines.add(new Parameter(m.group(1), m.group(2).trim(), commented));
            else
                m_lines.add(line);
        }
    }

    public String getName()
    {
        return m_name;
    }

    public void setName(String name)
    {
        m_name = name;
    }

    private Parameter find(String name)
    {
        for (int i = 0; i < m_lines.size(); i++)
        {
            Object line = m_lines.get(i);
            if (line instanceof Parameter && !((Parameter) line).isCommented()
                && ((Parameter) line).getName().equalsIgnoreCase(name))
                return (Parameter) line;
        }
        return null;
    }

    /**
     * The value of the parameter (not commented out), or null.
     */
    public String getValue(String name)
    {
        Parameter p = find(name);
        return p == null ? null : p.getValue();
    }

    public void setParameter(String name, String value)
    {
        Parameter p = find(name);
        if (p == null)
            addParameter(name, value);
        else
            p.setValue(value);
    }

    public void setParameter(String name, int value)
    {
        setParameter(name, String.valueOf(value));
    }

    public void addParameter(String name, String value)
    {
        m_lines.add(new Parameter(name, value, false));
    }

    public void addParameter(String name, int value)
    {
        addParameter(name, String.valueOf(value));
    }

    public boolean deleteParameter(String name)
    {
        return m_lines.remove(find(name));
    }

    public void commentParameter(String name)
    {
        Parameter p = find(name);
        if (p != null)
            p.setCommented(true);
    }

    public void addComment(String comment)
    {
        m_lines.add("# " + comment);
    }

    /**
     * All parameters, commented-out ones included, in file order.
     */
    public Enumeration getParameters()
    {
        Vector params = new Vector();
        for (int i = 0; i < m_lines.size(); i++)
            if (m_lines.get(i) instanceof Parameter)
                params.add(m_lines.get(i));
        return params.elements();
    }

    public Enumeration getIFiles()
    {
        Vector files = new Vector();
        for (int i = 0; i < m_lines.size(); i++)
        {
            Object line = m_lines.get(i);
            if (line instanceof Parameter && !((Parameter) line).isCommented()
                && ((Parameter) line).getName().equalsIgnoreCase("IFILE"))
                files.add(new IFile(((Parameter) line).getValue().replaceAll("^['\"]|['\"]$", "")));
        }
        return files.elements();
    }

    public void save() throws IOException
    {
        save(true);
    }

    /**
     * Write the file under its name (the callers pass true).
     */
    public void save(boolean overwrite) throws IOException
    {
        List text = new ArrayList();
        for (int i = 0; i < m_lines.size(); i++)
            text.add(m_lines.get(i).toString());
        Files.write(new File(m_name).toPath(), text);
    }
}
