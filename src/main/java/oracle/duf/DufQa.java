/*
 * Holds one question and its answer, which can be given through a Swing panel or on the console.
 * For the panel, getGUI builds a checkbox for yes/no questions or a masked field for text
 * questions. actionPerformed then updates the answer as the user acts, and store copies in field
 * text that was typed but never confirmed. For the console, handle prints the question with its
 * default and reads lines until an answer is accepted. Yes/no answers are always kept as the
 * strings YES or NO.
 */
package oracle.duf;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

/**
 * A question/answer entry that displays the question in a GUI and saves the
 * entered/default value as the answer.
 */
public class DufQa implements ActionListener {
	/**
	 * Values for m_iType; getGUI and handle branch only on these two.
	 */
	public static final int TRUE_FALSE = 0;
	public static final int TEXT = 1;
	/**
	 * Stored answer strings for yes/no questions, whichever yes or no word the console user typed.
	 */
	public static final String TRUE = "YES";
	public static final String FALSE = "NO";
	String m_szQuestion;

	/**
	 * Starts as the default answer and is replaced by actionPerformed, store or handle; it may be
	 * null.
	 */
	String m_szAnswer;

	int m_iType;

	protected Object m_ref;

	JPanel m_jpParent;

	private JPasswordField m_jpwf;

	private JCheckBox m_jcb;

	String m_szHTMLPrefix = "<html><font size='2' face='Arial'>";

	String m_szHTMLPostfix = "</font></html>";

	/**
	 * Create a question to display in the GUI and assign a default answer to be
	 * displayed
	 * 
	 * @param p_szQuestion
	 *            question to display in GUI
	 * @param p_szDefaultAnswer
	 *            default answer to use
	 * @param p_iType
	 *            what type of answer is expected
	 */
	public DufQa(String p_szQuestion, String p_szDefaultAnswer, int p_iType,
			Object p_ref) {
		m_szQuestion = p_szQuestion;
		m_szAnswer = p_szDefaultAnswer;
		m_iType = p_iType;

		m_jcb = new JCheckBox();
		// Text answers use a password field, so typed text always shows masked; 20 is the column
		// width.
		m_jpwf = new JPasswordField(20);

		m_ref = p_ref;
	}

	public String getQuestion() {
		return m_szQuestion;
	}

	public String getAnswer() {
		return m_szAnswer;
	}

	public void setAnswer(String p_szValue) {
		m_szAnswer = p_szValue;
	}

	public int getType() {
		return m_iType;
	}

