/*
 * Shows a splash screen while an image loader runs, then asks up to three times for a folder and
 * converts each visible bmp, jpg, gif or png file in it into all four formats. The results go into
 * OUT_BMP, OUT_JPG, OUT_GIF and OUT_PNG subfolders of that folder. BMP files are read with image4j
 * and the rest with ImageIO. Images with alpha or samples wider than 8 bits are first redrawn onto
 * an opaque RGB image by makeTranslucentToWhite, which maps each pixel through cvt. A progress
 * dialog tracks the batch, and the first IOException stops it and reports the file name.
 */
package Application;

import SplashScreen.CL_AsyncImageLoader;
import SplashScreen.CL_SplashScreen;

import Util.CL_File;
import Util.CL_OptionOpenPane;

import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.Random;

import javax.imageio.ImageIO;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;

import net.sf.image4j.codec.bmp.BMPDecoder;
import net.sf.image4j.codec.bmp.BMPEncoder;

public class CL_Application {
	
	/**
	 * Chosen folder; it starts null so the prompt loop runs, and each retry passes the current
	 * value back to the dialog.
	 */
	private static File file = null;
	
	// Lang & Style
	public static String m_sLang = "FRA";
	public static String m_sStyle = null;
	
	/**
	 * Read once, when the class loads, from the working directory of the JVM.
	 */
	public static String DEFAULT_JAR = System.getProperty("user.dir");
	
	/********/
	/* MAIN */
	/********/
	
