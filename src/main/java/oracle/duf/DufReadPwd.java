/*
 * Reads a password from standard input while a helper thread keeps reprinting the prompt over the
 * line, hiding typed characters on the console. getPassword starts that thread and stops it at the
 * first byte read. It then collects characters until a newline, a carriage return with newline, or
 * end of input.
 */
package oracle.duf;

import java.io.IOException;

class DufReadPwd extends Thread {
	
	private boolean m_stop = false;

	private int m_index;

	private String m_prompt;

	public DufReadPwd(String prompt) {
		this.m_prompt = prompt;
	}

	public void run() {
		while (!m_stop) {
			try {
				// Repaints about once a millisecond until stopMasking sets the flag.
				this.sleep(1);
			} catch (InterruptedException iex) {
				iex.printStackTrace();
			}
			if (!m_stop) {
				// The carriage returns bring the cursor back to the line start. Printing the
				// prompt, a space and the prompt again blanks the character after the prompt and
				// leaves the cursor just after the prompt.
				System.out.print("\r" + m_prompt + " \r" + m_prompt);
			}
			System.out.flush();
		}
	}

	public void stopMasking() {
		this.m_stop = true;
	}

	//========================================================================================	
	String getPassword() throws IOException {
		String password = "";
		char c;

		DufReadPwd readthread = new DufReadPwd(m_prompt);
		Thread thread = new Thread(readthread);
		
		thread.start();
		for (;;) {
			int r = System.in.read();
			// Masking stops after the first byte arrives, whatever that byte is.
			readthread.stopMasking(); // stop password masking thread
			if (r == -1)
				break;
			c = (char) r;
			if (c == '\r') {
				c = (char) System.in.read();
				if (c == '\n')
					break;
			} else if (c == '\n')
				break;
			else
				password += c;
		}
		return password;
	}	
	//========================================================================================
}
