package Util;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

public class CL_OptionOpenPane {

	/**
	 * Shows the chooser for folders only, opening at current (null: the default folder).
	 * Returns the folder chosen, or null where the user cancels or closes it.
	 */
	public static File showOpenDialogDirectory(JFrame parent, JFileChooser chooser, String sTitle, String sApprove, File current) {
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		chooser.setDialogTitle(sTitle);
		chooser.setCurrentDirectory(current);
		if (chooser.showDialog(parent, sApprove) != JFileChooser.APPROVE_OPTION) return null;
		return chooser.getSelectedFile();
	}
}
