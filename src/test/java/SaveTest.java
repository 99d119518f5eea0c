import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JFileChooser;

import newInterface.FileExistsDLG;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Jobs 16 and 17: saving the transcript and the notes through the file chooser. */
public class SaveTest
{
	@Rule
	public TemporaryFolder m_oDir = new TemporaryFolder();

	/** Lines on page 7 with a mark on the first, a note on the second and the hot word "home". */
	private static TeleViewDoc document() throws Exception
	{
		TeleViewDoc oDoc = TestSupport.document();
		TestSupport.feed(oDoc, "\u0002MsetAsciiMode=\"true\"\u0003\u0002P\u0007\u0000\u0003"
				+ TestSupport.line(1, 0, "Q.  Where were you & <why>?") + TestSupport.line(2, 5, "A.  At home."));
		oDoc.setCursor(0);
		oDoc.toggleMark();
		oDoc.setNotes(1, "Ask about the sister & <i>why</i>");
		oDoc.m_oHotWords = new String[] { "home" };
		return oDoc;
	}

	/** Picks the menu entry (or toolbar button), then chooses oFile in the file chooser. */
	private static void save(javax.swing.AbstractButton oItem, File oFile) throws Exception
	{
		TestSupport.pressLater(oItem);
		JDialog oDlg = TestSupport.showing(JDialog.class);
		JFileChooser oChooser = TestSupport.all(oDlg.getContentPane(), JFileChooser.class, c -> true).get(0);
		TestSupport.onEdt(() -> {
			oChooser.setSelectedFile(oFile);
			oChooser.approveSelection();
		});
	}

	private static String read(File oFile) throws Exception
	{
		TestSupport.onEdt(() -> { });
		return new String(Files.readAllBytes(oFile.toPath()), "Cp1252");
	}

	private static final String NOTE = "0007/02 Time:09:30:05\r\n   A.  At home.\r\nNote:\r\nAsk about the sister & <i>why</i>\r\n";

	@Test
	public void saveAllHtmlWritesTheTranscriptAndNotes() throws Exception
	{
		TeleViewDoc oDoc = document();
		save(TestSupport.toolButton(oDoc.m_oMainWin, "Save"), new File(m_oDir.getRoot(), "day1"));
		String sHtml = read(new File(m_oDir.getRoot(), "day1.html"));
		assertTrue(sHtml.contains("[Mark]<a name=\"0Markloc\"></a></TD><TD>09:30:00</TD>"
				+ "<TD>Q.&nbsp;&nbsp;Where&nbsp;were&nbsp;you&nbsp;&amp;&nbsp;&lt;why&gt;?</TD>"));
		assertTrue(sHtml.contains("<a href=\"#1\">Note</a><a name=\"1loc\"></a></TD><TD>09:30:05</TD>"
				+ "<TD>A.&nbsp;&nbsp;At&nbsp;<font color=\"red\">home</font>.</TD>"));
		assertTrue(sHtml.contains("Notes</CENTER><HR><P style =\"font-family: sans-serif\"><STRONG ><a href=\"#1loc\">09:30:05</a>"
				+ " Note:&nbsp;</STRONG><a name=\"1\">Ask about the sister &amp; &lt;i&gt;why&lt;/i&gt;</a>"));
	}

	@Test
	public void saveAllAsciiWritesPagesLinesAndNotes() throws Exception
	{
		TeleViewDoc oDoc = document();
		save(TestSupport.menuItem(oDoc.m_oMainWin, "ASCII"), new File(m_oDir.getRoot(), "day1"));
		assertEquals("Page (    7)\r\n09:30:00.01   1 Q.  Where were you & <why>?\r\n09:30:05.01   2 A.  At home.\r\n"
				+ "\fNOTES \r\n" + NOTE, read(new File(m_oDir.getRoot(), "day1.txt")));
	}

	@Test
	public void saveNotesWritesTheNotesAlone() throws Exception
	{
		TeleViewDoc oDoc = document();
		save(TestSupport.menuItem(oDoc.m_oMainWin, "HTML notes"), new File(m_oDir.getRoot(), "notes.html"));
		assertEquals("<HR><P style =\"font-family: sans-serif\"><STRONG ><a href=\"#1loc\">09:30:05</a> Note:&nbsp;</STRONG>"
				+ "<a name=\"1\">Ask about the sister &amp; &lt;i&gt;why&lt;/i&gt;</a>\n<P>\r\n", read(new File(m_oDir.getRoot(), "notes.html")));
		save(TestSupport.menuItem(oDoc.m_oMainWin, "ASCII Notes"), new File(m_oDir.getRoot(), "notes"));
		assertEquals(NOTE, read(new File(m_oDir.getRoot(), "notes.txt")));
	}

	@Test
	public void anExistingFileIsOverwrittenOnlyOnYes() throws Exception
	{
		TeleViewDoc oDoc = document();
		File oFile = m_oDir.newFile("kept.txt");
		Files.write(oFile.toPath(), "old".getBytes());

		save(TestSupport.menuItem(oDoc.m_oMainWin, "ASCII"), oFile);
		FileExistsDLG oAsk = TestSupport.showing(FileExistsDLG.class);
		TestSupport.onEdt(() -> TestSupport.button(oAsk, "No").doClick());
		assertEquals("old", read(oFile));

		save(TestSupport.menuItem(oDoc.m_oMainWin, "ASCII"), oFile);
		FileExistsDLG oAsk2 = TestSupport.showing(FileExistsDLG.class);
		TestSupport.onEdt(() -> TestSupport.button(oAsk2, "Yes").doClick());
		assertTrue(read(oFile).startsWith("Page (    7)"));
	}
}
