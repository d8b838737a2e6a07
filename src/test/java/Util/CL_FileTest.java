/*
 * Checks that extensions are lower-cased, taken after the last dot even past dotted folders, empty
 * after a trailing dot, and null without any dot.
 */
package Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;

import org.junit.Test;

public class CL_FileTest {

	@Test
	public void getExtension() {
		assertEquals("png", CL_File.getExtension(new File("PHOTO.PNG")));
		assertEquals("jpg", CL_File.getExtension(new File("/dir.x/a.b.jpg")));
		assertEquals("", CL_File.getExtension(new File("a.")));
		assertNull(CL_File.getExtension(new File("dir.x/notes")));
	}
}
