/*
 * Keeps recovery records, newest first and one per task and subtask pair, to track progress.
 * addEntry stores records and getEntry finds them by subtask. The redo variant ties the list to a
 * file: writeFile turns the list into an XML string and saves it, and readFile parses the file
 * back into the list. Each record writes and restores its task, subtask, step, timestamp and
 * parameters as tagged elements.
 */
package oracle.duf;

import java.io.File;
import java.util.Date;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Keeps track of the progress of an undo and redo operation as a list of
 * recovery records.
 */

public class DufRecoveryMgr {

	RecoveryRecList m_recoveryList = null;

	//==============================================================================================
	/** Manages a list of recovery records */
	public DufRecoveryMgr() {
		m_recoveryList = new RecoveryRecList();
	}

	//==============================================================================================
	/** Adds an entry into the log. */
	public void addEntry(RecoveryRec inEntry) {
		// replace any existing record for the same task and subtask with the new one
		RecoveryRec rr = null;

		// The scan stops at the first match, and since every insert goes through here, at most one
		// record per pair exists.
		for (int i = 0; i < m_recoveryList.size(); i++) {
			rr = (RecoveryRec) m_recoveryList.get(i);
			if ((rr.getTask() == inEntry.getTask()) && (rr.getSubTask() == inEntry.getSubTask())) {
				m_recoveryList.remove(i);
				break;
			}
		}

		// Inserting at index 0 keeps the newest first. Adding (task 1, subtask 3) to [(1,2),
		// (1,3)] gives [(1,3) new, (1,2)].
		m_recoveryList.add(0, inEntry);
	}

	//==============================================================================================
	/** Gets a log entry based on the inSubTask given. If not found, null is returned */
	public RecoveryRec getEntry(int inSubTask) {
		RecoveryRec retr = null;

		for (int i = 0; i < m_recoveryList.size(); i++) {
			RecoveryRec rr = (RecoveryRec) m_recoveryList.get(i);
			// Matches on subtask alone and takes the first hit. After adding (task 1, subtask 5)
			// and then (task 2, subtask 5), the task 2 record is found because it sits nearer the
			// front.
			if (rr.getSubTask() == inSubTask) {
				retr = rr;
				break;
			}
		}

		return retr;
	}

	//==============================================================================================
	public static class UndoMgr extends DufRecoveryMgr {
		// Undo keeps its records in memory only.
	}

	//==============================================================================================
	/**
	 * Keeps the recovery records in a log file.
	 */
	public static class RedoMgr extends DufRecoveryMgr {
		/**
		 * Null until a name is given. While null, getFileName returns an empty string,
		 * doesFileExist returns false and deleteFile does nothing.
		 */
		protected File m_file = null;

		//==============================================================================================
		public RedoMgr() {
		}
		//==============================================================================================
		public RedoMgr(String inFile) {
			m_file = new File(inFile);
		}
		//==============================================================================================
		public static String getDirPath() {
			// Static, so both helpers are usable before any manager exists; neither is applied to
			// m_file in this class.
			return DufUtil.getLogDir();
		}
		//==============================================================================================
		public static String getFileExt() {
			return ".log";
		}
		//==============================================================================================
		public void setFileName(String inFile) {
			m_file = new File(inFile);
		}
		//==============================================================================================
		public String getFileName() {
			if (m_file != null)
				return m_file.getName();
			else
				return "";
		}
		//==============================================================================================
		public boolean doesFileExist() {
			if (m_file != null)
				return m_file.exists();
			else
				return false;
		}
		//==============================================================================================
		/** writes the log to a file */
		public void writeFile() throws DufException {

			if (m_file != null) {

				// Missing parent folders are created first so the write can go to a new log path.
				String parent = m_file.getParent();
				if (!DufUtil.isEmpty(parent)) {
					// need to check if dirs need to be created first...
					File pFile = new File(parent);
					if (!pFile.exists()) {
						pFile.mkdirs();
					}
				}
			}

			// An empty list writes nothing, so an existing log file keeps its earlier contents.
			if (!m_recoveryList.isEmpty()) {
				String xmlstr = DufXmlUtil.writeToXmlString(m_recoveryList);

				DufFile.writeFileContents(m_file.getAbsolutePath(), xmlstr);
			}

		}
		//==============================================================================================
		/** Reads the log from the logfile into memory */
		public void readFile() throws DufException {

			// m_file must have been set, by the constructor or setFileName, before this is called.
			String xmlstr = DufFile.readFileContent(m_file.getAbsolutePath());

			DufXmlUtil.readFromXmlString(xmlstr, m_recoveryList);
		}
		//==============================================================================================
		/** Deletes the log recovery file from the drive */
		public void deleteFile() throws DufException {

			// The result of delete is not checked, so a missing file raises nothing.
			if (m_file != null)
				m_file.delete();
		}
	}

