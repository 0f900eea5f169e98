/*
 * Holds one DufClipboard, created with the context and returned by getRootClipboard.
 */
package oracle.duf;

public class DufRootContext
{

    private DufClipboard m_clipboard;

    public DufRootContext()
	{
		m_clipboard = new DufClipboard();
	}

    public DufClipboard  getRootClipboard() 
    {
       return m_clipboard;
    }
}
