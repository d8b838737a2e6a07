package SplashScreen;

import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

public class CL_AsyncImageLoader extends Thread {

	private CL_SplashScreen splash;

	public CL_AsyncImageLoader(CL_SplashScreen splash) {
		this.splash = splash;
	}

	/**
	 * Loads the splash picture from the classpath, then shows it in the splash at its own size.
	 */
	@Override
	public void run() {
		try {
			BufferedImage image = ImageIO.read(CL_AsyncImageLoader.class.getResource("/SplashScreen/splash.png"));
			SwingUtilities.invokeLater(() -> {
				splash.add(new JLabel(new ImageIcon(image)));
				splash.positionAtCenter(image.getWidth(), image.getHeight());
				splash.validate();
			});
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
