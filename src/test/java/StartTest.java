import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Window;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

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
		// the MD5 hash of the password as typed, not the password itself
		assertEquals("<CONNECTCIC USERNAME=\"ann+lee\" PASSWORD=\"1e6947ac7fb3a9529a9726eb692c8cc5\">", oT.readLine("<"));
		// init returns to the browser once the client is connected
		oT.m_tInit.join(15000);
		assertFalse(oT.m_tInit.isAlive());
		assertTrue(TestSupport.all(oT.m_oApplet.getContentPane(), JLabel.class, l -> l.getIcon() != null).size() == 1);

		oT.send(TestSupport.line(1, 0, "Q.  Where were you?") + TestSupport.line(2, 5, "A.  At home."));
		TestSupport.waitFor(() -> oDoc.getDocLen() == 2 && oDoc.getCicLine(1).getText().equals("A.  At home."));
		assertEquals("Q.  Where were you?", oDoc.getCicLine(0).getText());
		assertEquals(1, oDoc.getCicLine(0).getLineNum());
		assertEquals(2, oDoc.getCicLine(1).getLineNum());
	}

	@Test
	public void mainConnectsAndShowsTheStreamWithoutAnApplet() throws Exception
	{
		TestSupport oT = new TestSupport();
		List<Window> aBefore = Arrays.asList(Window.getWindows());
		String sPort = String.valueOf(oT.m_oServer.getLocalPort());
		oT.start(() -> {
			try
			{
				CICComClient.main(new String[] { "localhost", sPort });
			}
			catch (Exception e)
			{
				throw new RuntimeException(e);
			}
		}, "ann", "secret");
		assertEquals("<CONNECTCIC USERNAME=\"ann\" PASSWORD=\"5ebe2294ecd0e0f08eab7690d2a6ee69\">", oT.readLine("<"));

		oT.send(TestSupport.line(1, 0, "Q.  Where were you?"));
		Field oDocField = jMainWin.class.getDeclaredField("m_oTvd");
		oDocField.setAccessible(true);
		for (Window oW : Window.getWindows())
		{
			if (oW instanceof jMainWin && !aBefore.contains(oW))
			{
				TeleViewDoc oDoc = (TeleViewDoc) oDocField.get(oW);
				TestSupport.waitFor(() -> oDoc.getDocLen() == 1 && oDoc.getCicLine(0).getText().equals("Q.  Where were you?"));
				return;
			}
		}
		fail("no main window");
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
