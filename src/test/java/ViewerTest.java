/*
 * Drives the viewer's menus, toolbar, mouse and dialogs on a streamed document, and checks the
 * cursor, scroll position, view flags, marks, notes, search, hot words, display settings and
 * chat-back. Each test builds its own document through document() or logs in through TestSupport.
 * Entries that open a dialog which blocks until closed are pressed with pressLater, and the dialog
 * is then found with showing; the others are pressed with click, which waits on the EDT. Dialog
 * fields are set and buttons pressed inside onEdt, and an empty onEdt call lets queued events run
 * before an assertion.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JScrollBar;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolBar;

import org.junit.Test;

/** Jobs 8 to 15: the viewer's menus, toolbar and dialogs on a streamed document. */
public class ViewerTest
{
	/**
	 * One streamed line per string, numbered from 1, with lines i and i+60 sharing a time-code
	 * second; an empty argument list gives a document with no lines.
	 */
	private static TeleViewDoc document(String... aText) throws Exception
	{
		TeleViewDoc oDoc = TestSupport.document();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < aText.length; i++)
		{
			sb.append(TestSupport.line(i + 1, i % 60, aText[i]));
		}
		TestSupport.feed(oDoc, sb.toString());
		// onEdt waits for this refresh to finish, so the view and the scroll bar are up to date
		// before the test reads them.
		TestSupport.onEdt(() -> oDoc.refreshDisplay());
		return oDoc;
	}

	@Test
	public void moveMenuMovesTheCursorAndTheView() throws Exception
	{
		String[] aText = new String[100];
		java.util.Arrays.fill(aText, "Q.  And then?");
		TeleViewDoc oDoc = document(aText);
		jMainWin oWin = oDoc.m_oMainWin;
		// The first vertical scroll bar under the content pane is the one the moves below are
		// measured on.
		JScrollBar oBar = TestSupport.all(oWin.getContentPane(), JScrollBar.class, b -> b.getOrientation() == JScrollBar.VERTICAL).get(0);
		// The cursor has followed the stream to the last of the 100 lines.
		assertEquals(99, oDoc.getCursor());

		// from follow mode
		int iTop = oBar.getValue();
		// PageUp moves the view by the visible amount less two lines: with 20 lines visible, the
		// scroll value drops by 18.
		int iPage = oBar.getVisibleAmount() - 2;
		TestSupport.click(oWin, "PageUp");
		assertEquals(iTop - iPage, oBar.getValue());
		assertFalse(oWin.m_oTextPanel.getFollowMode());
		TestSupport.click(oWin, "PageDown");
		assertEquals(iTop, oBar.getValue());

		TestSupport.click(oWin, "Line Up");
		TestSupport.click(oWin, "Line Up");
		TestSupport.click(oWin, "Line Down");
		// From 99, two lines up and one down leaves the cursor one above the last line.
		assertEquals(98, oDoc.getCursor());

		TestSupport.click(oWin, "Follow");
		assertTrue(oWin.m_oTextPanel.getFollowMode());
		// Follow puts the cursor back on the last line as well as turning follow mode on.
		assertEquals(99, oDoc.getCursor());
	}

	@Test
	public void viewMenuShowsColumnsAndTheToolbar() throws Exception
	{
		TeleViewDoc oDoc = document("Q.  Where were you?");
		jMainWin oWin = oDoc.m_oMainWin;
		// the form's own constructor, with no document, builds an empty frame
		TestSupport.onEdt(() -> new jMainWin());
		TestSupport.click(oWin, "View Line Number");
		TestSupport.click(oWin, "View Timecodes");
		TestSupport.click(oWin, "View Marks and Notes");
		assertTrue(oDoc.getViewLn() && oDoc.getViewTC() && oDoc.getViewMarks());
		// A second click on the same entry turns its column off, so each view entry is a toggle.
		TestSupport.click(oWin, "View Timecodes");
		assertFalse(oDoc.getViewTC());

		JToolBar oTools = TestSupport.all(oWin.getContentPane(), JToolBar.class, t -> true).get(0);
		// The Toolbar entry hides and shows the whole toolbar component rather than its buttons.
		TestSupport.click(oWin, "Toolbar");
		assertFalse(oTools.isVisible());
		TestSupport.click(oWin, "Toolbar");
		assertTrue(oTools.isVisible());
	}

	@Test
	public void markTogglesTheCursorLinesMark() throws Exception
	{
		TeleViewDoc oDoc = document();
		jMainWin oWin = oDoc.m_oMainWin;
		// before any line arrives there is nothing to mark or note
		TestSupport.click(oWin, "Mark");
		TestSupport.click(oWin, "Notes");
		TestSupport.feed(oDoc, TestSupport.line(1, 0, "Q.  Where were you?") + TestSupport.line(2, 1, "A.  At home."));
		TestSupport.onEdt(() -> oDoc.refreshDisplay());
		TestSupport.click(oWin, "Line Up");
		TestSupport.click(oWin, "Mark");
		assertTrue(oDoc.getCicLine(0).isMarked());
		assertFalse(oDoc.getCicLine(1).isMarked());
		// Marking a line also turns the marks column on and selects its menu entry.
		assertTrue(oDoc.getViewMarks());
		assertTrue(TestSupport.menuItem(oWin, "View Marks and Notes").isSelected());
		// The toolbar button tooltip names the space bar, and it toggles the same mark off again.
		TestSupport.onEdt(() -> TestSupport.toolButton(oWin, "Mark <Spacebar>").doClick());
		assertFalse(oDoc.getCicLine(0).isMarked());

		// a click below the last line puts the cursor on it, and a second click marks it
		CICTextPanel oPanel = oWin.m_oTextPanel;
		for (int i = 0; i < 2; i++)
		{
			TestSupport.onEdt(() -> oPanel.dispatchEvent(new MouseEvent(oPanel, MouseEvent.MOUSE_PRESSED, 0, 0, 10,
					oPanel.getHeight() - 5, 1, false, MouseEvent.BUTTON1)));
		}
		assertEquals(1, oDoc.getCursor());
		assertTrue(oDoc.getCicLine(1).isMarked());
	}

	@Test
	public void notesAreStoredOnTheCursorLineOnOk() throws Exception
	{
		TeleViewDoc oDoc = document("Q.  Where were you?", "A.  At home.");
		jMainWin oWin = oDoc.m_oMainWin;
		TestSupport.click(oWin, "Line Up");
		// click waits through invokeAndWait, which would not return while a modal Notes dialog is
		// open, so the press is queued instead.
		TestSupport.pressLater(TestSupport.menuItem(oWin, "Notes"));
		MakeNotesDLG oDlg = TestSupport.showing(MakeNotesDLG.class);
		TestSupport.onEdt(() -> {
			TestSupport.all(oDlg, JTextArea.class, a -> true).get(0).setText("Ask about the sister");
			TestSupport.button(oDlg, "Ok").doClick();
		});
		// The note is stored once Ok's handler has run, and Save Notes becomes enabled only after
		// a note exists.
		TestSupport.waitFor(() -> oDoc.getCicLine(0).hasNotes());
		assertEquals("Ask about the sister", oDoc.getCicLine(0).getNotes());
		TestSupport.waitFor(() -> TestSupport.menuItem(oWin, "Save Notes").isEnabled());

		TestSupport.click(oWin, "Line Down");
		TestSupport.pressLater(TestSupport.menuItem(oWin, "Notes"));
		MakeNotesDLG oDlg2 = TestSupport.showing(MakeNotesDLG.class);
		TestSupport.onEdt(() -> {
			TestSupport.all(oDlg2, JTextArea.class, a -> true).get(0).setText("dropped");
			TestSupport.button(oDlg2, "Cancel").doClick();
		});
		// Lets Cancel's events finish, then checks that the typed text was thrown away.
		TestSupport.onEdt(() -> { });
		assertNull(oDoc.getCicLine(1).getNotes());
	}

	@Test
	public void findMovesToTheNextMatchingLine() throws Exception
	{
		TeleViewDoc oDoc = document("Objection, your honor.", "Q.  Where were you?", "A.  At home, objection noted.", "Q.  And then?");
		TestSupport.pressLater(TestSupport.menuItem(oDoc.m_oMainWin, "Find"));
		jFindDlgTV oDlg = TestSupport.showing(jFindDlgTV.class);
		JTextField oText = TestSupport.all(oDlg, JTextField.class, f -> true).get(0);

		TestSupport.onEdt(() -> {
			oText.setText("objection");
			TestSupport.button(oDlg, "Find Next").doClick();
		});
		assertEquals(2, oDoc.getCursor());
		assertEquals("\"objection\" = found", oDlg.getTitle());
		// up again: the match at the very start of the first line
		TestSupport.onEdt(() -> TestSupport.button(oDlg, "Find Next").doClick());
		assertEquals(0, oDoc.getCursor());
		assertFalse(oDoc.m_oMainWin.m_oTextPanel.getFollowMode());

		TestSupport.onEdt(() -> {
			TestSupport.button(oDlg, "Down").doClick();
			TestSupport.button(oDlg, "Match Case").doClick();
			oText.setText("Objection");
			TestSupport.button(oDlg, "Find Next").doClick();
		});
		assertEquals("\"Objection\" = not found", oDlg.getTitle());
		assertEquals(0, oDoc.getCursor());
		TestSupport.onEdt(() -> {
			oText.setText("Where");
			TestSupport.button(oDlg, "Find Next").doClick();
		});
		assertEquals(1, oDoc.getCursor());

		TestSupport.onEdt(() -> {
			oText.setText("");
			TestSupport.button(oDlg, "Find Next").doClick();
		});
		// An empty search text counts as not found and leaves the cursor where it was.
		assertEquals("\"\" = not found", oDlg.getTitle());
		assertEquals(1, oDoc.getCursor());
		TestSupport.onEdt(() -> TestSupport.button(oDlg, "Cancel").doClick());
	}

	@Test
	public void hotWordsAreAddedAndRemoved() throws Exception
	{
		TeleViewDoc oDoc = document("Objection, your honor.");
		TestSupport.click(oDoc.m_oMainWin, "Hot Words");
		HotWordsDLG oDlg = TestSupport.showing(HotWordsDLG.class);
		JTextField oWord = TestSupport.all(oDlg, JTextField.class, f -> true).get(0);
		@SuppressWarnings("unchecked")
		JList<Object> oList = TestSupport.all(oDlg, JList.class, l -> true).get(0);
		TestSupport.onEdt(() -> {
			oWord.setText("honor");
			// setText sends no key event, so a release of the last letter is dispatched as typing
			// would send it.
			oWord.dispatchEvent(new KeyEvent(oWord, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_R, 'r'));
			TestSupport.button(oDlg, "Add").doClick();
		});
		// Add stores the word in the document's hot-word array and in the dialog's list together,
		// and Remove below empties both.
		assertEquals("honor", oDoc.m_oHotWords[0]);
		assertEquals("honor", oList.getModel().getElementAt(0));

		TestSupport.onEdt(() -> {
			oList.setSelectedIndex(0);
			TestSupport.button(oDlg, "Remove").doClick();
		});
		assertEquals(0, oDoc.m_oHotWords.length);
		assertEquals(0, oList.getModel().getSize());
		TestSupport.onEdt(() -> TestSupport.button(oDlg, "Close").doClick());
	}

	@Test
	public void displaySettingsApplyOnOkOnly() throws Exception
	{
		TeleViewDoc oDoc = document("Q.  Where were you?");
		CICTextPanel oPanel = oDoc.m_oMainWin.m_oTextPanel;
		TestSupport.pressLater(TestSupport.menuItem(oDoc.m_oMainWin, "Font Settings"));
		DisplaySettingsDLG oDlg = TestSupport.showing(DisplaySettingsDLG.class);
		TestSupport.onEdt(() -> {
			// the first combo is the text colour, the fourth the line spacing; the third list the size
			TestSupport.all(oDlg, JComboBox.class, c -> true).get(0).setSelectedIndex(5);
			TestSupport.all(oDlg, JComboBox.class, c -> true).get(3).setSelectedIndex(2);
			TestSupport.all(oDlg, JList.class, l -> true).get(2).setSelectedValue("24", false);
			TestSupport.button(oDlg, "Ok").doClick();
		});
		TestSupport.onEdt(() -> { });
		assertEquals(Color.RED, oPanel.getFG());
		assertEquals(24, oPanel.getFont().getSize());
		assertEquals(2.0f, oPanel.getLnSpacing(), 0);

		TestSupport.pressLater(TestSupport.menuItem(oDoc.m_oMainWin, "Font Settings"));
		DisplaySettingsDLG oDlg2 = TestSupport.showing(DisplaySettingsDLG.class);
		// A one-element array lets the EDT lambda pass the reopened dialog's spacing index back to
		// the test thread.
		int[] aSpacing = new int[1];
		TestSupport.onEdt(() -> {
			aSpacing[0] = TestSupport.all(oDlg2, JComboBox.class, c -> true).get(3).getSelectedIndex();
			TestSupport.all(oDlg2, JComboBox.class, c -> true).get(0).setSelectedIndex(12);
			TestSupport.all(oDlg2, JList.class, l -> true).get(2).setSelectedValue("10", false);
			// Cancel must leave the red colour and the 24-point size from the first dialog
			// unchanged.
			TestSupport.button(oDlg2, "Cancel").doClick();
		});
		TestSupport.onEdt(() -> { });
		assertEquals(Color.RED, oPanel.getFG());
		assertEquals(24, oPanel.getFont().getSize());
		// it opened on the spacing in use
		assertEquals(2, aSpacing[0]);
	}

	@Test
	public void chatBackSendsTheTypedText() throws Exception
	{
		TestSupport oT = new TestSupport();
		TeleViewDoc oDoc = oT.login("ann", "secret");
		oT.readLine("<CONNECTCIC");
		TestSupport.click(oDoc.m_oMainWin, "ChatBack");
		JFrameChatBack oChat = TestSupport.showing(JFrameChatBack.class);
		JTextField oField = TestSupport.all(oChat.getContentPane(), JTextField.class, f -> true).get(0);
		TestSupport.onEdt(() -> {
			// The first press, with the field empty, must send no CHATBACK line, or readLine below
			// would return it.
			TestSupport.button(oChat.getContentPane(), "Chat Back").doClick();
			oField.setText("Please repeat that & go slower");
			TestSupport.button(oChat.getContentPane(), "Chat Back").doClick();
		});
		// The text is URL-encoded: spaces become + and & becomes %26. The field is then cleared
		// for the next message.
		assertEquals("CHATBACK Please+repeat+that+%26+go+slower", oT.readLine("CHATBACK"));
		assertEquals("", oField.getText());
	}
}
