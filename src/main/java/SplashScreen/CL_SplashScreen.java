package SplashScreen;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JFrame;

public class CL_SplashScreen extends JFrame {

	private static final long serialVersionUID = 1L;

	/**
	 * Gives the window this size and puts it in the middle of the screen.
	 */
	public void positionAtCenter(int width, int height) {
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		setBounds((screen.width-width)/2, (screen.height-height)/2, width, height);
	}
}
