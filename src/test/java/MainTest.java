/*
 * Runs Main.main end to end: with a pattern and two paths it must write the exact cyclic and plain
 * tables; with only two arguments it must print a message and create no file.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void writesCyclicAndPlainTables() throws Exception {
		File cyclic = new File(folder.getRoot(), "c.txt");
		File plain = new File(folder.getRoot(), "p.txt");
		Main.main(new String[] {"ATA", cyclic.getPath(), plain.getPath()});

		// Shared head, then one row per state with its targets on A, C, G, T: row 1 sends A to 1
		// and T to 2.
		String head = "0\n3 \n  A C G T\n0 1 0 0 0\n1 1 0 0 2\n2 3 0 0 0\n";
		// After a match the cyclic automaton goes on T as the initial state does; the plain DFA does not.
		assertEquals(head + "3 1 0 0 0\n", new String(Files.readAllBytes(cyclic.toPath())));
		assertEquals(head + "3 1 0 0 2\n", new String(Files.readAllBytes(plain.toPath())));
	}

	@Test
	public void wrongNumberOfArgumentsPrintsMessageAndWritesNoFile() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			Main.main(new String[] {"ATA", new File(folder.getRoot(), "c.txt").getPath()});
		} finally {
			// Restored in finally so a throwing call leaves later tests printing normally.
			System.setOut(out);
		}
		assertTrue(printed.toString().contains("requires three arguments"));
		assertEquals(0, folder.getRoot().list().length);
	}
}