	//==============================================================================================
	/** Contains information about the progress of a step that is being performed. */
	public static class RecoveryRec implements DufXmlObject {
		protected int m_task;

		protected int m_subTask;

		protected int m_step;

		protected DufParamMgr m_paramMgr = new DufParamMgr();
		/**
		 * Set when the record is created, as Date.toString text; readElement replaces it with the
		 * stored value when a log is read back.
		 */
		protected String m_timeStamp = (new Date(System.currentTimeMillis()))
				.toString();
		public int getTask() {
			return m_task;
		}
		public void setTask(int inTask) {
			m_task = inTask;
		}
		public int getSubTask() {
			return m_subTask;
		}
		public void setSubTask(int inSubTask) {
			m_subTask = inSubTask;
		}
		public int getStep() {
			return m_step;
		}
		public void setStep(int inStep) {
			m_step = inStep;
		}
		public DufParamMgr getParamMgr() {
			return m_paramMgr;
		}
		//==============================================================================================
		public String getTimeStamp() {
			return m_timeStamp;
		}
		//==============================================================================================
		public void writeToXml(Node parent) throws DufException {

			// Writes timestamp, task, subtask and step as child elements, turning the numbers into
			// text with DufXmlTag.convertIdToString. The parameter manager then adds its elements
			// under the same record element.
			Element pNode = DufXmlUtil.createElement(parent,
					"recoveryRecord");

			DufXmlUtil.createElementWithText(pNode, "timeStamp", m_timeStamp);

			DufXmlUtil.createElementWithText(pNode, "task",
					DufXmlTag.convertIdToString(m_task));

			DufXmlUtil.createElementWithText(pNode, "subtask",
					DufXmlTag.convertIdToString(m_subTask));

			DufXmlUtil.createElementWithText(pNode, "step",
					DufXmlTag.convertIdToString(m_step));

			m_paramMgr.writeToXml(pNode);
		}

		//==============================================================================================
		public void readFromXml(Node obj) throws DufException {

			// Passes this record as the target so that its readElement can fill the fields.
			DufXmlUtil.readElements(obj, this);

		}

		//==============================================================================================
		public void readElement(Element elem, int tag, String value)
				throws DufException {
			// Dispatches on the numeric tag; tags not listed here are ignored and leave the field
			// at its current value.
			if (DufXmlTag.eTask == tag)
				m_task = DufXmlTag.convertStringToId(value);
			else if (DufXmlTag.eSubTask == tag)
				m_subTask = DufXmlTag.convertStringToId(value);
			else if (DufXmlTag.eStep == tag)
				m_step = DufXmlTag.convertStringToId(value);
			else if (DufXmlTag.eTimeStamp == tag)
				m_timeStamp = value;
			else if (DufXmlTag.eParam == tag) {
				// The whole element goes to the parameter manager, which reads the parameters
				// itself.
				m_paramMgr.readFromXml(elem);
			}
		}
		//==============================================================================================
	}
	//==============================================================================================
	public static class RecoveryRecList extends DufXmlList {
		/**
		 * Passes recoveryRecord as the item element name to the base list, both when writing and
		 * when reading.
		 */
		public void writeToXml(Node parent) throws DufException {
			super.writeToXml(parent, "recoveryRecord");
		}

		public void readFromXml(Node parent) throws DufException {
			super.readFromXml(parent, "recoveryRecord");
		}

		/**
		 * Returns a new empty RecoveryRec on every call, the item type this list holds.
		 */
		protected DufXmlObject createListItem() {
			return new RecoveryRec();
		}
	}

}
