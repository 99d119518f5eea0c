import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.lang.reflect.Field;

import org.junit.Test;

/** Jobs 3 to 7: the realtime stream, as the reader thread feeds it to TeleViewDoc. */
public class StreamTest
{
	private static String[] texts(TeleViewDoc oDoc)
	{
		String[] aS = new String[oDoc.getDocLen()];
		for (int i = 0; i < aS.length; i++)
		{
			aS[i] = oDoc.getCicLine(i).getText();
		}
		return aS;
	}

	@Test
	public void linesTakeTheirNumberPageTimeCodeAndText() throws Exception
	{
		TeleViewDoc oDoc = TestSupport.document();
		TestSupport.feed(oDoc, "\u0002P\u00c8\u0000\u0003" + TestSupport.line(1, 0, "Q.  Where\u0007 were youx")
				+ "\u0002D\u0003?" + TestSupport.line(2, 5, "A.  Home.") + "\u0002P\u0010\u0001\u0003");

		assertEquals(2, oDoc.getDocLen());
		JCicLine oFirst = oDoc.getCicLine(0);
		assertEquals("Q.  Where were you?", oFirst.getText());
		assertEquals(1, oFirst.getLineNum());
		assertEquals(200, oFirst.getPageNum());
		assertEquals("09:30:00.01", TeleViewDoc.TCToStr(oFirst.getTC(), 4));
		assertEquals("A.  Home.", oDoc.getCicLine(1).getText());
		assertEquals("09:30:05.01", TeleViewDoc.TCToStr(oDoc.getCicLine(1).getTC(), 4));
		// a page change after the line began still reaches that line
		assertEquals(272, oDoc.getCicLine(1).getPageNum());
	}

	@Test
	public void aRefreshReplacesTheLinesOfItsTimeCodeRange() throws Exception
	{
		TeleViewDoc oDoc = TestSupport.document();
		TestSupport.feed(oDoc, TestSupport.line(1, 0, "zero") + TestSupport.line(2, 5, "five")
				+ TestSupport.line(3, 7, "seven") + TestSupport.line(4, 10, "ten") + TestSupport.line(5, 15, "fifteen"));
		TestSupport.feed(oDoc, "\u0002R\u0009\u001e\u0005\u0001\u0009\u001e\n\u0001\u0003"
				+ TestSupport.line(2, 5, "FIVE") + TestSupport.line(3, 7, "SEVEN") + "\u0002E\u0003");

		assertEquals("[zero, FIVE, SEVEN, ten, fifteen]", java.util.Arrays.toString(texts(oDoc)));

		// a range running past the last line replaces the lines to the end
		TestSupport.feed(oDoc, "\u0002R\u0009\u001e\n\u0001\u0009\u001e\u0010\u0001\u0003"
				+ TestSupport.line(4, 10, "TEN") + TestSupport.line(5, 15, "FIFTEEN") + "\u0002E\u0003");
		// a range before every line matches none, and its lines are dropped
		TestSupport.feed(oDoc, "\u0002R\u0008\u0000\u0000\u0001\u0008\u0000\u0001\u0001\u0003"
				+ TestSupport.line(9, 0, "EARLY") + "\u0002E\u0003");
		assertEquals("[zero, FIVE, SEVEN, TEN, FIFTEEN]", java.util.Arrays.toString(texts(oDoc)));
	}

	@Test
	public void searchAndReplaceChangesEveryLine() throws Exception
	{
		TeleViewDoc oDoc = TestSupport.document();
		TestSupport.feed(oDoc, TestSupport.line(1, 0, "Objection, your honor.") + TestSupport.line(2, 1, "No.")
				+ TestSupport.line(3, 2, "Yes, honor."));
		TestSupport.feed(oDoc, "\u0002G\u0005honor\u0006Honour\u0003");

		assertEquals("[Objection, your Honour., No., Yes, Honour.]", java.util.Arrays.toString(texts(oDoc)));
	}

	@Test
	public void textCommandsSetMarginColoursAndSaveAll() throws Exception
	{
		TeleViewDoc oDoc = TestSupport.document();
		CICTextPanel oPanel = oDoc.m_oMainWin.m_oTextPanel;
		TestSupport.feed(oDoc, "\u0002Mmargin=\"20\"\u0003");
		int iWide = oPanel.getFont().getSize();
		TestSupport.feed(oDoc, "\u0002Mmargin=\"80\"\u0003");
		assertTrue(oPanel.getFont().getSize() < iWide);

		assertFalse(TestSupport.menuItem(oDoc.m_oMainWin, "Save All").isEnabled());
		TestSupport.feed(oDoc, "\u0002MsetForgroundC=\"5\"\u0003\u0002MsetBackgroundC=\"12\"\u0003\u0002MsetCursorC=\"8\"\u0003"
				+ "\u0002MsetQLabC=\"9\"\u0003\u0002MsetALabC=\"10\"\u0003\u0002MsetSLabC=\"11\"\u0003\u0002MsetAsciiMode=\"true\"\u0003");
		assertEquals(Color.RED, oPanel.getFG());
		assertEquals(Color.BLUE, oPanel.getBG());
		assertEquals(Color.YELLOW, oPanel.getCursorCol());
		assertEquals(Color.GREEN, oPanel.getQLab());
		assertEquals(Color.MAGENTA, oPanel.getALab());
		assertEquals(Color.CYAN, oPanel.getSpeakerColor());
		assertTrue(TestSupport.menuItem(oDoc.m_oMainWin, "Save All").isEnabled());

		// a value without double quotes counts as empty: the fallback colour
		TestSupport.feed(oDoc, "\u0002MsetForgroundC=5\u0003");
		assertEquals(Color.BLACK, oPanel.getFG());
	}

	@Test
	public void demoModeDropsTextOnceItsTimeIsUp() throws Exception
	{
		TeleViewDoc oDoc = TestSupport.document();
		TestSupport.waitFor(() -> "Teleview Viewer Connected".equals(oDoc.m_oMainWin.getTitle()));
		TestSupport.feed(oDoc, "\u0002MsetDemoMode=\"true\"\u0003" + TestSupport.line(1, 0, "taken"));
		assertEquals("taken", oDoc.getCicLine(0).getText());

		Field oDeadline = TeleViewDoc.class.getDeclaredField("ml_demotime");
		oDeadline.setAccessible(true);
		oDeadline.setLong(oDoc, System.currentTimeMillis() - 1);
		TestSupport.feed(oDoc, " dropped" + TestSupport.line(2, 1, "dropped"));
		assertEquals(1, oDoc.getDocLen());
		assertEquals("taken", oDoc.getCicLine(0).getText());
		assertEquals("Demo time Expired", oDoc.m_oMainWin.getTitle());
	}

	@Test
	public void theMonitorPingsTheServerAndShowsTheConnection() throws Exception
	{
		TestSupport oT = new TestSupport();
		TeleViewDoc oDoc = oT.login("ann", "secret");
		oT.readLine("<CONNECTCIC");
		oT.send(TestSupport.line(1, 0, "Q.  Where were you?"));
		assertEquals("PING ", oT.readLine("PING"));
		// no bytes since that ping: the next check finds the connection gone
		assertEquals("PING ", oT.readLine("PING"));
		assertEquals("Disconnected", oDoc.m_oMainWin.getTitle());
		// answered once the monitor has cleared its flag, which it does just after the ping
		Thread.sleep(300);
		oT.send("\u0002Y\u0003");
		assertEquals("PING ", oT.readLine("PING"));
		assertEquals("Teleview Viewer Connected", oDoc.m_oMainWin.getTitle());
	}
}
