/*
 * Exercises the picture converter end to end by launching CL_Driver in a child JVM and checking
 * the lines it prints, and also calls two static helpers of CL_Application directly. Each
 * end-to-end test passes run the folder answers in the order choosers appear, then matches
 * chooser, message, splash and progress lines and the final exit code. Picture fixtures are
 * written into a JUnit temporary folder, which is also the child's home folder, so each test
 * starts with no earlier output.
 */
package Application;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.DirectColorModel;
import java.awt.image.MemoryImageSource;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import net.sf.image4j.codec.bmp.BMPDecoder;
import net.sf.image4j.codec.bmp.BMPEncoder;

public class CL_ApplicationTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Runs the program in a JVM of its own through CL_Driver; returns what it printed, exit code last. */
	private List<String> run(String... answers) throws Exception {
		// The child reuses the current java binary and classpath, so it sees the same classes, and
		// its home folder is the temporary root, where the first test looks for stray OUT_
		// entries.
		List<String> cmd = new java.util.ArrayList<>(Arrays.asList(
				System.getProperty("java.home") + "/bin/java", "-Duser.home=" + tmp.getRoot(),
				"-cp", System.getProperty("java.class.path"), "Application.CL_Driver"));
		cmd.addAll(Arrays.asList(answers));
		File printed = tmp.newFile();
		// Standard error goes straight to the test's console, while standard output goes to a file
		// that is read back after the child ends.
		Process p = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.INHERIT).redirectOutput(printed).start();
		boolean bEnded = p.waitFor(60, TimeUnit.SECONDS);
		// The process is killed even after a normal end and then awaited, so exitValue below
		// cannot throw for a child still running after the 60-second timeout.
		p.destroyForcibly().waitFor();
		List<String> out = new java.util.ArrayList<>(Files.readAllLines(printed.toPath()));
		// Checked only after the output is read, so a hang failure shows what was printed before
		// it.
		assertTrue("the program ends by itself: " + out, bEnded);
		out.add("exit " + p.exitValue());
		return out;
	}

	@Test
	public void startShowsCentredSplashThenChooserAndThreeCancelsEndWithNothingWritten() throws Exception {
		List<String> out = run("cancel", "cancel", "cancel");
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		// The splash is expected undecorated, 400 by 250 and centred: on a 1920 by 1080 screen
		// that gives x=760, y=415.
		assertTrue(out.toString(), out.contains("splash true java.awt.Rectangle[x=" + (screen.width-400)/2
				+ ",y=" + (screen.height-250)/2 + ",width=400,height=250]"));
		// Fields are title, approve text, the directory and file selection flags, then whether a
		// splash was showing; true then false means folders only, and the splash must be gone once
		// the chooser opens.
		String sChooser = "chooser IMAGES (*.bmp, *.jpg, *.gif, *.png)|OK|truefalse|splash false";
		// Three cancels mean three choosers in a row before the program exits with status 0.
		assertEquals(Arrays.asList(sChooser, sChooser, sChooser), out.subList(0, 3));
		assertEquals("exit 0", out.get(out.size()-1));
		assertArrayEquals(new String[0], tmp.getRoot().list((dir, sName) -> sName.startsWith("OUT_")));
	}

	@Test
	public void convertsEachPictureIntoAllFourFormats() throws Exception {
		File dir = tmp.newFolder("pics");
		// Pixel (12,12) of this fresh ARGB image stays fully transparent, and the loop below
		// expects it to come out white in every format.
		BufferedImage argb = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
		argb.setRGB(1, 1, 0xFFFF0000);
		ImageIO.write(argb, "png", new File(dir, "a.png"));
		BufferedImage rgb = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
		rgb.setRGB(1, 1, 0xFF0000);
		ImageIO.write(rgb, "jpg", new File(dir, "b.jpg"));
		ImageIO.write(rgb, "gif", new File(dir, "c.gif"));
		BMPEncoder.write(rgb, new File(dir, "d.bmp"));
		// The upper-case extension must still be picked up, while the hidden .h.png, notes.txt and
		// the sub folder must be skipped, leaving six pictures.
		ImageIO.write(rgb, "png", new File(dir, "E.PNG"));
		ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_USHORT_GRAY), "png", new File(dir, "f.png"));
		ImageIO.write(rgb, "png", new File(dir, ".h.png"));
		Files.writeString(new File(dir, "notes.txt").toPath(), "notes");
		new File(dir, "sub").mkdir();

		List<String> out = run(dir.getPath());
		assertTrue(out.toString(), out.contains("progress 6/6"));
		assertEquals("exit 0", out.get(out.size()-1));
		for (String sExt : new String[] {"bmp", "jpg", "gif", "png"}) {
			String[] names = new File(dir, "OUT_" + sExt.toUpperCase()).list();
			Arrays.sort(names);
			// Sorting puts E first because upper-case letters come before lower-case ones in
			// String order.
			assertArrayEquals(new String[] {"E."+sExt, "a."+sExt, "b."+sExt, "c."+sExt, "d."+sExt, "f."+sExt}, names);
			File a = new File(dir, "OUT_" + sExt.toUpperCase() + "/a." + sExt);
			// BMP output is read back with image4j, the same library that wrote d.bmp.
			BufferedImage image = sExt.equals("bmp") ? BMPDecoder.read(a) : ImageIO.read(a);
			// The mask keeps the top four bits of each channel, so lossy JPEG output and GIF
			// palette colours still pass when near white.
			assertEquals(sExt, 0xF0F0F0, image.getRGB(12, 12) & 0xF0F0F0);
		}
	}

	@Test
	public void readErrorShowsFileAndReason() throws Exception {
		File dir = tmp.newFolder("bad");
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(50, 50, BufferedImage.TYPE_INT_RGB), "png", png);
		// Only the first half of a valid PNG is kept, so reading fails partway through.
		Files.write(new File(dir, "broken.png").toPath(), Arrays.copyOf(png.toByteArray(), png.size()/2));

		List<String> out = run(dir.getPath());
		assertTrue(out.toString(), out.get(1).startsWith("message ChangeFormatOfImages|[broken.png]"));
		assertEquals("exit 0", out.get(out.size()-1));

		File unknown = tmp.newFolder("unknown");
		// A .png name over plain text covers the case where no reader recognises the content.
		Files.writeString(new File(unknown, "text.png").toPath(), "not a picture");
		out = run(unknown.getPath());
		assertEquals("message ChangeFormatOfImages|[text.png]No reader for this image format", out.get(1));
		assertEquals("exit 0", out.get(out.size()-1));
	}

	@Test
	public void hasAlpha() {
		assertFalse(CL_Application.hasAlpha(null));
		int[] pixels = {0};
		// A 24-bit DirectColorModel with only RGB masks has no alpha, so this image must count as
		// opaque.
		Image opaque = Toolkit.getDefaultToolkit().createImage(new MemoryImageSource(1, 1, new DirectColorModel(24, 0xFF0000, 0xFF00, 0xFF), pixels, 0, 1));
		// With no colour model given, MemoryImageSource uses the default ARGB model, which has
		// alpha.
		Image translucent = Toolkit.getDefaultToolkit().createImage(new MemoryImageSource(1, 1, pixels, 0, 1));
		assertFalse(CL_Application.hasAlpha(opaque));
		assertTrue(CL_Application.hasAlpha(translucent));
	}

	@Test
	public void makeTranslucentToWhiteTurnsOnlyFullyTransparentWhite() {
		BufferedImage source = new BufferedImage(3, 1, BufferedImage.TYPE_INT_ARGB);
		// Half-transparent red must keep its colour and become opaque, while the fully transparent
		// pixels at x 0 and 2 must turn white.
		source.setRGB(1, 0, 0x80FF0000);
		source.setRGB(2, 0, 0x00FF0000);
		BufferedImage flat = CL_Application.makeTranslucentToWhite(source);
		assertFalse(flat.getColorModel().hasAlpha());
		assertEquals(0xFFFFFFFF, flat.getRGB(0, 0));
		assertEquals(0xFFFF0000, flat.getRGB(1, 0));
		assertEquals(0xFFFFFFFF, flat.getRGB(2, 0));
	}
}