	public static void main(String[] args) {
		
		// Splash screen
		CL_SplashScreen splash = new CL_SplashScreen();
		splash.setUndecorated(true);
		splash.positionAtCenter(1,1);
		splash.setVisible(true);
		
		// Load content
		CL_AsyncImageLoader loader = new CL_AsyncImageLoader(splash);
		loader.start();
		
		// Delay
		try {
			// A fixed three-second pause, whether or not the loader has finished; an interruption
			// only prints the trace and goes on.
			Thread.sleep(3000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		// Remove splash screen
		splash.setVisible(false);
		
		// Display a ads (10% )
		Random random = new Random();
		// nextInt(10) is 0 for one of its ten values, and the Desktop check runs only after that
		// draw succeeds; any failure to browse is printed and ignored.
		if (random.nextInt(10)==0 && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)){
			try {
				Desktop.getDesktop().browse(new URI("https://redirections.example/redirections.aspx?SOFTWARE=T4"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		random = null;
		
		// Stops at the first non-null choice or after three tries; if every try returns null, the
		// program goes straight to exit.
		for (int iTrys = 0; file==null && iTrys<3; iTrys++) {
			file = CL_OptionOpenPane.showOpenDialogDirectory(
					null,
					new JFileChooser(),
					"IMAGES (*.bmp, *.jpg, *.gif, *.png)",
					"OK",
					file);	
		}
		
		if(file!=null) {
			
			File[] files = file.listFiles();
			// Each path ends with a separator so a file name can be appended directly; mkdirs runs
			// only when the folder is absent.
			String sOUTPath_BMP = file.getPath()+File.separator+"OUT_BMP"+File.separator;
			if(!new File(sOUTPath_BMP).exists())new File(sOUTPath_BMP).mkdirs();
			String sOUTPath_JPG = file.getPath()+File.separator+"OUT_JPG"+File.separator;
			if(!new File(sOUTPath_JPG).exists())new File(sOUTPath_JPG).mkdirs();
			String sOUTPath_GIF = file.getPath()+File.separator+"OUT_GIF"+File.separator;
			if(!new File(sOUTPath_GIF).exists())new File(sOUTPath_GIF).mkdirs();
			String sOUTPath_PNG = file.getPath()+File.separator+"OUT_PNG"+File.separator;
			if(!new File(sOUTPath_PNG).exists())new File(sOUTPath_PNG).mkdirs();
			
			String sFilename = "";
			try {
				
				JDialog dialog = new JDialog();
				dialog.setTitle("ChangeFormatOfImages");
				dialog.addWindowListener(new WindowAdapter() {
					@Override
					public void windowClosing(WindowEvent e) {
						// Closing the progress dialog ends the whole process, even in the middle
						// of a batch.
						System.exit(0);
					}
				});
				JProgressBar pb = new JProgressBar(JProgressBar.HORIZONTAL);
				
				// This counting pass must apply exactly the same filters as the conversion loop,
				// so that the bar's maximum equals the number of files converted and the bar ends
				// full.
				int count = 0;
				for(int i=0;i<files.length;i++){
					if(files[i].isHidden()) continue;
					if(!files[i].isFile()) continue;
					if(CL_File.getExtension(files[i])==null) continue;
			        if(!(CL_File.getExtension(files[i]).equals("bmp") ||  
			           CL_File.getExtension(files[i]).equals("jpg") || 
			           CL_File.getExtension(files[i]).equals("gif") || 
			           CL_File.getExtension(files[i]).equals("png")))continue;
			        
					count++;
				}
				pb.setMaximum(count);
				pb.setPreferredSize(new Dimension(200,30));
				dialog.add(pb);
				dialog.pack();
				dialog.setResizable(false);
				dialog.setLocationRelativeTo(null);			
				dialog.setVisible(true);
		        
				for(int i=0;i<files.length;i++){
					if(files[i].isHidden()) continue;
					if(!files[i].isFile()) continue;
					if(CL_File.getExtension(files[i])==null) continue;
			        if(!(CL_File.getExtension(files[i]).equals("bmp") ||  
			           CL_File.getExtension(files[i]).equals("jpg") || 
			           CL_File.getExtension(files[i]).equals("gif") || 
			           CL_File.getExtension(files[i]).equals("png")))continue;
					
			        pb.setValue(pb.getValue()+1);
		            // Forces an immediate paint, because this loop keeps the current thread busy
		            // until the batch ends.
		            pb.update(pb.getGraphics());
			        
			        sFilename = files[i].getName();
			        
			    	BufferedImage image = null;
			    	// The lower-cased path is tested, so a name ending in .BMP is also sent to the
			    	// BMP decoder.
			    	if (files[i].getPath().toLowerCase().endsWith(".bmp")) {
			    		image = BMPDecoder.read(files[i]);
			    	}
			    	else {
			    		image = ImageIO.read(files[i]);
			    	}
			    	// ImageIO.read returns null when no reader fits; throwing here turns that into
			    	// the batch-stopping error dialog.
			    	if (image == null) throw new IOException("No reader for this image format");
			    	// Alpha, and samples wider than 8 bits (16-bit PNG), are flattened once, before any
			    	// write, so all four encoders receive the same opaque 8-bit image.
			    	if (hasAlpha(image) || image.getSampleModel().getSampleSize(0) > 8) {
			    		image = makeTranslucentToWhite(image);
			    	}
			    	
			        // The base name keeps its dot: for cat.png, 7 minus the 3 letters of png
			        // leaves cat., which becomes cat.bmp; a file is also rewritten into its own
			        // format.
			        BMPEncoder.write(image, new File(sOUTPath_BMP+files[i].getName().substring(0, files[i].getName().length()-CL_File.getExtension(files[i]).length())+"bmp"));
			        ImageIO.write(image, "jpg", new File(sOUTPath_JPG+files[i].getName().substring(0, files[i].getName().length()-CL_File.getExtension(files[i]).length())+"jpg"));
			        ImageIO.write(image, "gif", new File(sOUTPath_GIF+files[i].getName().substring(0, files[i].getName().length()-CL_File.getExtension(files[i]).length())+"gif"));
			        ImageIO.write(image, "png", new File(sOUTPath_PNG+files[i].getName().substring(0, files[i].getName().length()-CL_File.getExtension(files[i]).length())+"png"));
				}
				
				// Reached only when every file converted; after an error the dialog stays up until
				// exit.
				dialog.setVisible(false);
				
			} 
			catch(IOException e) {
				// sFilename holds the last file that reached the name assignment, or is empty if
				// the error came before the first one.
				JOptionPane.showMessageDialog(
						null, 
						"[" + sFilename + "]" + e.getMessage(), 
						"ChangeFormatOfImages",
						JOptionPane.ERROR_MESSAGE);
			}
		}
		
		System.exit(0);
	}
	
	/******************/
	/* Transparencity */
	/******************/
	
	public static boolean hasAlpha(Image image) {
	    // A null image counts as having no alpha.
	    if (image == null) {
	        return false;
	    }
	    if (image instanceof BufferedImage) {
	        return ((BufferedImage)image).getColorModel().hasAlpha();
	    }
	    // For other Image types, only the pixel at (0,0) is grabbed, with forceRGB false, so the
	    // image's own colour model is reported; an interruption is ignored.
	    PixelGrabber pg = new PixelGrabber(image, 0, 0, 1, 1, false);
	    try {
	        pg.grabPixels();
	    } catch (InterruptedException e) {
	    }
	    return pg.getColorModel().hasAlpha();
	}
	
	/**
	 * Only a pixel whose alpha is 0 turns white, whatever colour it hides; any other pixel
	 * keeps its colour, and the RGB target drops its alpha, so 0x80FF0000 is written as plain red
	 * 0xFF0000.
	 */
	public static int cvt( int ARGB ) {
		// The unsigned shift leaves the alpha byte, 0 to 255; 0x00123456 has alpha 0 and becomes
		// white, 0xFFFFFFFF.
		if( (ARGB >>> 24) == 0 )
			return Color.white.getRGB();
		else 
			return ARGB;		
	}
	public static BufferedImage makeTranslucentToWhite( BufferedImage source ) {
		
	    // TYPE_INT_RGB holds no alpha and 8 bits per channel, and getRGB returns default sRGB
	    // values, so 16-bit samples are narrowed here.
	    BufferedImage biNew = new BufferedImage( source.getWidth(), source.getHeight(), BufferedImage.TYPE_INT_RGB );
	    // Copies pixel by pixel through getRGB and setRGB, a column at a time.
	    for( int x = 0; x < source.getWidth(); x++ ) 
	      for( int y = 0; y < source.getHeight(); y++ )
	        biNew.setRGB( x, y, cvt( source.getRGB( x, y ) ) );
	    return biNew;
	}
}