	/** gui to display */
	public JPanel getGUI(JPanel p_jpParent) {
		// Each call builds a new panel, but the checkbox and field are the same objects every
		// time.
		m_jpParent = p_jpParent; // save the parent
		JPanel l_jp = new JPanel();
		GridBagLayout l_gridbagQuest = new GridBagLayout();
		GridBagConstraints l_gbcQuest = new GridBagConstraints();
		l_jp.setLayout(l_gridbagQuest);
		JLabel l_lbl = new JLabel(m_szQuestion);
		l_gbcQuest.fill = GridBagConstraints.HORIZONTAL;
		l_gbcQuest.weightx = 1;


		switch (m_iType) {
			case TRUE_FALSE:
				// The checkbox starts checked unless the answer equals NO in any letter case, so a
				// null default shows as checked.
				if ((m_szAnswer != null) && (m_szAnswer.equalsIgnoreCase(FALSE)))
					m_jcb.setSelected(false);
				else
					m_jcb.setSelected(true);

				m_jcb.addActionListener(this);
				m_jcb.getAccessibleContext().setAccessibleName(m_szQuestion);

				// RELATIVE puts the checkbox next to last in its row and REMAINDER makes the label
				// end it. The label's weightx of 40 against the checkbox's .5 gives it most of the
				// spare width.
				l_gbcQuest.gridwidth = GridBagConstraints.RELATIVE;
				l_gbcQuest.weighty = 10;
				l_gbcQuest.weightx = .5;
				l_gbcQuest.anchor = GridBagConstraints.NORTHWEST;

				l_gridbagQuest.setConstraints(m_jcb, l_gbcQuest);
				l_jp.add(m_jcb);

				l_gbcQuest.gridwidth = GridBagConstraints.REMAINDER;
				l_gbcQuest.weightx = 40;
				l_gridbagQuest.setConstraints(l_lbl, l_gbcQuest);
				l_jp.add(l_lbl);


				break;
			case TEXT:
				// In text mode the label fills a whole row, so the field lands on the row below
				// it.
				l_gbcQuest.gridwidth = GridBagConstraints.REMAINDER;
				l_gridbagQuest.setConstraints(l_lbl, l_gbcQuest);
				l_jp.add(l_lbl);

				if (m_szAnswer != null)
					m_jpwf.setText(m_szAnswer);

				// A password field fires its action only when Enter is pressed, which is why store
				// also reads the field.
				m_jpwf.addActionListener(this);

				// let label jump to field if the label alt+key is used
				l_lbl.setLabelFor(m_jpwf);

				l_gbcQuest.weightx = 5;
				l_gbcQuest.weighty = 10;
				l_gbcQuest.anchor = GridBagConstraints.NORTHWEST;
				l_gbcQuest.gridwidth = GridBagConstraints.RELATIVE;
				l_gridbagQuest.setConstraints(m_jpwf, l_gbcQuest);
				l_jp.add(m_jpwf);

				break;
		}
		return l_jp;
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == m_jpwf) {
			// getPassword returns a char array, so it is turned into a String here.
			m_szAnswer = new String(m_jpwf.getPassword());
			return;
		} else if (e.getSource() == m_jcb) {
			if (m_jcb.isSelected())
				m_szAnswer = TRUE;
			else
				m_szAnswer = FALSE;
		}
	}

	/**
	 * Yes/no answers already change on every click, so only text answers need copying here.
	 */
	public void store() {
		switch (m_iType) {
			case TEXT:
				m_szAnswer = new String(m_jpwf.getPassword());
				break;
		}
	}

	/**
	 * Always accepts in this class. handle asks again when this returns false, and prints the
	 * message and asks again when it throws.
	 */
	public boolean validate() throws DufException {
		return true;
	}

	/** write question to STDERR and read the answer from STDIN */
	public void handle(boolean interactiveMode, BufferedReader p_br) {
		// The answer held before asking serves as the bracketed default and as the value for an
		// empty line.
		String l_szDefaultAnswer = m_szAnswer;
		String l_szFinalAnswer = null;
		for (;;) {
			try {
				System.err.print(m_szQuestion);
				if (l_szDefaultAnswer != null)
					System.err.print("[" + l_szDefaultAnswer + "]");

				// Without interaction, yes/no questions take the default at once, while text
				// questions still read a line.
				if (interactiveMode == false) {
					if (m_iType != TEXT) {
						System.err.println("");
						m_szAnswer = l_szDefaultAnswer;
						break;
					}
				}
				// At end of input readLine returns null, and the length call then throws into the
				// general catch, which ends the loop.
				l_szFinalAnswer = p_br.readLine();

				// If the default is also null, the next string call throws and likewise ends the
				// loop through the general catch.
				if (l_szFinalAnswer.length() == 0)
					// if no answer given, use default
					l_szFinalAnswer = l_szDefaultAnswer;

				switch (m_iType) {
					case TRUE_FALSE:
						// Matches by prefix against the resource words for yes, in upper and lower
						// form, so any longer reply that starts with one is taken.
						if (l_szFinalAnswer
								.startsWith(DufMsg
										.getResString("CMD_ANSWER_YES"))
								|| l_szFinalAnswer
										.startsWith(DufMsg
												.getResString("CMD_ANSWER_LOWER_YES"))) {
							m_szAnswer = TRUE;
							if (validate())
								return;
						} else if (l_szFinalAnswer
								.startsWith(DufMsg
										.getResString("CMD_ANSWER_NO"))
								|| l_szFinalAnswer
										.startsWith(DufMsg
												.getResString("CMD_ANSWER_LOWER_NO"))) {
							m_szAnswer = FALSE;
							if (validate())
								return;
						}
						// Input that matches neither word falls through to the invalid-answer
						// message and the question is asked again.
						break;
					case TEXT:
						m_szAnswer = l_szFinalAnswer;
						if (validate())
							return;
						break;
				}

				// answer was not accepted, ask again
				System.err.println(DufMsg
						.getResString("CMD_INVALID_ANSWER"));
			} catch (DufException Ex) {
				// A DufException from validate prints its message and repeats the question; any
				// other exception ends the loop.
				System.err.println(Ex.getMessage());
			} catch (Exception Ex) {
				System.err.println(Ex.getMessage());
				break;
			}
		}
	}
}
