/*
 * Stand-in for Oracle Net configuration (oracle.net.config), which can't be
 * had: a name-value pair in the Oracle Net syntax, (NAME = value) or
 * (NAME = (CHILD = ...)(CHILD = ...)), and the files made of them
 * (NAME = value entries, # comments).
 */
package oracle.net.config;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class NVPair
{
    String name;
    String value;
    List children = new ArrayList();

    NVPair(String name, String value)
    {
        this.name = name;
        this.value = value;
    }

    /**
     * Parse one (NAME = ...) pair.
     */
    static NVPair parse(String text) throws SOExceptionConfig
    {
        int[] pos = { 0 };
        NVPair pair = parse(text, pos);
        skip(text, pos);
        if (pos[0] != text.length())
            throw new SOExceptionConfig("Unexpected text after " + pair.name + ": " + text);
        return pair;
    }

    private static NVPair parse(String text, int[] pos) throws SOExceptionConfig
    {
        skip(text, pos);
        if (pos[0] >= text.length() || text.charAt(pos[0]) != '(')
            throw new SOExceptionConfig("'(' expected: " + text);
        int eq = text.indexOf('=', pos[0]);
        if (eq < 0)
            throw new SOExceptionConfig("'=' expected: " + text);
        NVPair pair = new NVPair(text.substring(pos[0] + 1, eq).trim(), null);
        pos[0] = eq + 1;
        skip(text, pos);
        if (pos[0] < text.length() && text.charAt(pos[0]) == '(')
        {
            while (pos[0] < text.length() && text.charAt(pos[0]) == '(')
            {
                pair.children.add(parse(text, pos));
                skip(text, pos);
            }
        }
        else
        {
            int end = text.indexOf(')', pos[0]);
            if (end < 0)
                throw new SOExceptionConfig("')' expected: " + text);
            pair.value = text.substring(pos[0], end).trim();
            pos[0] = end;
        }
        if (pos[0] >= text.length() || text.charAt(pos[0]) != ')')
            throw new SOExceptionConfig("')' expected: " + text);
        pos[0]++;
        return pair;
    }

    private static void skip(String text, int[] pos)
    {
        while (pos[0] < text.length() && Character.isWhitespace(text.charAt(pos[0])))
            pos[0]++;
    }

    /**
     * The first child of that name (case ignored), or null.
     */
    NVPair child(String childName)
    {
        for (Iterator i = children.iterator(); i.hasNext();)
        {
            NVPair c = (NVPair) i.next();
            if (c.name.equalsIgnoreCase(childName))
                return c;
        }
        return null;
    }

    /**
     * The value of the first pair of that name at any depth, or null.
     */
    String find(String pairName)
    {
        if (name.equalsIgnoreCase(pairName) && value != null)
            return value;
        for (Iterator i = children.iterator(); i.hasNext();)
        {
            String v = ((NVPair) i.next()).find(pairName);
            if (v != null)
                return v;
        }
        return null;
    }

    /**
     * The value part: an atom, or the children's text.
     */
    String valueText()
    {
        if (value != null)
            return value;
        StringBuffer sb = new StringBuffer();
        for (Iterator i = children.iterator(); i.hasNext();)
            sb.append(i.next());
        return sb.toString();
    }

    public String toString()
    {
        return "(" + name + "=" + valueText() + ")";
    }

    /**
     * Read the entries of an Oracle Net file, in file order; an empty map
     * when the file does not exist.
     */
    static Map read(File file) throws SOExceptionConfig
    {
        Map entries = new LinkedHashMap();
        if (!file.isFile())
            return entries;
        StringBuffer text = new StringBuffer();
        try
        {
            for (Iterator i = Files.readAllLines(file.toPath()).iterator(); i.hasNext();)
            {
                String line = (String) i.next();
                int hash = line.indexOf('#');
                text.append(hash < 0 ? line : line.substring(0, hash)).append('\n');
            }
        }
        catch (IOException e)
        {
            throw new SOExceptionConfig("Unable to read " + file + ": " + e.getMessage());
        }
        String s = text.toString();
        int pos = 0;
        while (true)
        {
            while (pos < s.length() && Character.isWhitespace(s.charAt(pos)))
                pos++;
            if (pos >= s.length())
                break;
            int eq = s.indexOf('=', pos);
            if (eq < 0)
                throw new SOExceptionConfig("'=' expected in " + file);
            String entryName = s.substring(pos, eq).trim();
            pos = eq + 1;
            while (pos < s.length() && Character.isWhitespace(s.charAt(pos)))
                pos++;
            int end;
            if (pos < s.length() && s.charAt(pos) == '(')
            {
                // balanced groups, possibly several, up to the next entry
                end = pos;
                int depth = 0;
                while (end < s.length())
                {
                    char c = s.charAt(end);
                    if (c == '(')
                        depth++;
                    else if (c == ')')
                        depth--;
                    else if (depth == 0 && !Character.isWhitespace(c))
                        break;
                    end++;
                }
                entries.put(entryName.toUpperCase(), parse("(" + entryName + "=" + s.substring(pos, end) + ")"));
            }
            else
            {
                end = s.indexOf('\n', pos);
                if (end < 0)
                    end = s.length();
                entries.put(entryName.toUpperCase(), new NVPair(entryName, s.substring(pos, end).trim()));
            }
            pos = end;
        }
        return entries;
    }

    static void write(File file, Map entries) throws IOException
    {
        List lines = new ArrayList();
        for (Iterator i = entries.values().iterator(); i.hasNext();)
        {
            NVPair entry = (NVPair) i.next();
            lines.add(entry.name + " = " + entry.valueText());
            lines.add("");
        }
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), lines);
    }
}
