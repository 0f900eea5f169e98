package oracle.duf;

import java.util.Collection;
import java.util.Vector;

/**
 * Container of database output.
 */
public class DufResults extends Vector {

	public DufResults() {
		// Starts with room for 12 lines and grows by 6.
		super(12, 6);
	}

	public DufResults(Collection c) {
		super(c);
	}

	/** return any ORA error found in results */
	public DufMsgStack getOraError() {
		return getError("ORA-");
	}

	/**
	 * search the results for a Oracle error.  Return true if an error found, false 
	 * if no errors found
	 */
	public boolean containsOraError() {
		// True when the code appears anywhere in any line, not only at its start.
		return containsValue("ORA-");
	}

	/** return any RMAN error found in results */
	public DufMsgStack getRmanError() {
		return getError("RMAN-");
	}

	/**
	 * search the results for a RMAN error.  Return true if an error found, false 
	 * if no errors found
	 */
	public boolean containsRmanError() {
		return containsValue("RMAN-");
	}

	/** return any error message found in the results */
	public DufMsgStack getError(String errCode) {
		Vector fac = new Vector(2);
		fac.addElement(errCode);
		return getError(fac);
	}

	public boolean containsValue(String inValue) {
		Vector fac = new Vector(2);
		fac.addElement(inValue);
		return containsValue(fac);
	}

	public boolean containsError(String inError) {
		Vector fac = new Vector(2);
		fac.addElement(inError);
		return containsValue(fac);
	}

	public boolean containsValue(Vector inValues) {
		boolean bFound = false;
		// Stops at the first matching line. Every element must be a String.
		for (int i = 0; i < size() & !bFound; i++) {
			String s = (String)elementAt(i);
			for (int j = 0; j < inValues.size(); j++) {
				int index = 0;
				if ( (index = s.indexOf( (String)inValues.elementAt(j))) != -1) {
					bFound = true;
					break;
				}
			}
		}
		return bFound;
	}

	/** return any error message found in the results */
	public DufMsgStack getError(Vector errorCodes) {
		// the error code may not be at the start of the line, so the message is
		// captured from where the code is found
		int index;
		// Returns null, not an empty stack, when nothing matches. Gives one record per line, cut
		// from the first matching code: "  ORA-01017: x" becomes "ORA-01017: x".
		DufMsgStack errorStack = null;

		for (int i = 0; i < size(); i++) {
			String s = (String)elementAt(i);
			for (int j = 0; j < errorCodes.size(); j++) {
				if ( (index = s.indexOf( (String)errorCodes.elementAt(j))) != -1) {
					if (errorStack == null) {
						errorStack = new DufMsgStack();
					}

					// found error..copy error message to buffer
					DufMsgRecord error = new DufMsgRecord(s.substring(index));

					errorStack.add(error);
					break;
				}
			}

		}

		return errorStack;
	}

	/** retrieve the data from the vector for simple results output */
	public String getSimpleResults() {
		// Only the first line. Throws when there are no results.
		return (String)elementAt(0);
	}

}
