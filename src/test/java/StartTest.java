import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JLabel;

import newInterface.ExitDLG;

import org.junit.Test;

/** Jobs 1, 2 and 18: start and log in, a wrong password, and quit. */
public class StartTest
{
	@Test
	public void logsInAndShowsTheStreamedLines() throws Exception
	{
		TestSupport oT = new TestSupport();
		TeleViewDoc oDoc = oT.login("ann lee", "Secret");
		assertEquals("<CONNECTCIC USERNAME=\"ann+lee\" PASSWORD=\"secret\">", oT.readLine("<"));
		assertTrue(TestSupport.all(oT.m_oApplet.getContentPane(), JLabel.class, l -> l.getIcon() != null).size() == 1);

		oT.send(TestSupport.line(1, 0, "Q.  Where were you?") + TestSupport.line(2, 5, "A.  At home."));
		TestSupport.waitFor(() -> oDoc.getDocLen() == 2 && oDoc.getCicLine(1).getText().equals("A.  At home."));
		assertEquals("Q.  Where were you?", oDoc.getCicLine(0).getText());
		assertEquals(1, oDoc.getCicLine(0).getLinePn());
		assertEquals(2, oDoc.getCicLine(1).getLinePn());
	}

	@Test
	public void aWrongPasswordSendsTheBrowserToInvalidPassword() throws Exception
	{
		TestSupport oT = new TestSupport();
		oT.login("ann", "wrong");
		oT.send("\u0002SP=FAIL\u0003");
		assertEquals("CLOSE", oT.readLine("CLOSE"));
		assertEquals("/invalidpassword.html", oT.m_aPages.get(0));
	}

	@Test
	public void quitAsksFirstAndYesEndsTheConnection() throws Exception
	{
		TestSupport oT = new TestSupport();
		TeleViewDoc oDoc = oT.login("ann", "secret");
		oT.send("\u0002MsetAsciiMode=\"true\"\u0003" + TestSupport.line(1, 0, "Q.  Where were you?"));
		TestSupport.waitFor(() -> oDoc.getDocLen() == 1);

		TestSupport.pressLater(TestSupport.menuItem(oDoc.m_oMainWin, "Quit"));
		ExitDLG oExit = TestSupport.showing(ExitDLG.class);
		assertTrue(TestSupport.all(oExit, JLabel.class, l -> l.getText().startsWith("Warning you may have unsaved data")).size() == 1);
		TestSupport.onEdt(() -> TestSupport.button(oExit, "No").doClick());
		TestSupport.onEdt(() -> { });
		assertTrue(oDoc.m_oMainWin.isVisible());
		assertTrue(oT.m_aPages.isEmpty());

		TestSupport.pressLater(TestSupport.menuItem(oDoc.m_oMainWin, "Quit"));
		ExitDLG oExit2 = TestSupport.showing(ExitDLG.class);
		assertFalse(oExit2 == oExit);
		TestSupport.onEdt(() -> TestSupport.button(oExit2, "Yes").doClick());
		assertEquals("CLOSE", oT.readLine("CLOSE"));
		assertEquals("/endconnection.html", oT.m_aPages.get(0));
	}
}
