/*
 * Drives CL_Application through its dialogs from a background thread and reports what happens as
 * printed lines that CL_ApplicationTest parses. A daemon thread polls all windows every 50 ms,
 * handles each newly shown window once, answers folder choosers from args in order and confirms
 * messages, printing a line for each. A shutdown hook prints the splash state and progress bar
 * values that remain when the JVM exits.
 */
package Application;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import SplashScreen.CL_SplashScreen;

/**
 * Test helper: runs CL_Application.main in its own JVM, answers each folder chooser with the next
 * argument (a folder, or "cancel"), presses OK on messages, and prints what it sees.
 */
public class CL_Driver {

	public static void main(String[] args) {
		// Runs at JVM exit, so it reports the last splash bounds and the final progress value,
		// such as progress 6/6.
		Runtime.getRuntime().addShutdownHook(new Thread(() -> {
			for (Window w : Window.getWindows()) {
				JProgressBar pb = find(w, JProgressBar.class);
				if (w instanceof CL_SplashScreen) System.out.println("splash " + ((CL_SplashScreen)w).isUndecorated() + " " + w.getBounds());
				if (pb != null) System.out.println("progress " + pb.getValue() + "/" + pb.getMaximum());
			}
		}));
		Thread answer = new Thread(() -> {
			// An identity set compares windows by instance, so a window that stays showing is
			// answered only once.
			Set<Object> done = Collections.newSetFromMap(new IdentityHashMap<>());
			int next = 0;
			while (true) {
				for (Window w : Window.getWindows()) {
					if (!w.isShowing() || !done.add(w)) continue;
					// A modal dialog answered before its loop has begun stays blocked: let it settle first.
					try { Thread.sleep(500); } catch (InterruptedException e) { return; }
					JFileChooser fc = find(w, JFileChooser.class);
					JOptionPane op = find(w, JOptionPane.class);
					if (fc != null) {
						boolean splash = false;
						for (Window s : Window.getWindows()) splash |= s instanceof CL_SplashScreen && s.isShowing();
						System.out.println("chooser " + ((Dialog)w).getTitle() + "|" + fc.getApproveButtonText() + "|" + fc.isDirectorySelectionEnabled() + fc.isFileSelectionEnabled() + "|splash " + splash);
						// Arguments are used in the order choosers appear, one per chooser.
						String sAnswer = args[next++];
						// Selection changes go through the event thread, as Swing requires.
						SwingUtilities.invokeLater(() -> {
							if (sAnswer.equals("cancel")) fc.cancelSelection();
							else { fc.setSelectedFile(new File(sAnswer)); fc.approveSelection(); }
						});
					}
					else if (op != null) {
						System.out.println("message " + ((Dialog)w).getTitle() + "|" + op.getMessage());
						SwingUtilities.invokeLater(() -> op.setValue(JOptionPane.OK_OPTION));
					}
				}
				try { Thread.sleep(50); } catch (InterruptedException e) { return; }
			}
		});
		// As a daemon, this endless loop does not keep the JVM alive once the program has
		// finished.
		answer.setDaemon(true);
		answer.start();
		CL_Application.main(new String[0]);
	}

	/**
	 * Depth-first search that returns the first component, the given one included, that is an
	 * instance of type, or null when there is none.
	 */
	static <T> T find(Component c, Class<T> type) {
		if (type.isInstance(c)) return type.cast(c);
		if (c instanceof Container)
			for (Component child : ((Container)c).getComponents()) {
				T found = find(child, type);
				if (found != null) return found;
			}
		return null;
	}
}
