/*
 * Writes a document's lines and notes to a text file opened through HTMLOut.safeFileOpen. The
 * constructor picks one of two paths: a full export (lines grouped under page headers with
 * form-feed breaks, then a NOTES section) or the notes alone. Both paths close the stream only if
 * it opened. Write errors are printed and shown in a dialog.
 */
import java.io.FileOutputStream;

import javax.swing.JOptionPane;

public class ASCIIFileOut
{

	public ASCIIFileOut(TeleViewDoc tDoc, boolean bAll)
	{
		if (bAll)
		{
			SaveASCII(tDoc);
		}
		else
		{
			SaveASCIINotes(tDoc);
		}
	}

	private void SaveASCII(TeleViewDoc doc)
	{
		FileOutputStream fOs = HTMLOut.safeFileOpen(".txt",
				"ASCII file", doc);
		try
		{
			if (fOs != null)
			{
				saveAscIIFile(fOs, doc);
				// This close still runs after write errors, because saveAscIIFile and saveNotes
				// catch their own exceptions.
				fOs.close();
			}
		}
		catch (Exception ioe)
		{
			ioe.printStackTrace();
		}
	}

	private void SaveASCIINotes(TeleViewDoc doc)
	{
		FileOutputStream fOs = HTMLOut.safeFileOpen(".txt",
				"ASCII file", doc);
		try
		{
			if (fOs != null)
			{
				saveNotes(fOs, doc);
				fOs.close();
			}
		}
		catch (Exception ioe)
		{
			ioe.printStackTrace();
		}
	}

	public void saveAscIIFile(FileOutputStream fOs, TeleViewDoc doc)
	{
		int i;
		int curPage = 0;
		try
		{
			// An empty document has no first page to head.
			if (doc.getDocLen() > 0)
			{
				// Seeding curPage from the first line means the loop writes no second header for
				// that same page.
				curPage = doc.getCicLine(0).getPageNum();
				fOs.write(fmtPageNum(doc.getCicLine(0)).getBytes());
			}
			for (i = 0; i < doc.getDocLen(); i++)
			{
				JCicLine jcl = doc.getCicLine(i);
				// A header is written only when the page number changes. So two runs of lines on
				// the same page, with another page between them, each get their own header.
				if (jcl.getPageNum() != curPage)
				{
					fOs.write(("\f" + fmtPageNum(jcl)).getBytes());
					curPage = jcl.getPageNum();
				}
				fOs.write((getAsciiLine(jcl)+ "\r\n").getBytes());
			}
			fOs.write(("\f").getBytes());
			fOs.write("NOTES \r\n".getBytes());
			saveNotes(fOs, doc);
		}
		catch (Exception ioe)
		{
			ioe.printStackTrace();
			JOptionPane.showMessageDialog(doc.m_oMainWin, "The file could not be saved: " + ioe);
		}
	}

	public void saveNotes(FileOutputStream fOs, TeleViewDoc doc)
	{
		int i = 0;
		try
		{
			while (i < doc.getDocLen())
			{
				if (doc.getCicLine(i).hasNotes())
				{
					fOs.write(getAscNote(doc.getCicLine(i)).getBytes());
				}
				i++;
			}
		}
		catch (Exception ioe)
		{
			ioe.printStackTrace();
			JOptionPane.showMessageDialog(doc.m_oMainWin, "The file could not be saved: " + ioe);
		}
	}

	public String getAscNote(JCicLine jcl)
	{
		String rVal = "";
		String pgNum = formatNum(jcl.getPageNum(), 4, '0');
		String lnNum = formatNum(jcl.getLineNum(), 2, '0');
		// Note newlines become CRLF to match the line endings used in the rest of the file.
		String notes = jcl.getNotes().replace("\n", "\r\n");
		rVal = pgNum + "/" + lnNum + " Time:"
				+ TeleViewDoc.TCToStr(jcl.getTC(), 3) + "\r\n   "
				+ jcl.getText() + "\r\n" + "Note:\r\n" + notes + "\r\n";
		return rVal;
	}

	/**
	 * Left-pads with c up to width w, so formatNum(7, 4, '0') gives "0007". Longer values stay as
	 * they are.
	 */
	public static String formatNum(int i, int w, char c)
	{
		String str = String.valueOf(i);
		while (str.length() < w)
		{
			str = c + str;
		}
		return str;
	}

	public String getAsciiLine(JCicLine jcl)
	{
		String rVal = "";
		rVal = TeleViewDoc.displayTC(jcl.getTC()) + " ";
		String sTemp = "";
		// A leading space keeps one-digit and two-digit line numbers aligned: 5 becomes " 5 " and
		// 12 becomes "12 ".
		if (jcl.getLineNum() < 10)
		{
			sTemp = " " + String.valueOf(jcl.getLineNum()) + " ";
		}
		else
		{
			sTemp = String.valueOf(jcl.getLineNum()) + " ";
		}
		rVal += sTemp + jcl.getText();
		return rVal;
	}

	private String fmtPageNum(JCicLine jcl)
	{
		int curPage = jcl.getPageNum();
		return "Page (" + HTMLOut.GetAscPg(curPage) + ")\r\n";
	}

}
