/*
 * Exports a transcript document as an HTML page chosen through a file dialog, with the work done
 * as soon as an instance is constructed. The full export writes a table with one row per document
 * line, holding a mark or note cell, the timecode and the escaped line text with hot words shown
 * in red. A notes section then follows the table. Rows and notes are cross-linked by anchors built
 * from the row index, and marked rows are chained by anchors taken from the document's mark
 * counter, which each marked row advances. The notes-only export writes just the note blocks.
 */
import java.io.File;
import java.io.FileOutputStream;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import newInterface.FileExistsDLG;

public class HTMLOut 
{

    /**
     * Construction asks for a file and writes the full page at once; nothing else is needed.
     */
    public HTMLOut(TeleViewDoc doc)
    {
        SaveHTMLFile(doc);
    }

    /**
     * With bAll false, only the note blocks are written, with no html, head or table wrapper.
     */
    public HTMLOut(TeleViewDoc doc, boolean bAll)
    {
        if (bAll)
            SaveHTMLFile(doc);
        else
            SaveHTMLNoteFile(doc);
    }
    /**
     * For page 7 this gives "Page (    7)" followed by CRLF, using the padding of GetAscPg.
     */
    private String fmtPageNum(JCicLine cic)
    {    
          return "Page (" + GetAscPg(cic.getPageNum()) + ")\r\n";
    }

    /**
     * Makes one pass to find the range of marked rows and a second to emit the rows, then appends
     * the notes section. The stream is left open, since the caller closes it.
     */
    private void writeHTMLFile(FileOutputStream out,TeleViewDoc doc)
    {
        int i;
        // iFirst and iLast record the first and last marked rows, with -1 meaning none found;
        // getHTMLine leaves the previous-mark link off the first and the next-mark link off the last.
        int iFirst = -1;
        int iLast =0 ;
        for (i=0; i<doc.getDocLen(); i++)
        {
            if (doc.getCicLine(i).getMark())
            {
                if (iFirst  == -1)
                    iFirst = i;
                iLast = i;
            }
        }
        String tblHead = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n<html>\r\n<head>\r\n<title>Teleview Transcript</title>\r\n</head>\r\n<body><TABLE cellpadding=\"5\">";
        String tblEnd = "</body></html>";

        int iLastPge=0;
        try
        {
            String line;
            // An empty document has no row 0, and gets a table with no rows.
            if (doc.getDocLen() > 0) iLastPge = doc.getCicLine(0).getPageNum();
            // getBytes() with no argument encodes with the platform default charset.
            out.write(tblHead.getBytes());
            for (i = 0; i < doc.getDocLen(); i++)
            {
                line = "<TR>";
                line = line + getHTMLine(i, doc, iFirst, iLast);
                line = line + "</TR>\r\n";
                out.write(line.getBytes());
            }
            out.write("</TABLE><HR>".getBytes());
            out.write("<CENTER style =\"font-size: 120%;font-family: sans-serif\">Notes</CENTER>".getBytes());
            // The notes come after the table so that each row's Note link (href "#row") has a
            // target below, and each note header links back to the row's "rowloc" anchor.
            saveNotesHTML(out,doc);
            out.write("<HR>".getBytes());
            out.write(tblEnd.getBytes());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            JOptionPane.showMessageDialog(doc.m_oMainWin, "The file could not be saved: " + e);
        }
    }
    
    /**
     * Rows without notes write nothing, so a document with no notes gets an empty section. Errors
     * are reported in a dialog and not rethrown.
     */
    private void saveNotesHTML(FileOutputStream out, TeleViewDoc doc)
    {
    	int i;
        try
        {     
           for (i = 0; i < doc.getDocLen(); i++)
           {
        	  JCicLine cLine = doc.getCicLine(i);
        	  if (cLine.hasNotes())
        		  {
        		  out.write(getHTMLNote(i, doc.getCicLine(i)).getBytes());
        		  out.write("<P>\r\n".getBytes());
        		  }
           }
        }
        catch (Exception e)
        {
         e.printStackTrace();
         JOptionPane.showMessageDialog(doc.m_oMainWin, "The file could not be saved: " + e);
        }
    	
    }
    /**
     * A page number of fewer than four digits is padded so the result is always at least five
     * characters, e.g. 7 gives "    7", 123 gives "  123" and 12345 gives " 12345".
     */
    public static String GetAscPg(int iNum)
    {
        int i;
        String sRet = " ";

        int iDigs = String.valueOf(iNum).length();
        if (iDigs < 4)
            for (i = iDigs; i < 4; i++)
                sRet = sRet + " ";

        sRet += String.valueOf(iNum);
        return sRet;
    }
    
    /**
     * Returns three cells: a mark or note cell (a blank cell otherwise), the timecode and the
     * escaped text. A marked row advances the document's mark counter, so calling this twice for
     * the same row shifts every later mark number.
     */
    private String getHTMLine(int iRow, TeleViewDoc doc, int iFirst, int iLast)
    {
        String sNote;
        String sRet ="<TD>&nbsp;</TD>";
        String sRef;

        sRef = String.valueOf(iRow);
        JCicLine cLine = doc.getCicLine(iRow);
        if (cLine.isMarked())
        { 
        	String sPrev = "[";
        	String sNext = "]";
        	// Mark anchors are numbered by the document's running counter, not by row, so the
        	// links work only if rows are rendered in order.
        	int iMrk = doc.get_iMark() + 1;
        	if (iRow != iFirst)
        	{
        		// If the counter is 4, this row's anchor is "4Markloc", its previous link is
        		// "#3Markloc" and its next link is "#5Markloc". The first and last marked rows get
        		// plain brackets instead of a link.
        		int l = doc.get_iMark()-1;
        		String sStr = "#" + l  + "Markloc";
        		sPrev =  "<a href=\"" + sStr + "\">&lt;</a>";
        	}
        	if (iRow != iLast)
        	{
        		String sStr = "#" + iMrk  + "Markloc";
        		sNext =  "<a href=\"" + sStr + "\">&gt;</a>";
        	}
        	
        	sRet = "<TD style =\"font-size: 75%;font-family: sans-serif\">"+ sPrev + "Mark" + sNext + "<a name=\""  + doc.get_iMark() + "Markloc" + "\"></a></TD>";
        	doc.inc_iMark();
        }
        // A note cell replaces the mark cell, so a row that is both marked and noted shows only
        // the Note link; it keeps the mark's anchor for the links of the marks beside it.
        if (cLine.hasNotes())
        {
            sRet = "<TD style =\"font-size: 75%;font-family: sans-serif\"><a href=\"#" + sRef + "\">Note</a><a name=\"" + sRef + "loc\"></a>"
                    + (cLine.isMarked() ? "<a name=\"" + (doc.get_iMark() - 1) + "Markloc\"></a>" : "") + "</TD>";
        }
        sRet += "<TD>" + TeleViewDoc.TCToStr(cLine.getTC(), 3) + "</TD>";
    	// The ampersand is replaced first so that entities added by the later replacements are not
    	// escaped again. Spaces become &nbsp; so that runs of spaces survive in the browser.
    	sNote = cLine.getText().replace("&", "&amp;");
        sNote = sNote.replace(" ", "&nbsp;");
        sNote = sNote.replace("<","&lt;");
        sNote = sNote.replace(">","&gt;");
        sNote = sNote.replace("\"","&quot;");
        // Hot words are applied in array order to the already escaped text, and each pass works on
        // the result of the one before.
        if ((doc.m_oHotWords != null) && (doc.m_oHotWords.length > 0))
        {
            for (int ii = 0; ii < doc.m_oHotWords.length; ii++)
                sNote = HTMLHotWord(sNote, doc.m_oHotWords[ii], false);
        }
        sNote = "<TD>" + sNote + "</TD>\n";
        sRet += sNote;

        return sRet;

    }
    // Wraps every case-insensitive occurrence of Search in a red font tag.
    private String HTMLHotWord(String str, String Search, boolean bPart)
    {
        String sTxt;
        String sLast;
        String sRet = "";
        int iPos;
        // An empty search is excluded because indexOf("") is always 0, so the loop would match an
        // empty string forever without moving on.
        if ((Search.length() > 0) && (str.toLowerCase().indexOf(Search.toLowerCase()) > -1))
        {
            while (str.toLowerCase().indexOf(Search.toLowerCase()) != -1)
            {
                iPos = str.toLowerCase().indexOf(Search.toLowerCase());
                sTxt = str.substring(0, iPos);
                sRet = sRet + sTxt;
                sLast = str.substring(iPos);
                sTxt = "<font color=\"red\">";
                // The matched text is taken from the original string, so its case is kept: "Cat"
                // searched as "cat" stays "Cat" inside the font tag.
                sTxt += sLast.substring(0, Search.length());
                sTxt += "</font>";
                sRet = sRet + sTxt;
                // Scanning resumes after the match, so matches never overlap.
                str = str.substring(iPos + Search.length());
            }
            str = sRet + str;
            return str;
        }
        else
            return str;

    }

    
    /**
     * The row index ties the two places together: for row 12, this block carries the anchor "12"
     * and links to "#12loc", while the table row carries "12loc" and links to "#12".
     */
    private String getHTMLNote(int iRow,  JCicLine cLine)
    {
        String sNote;
        String sText = "<p>  ";
        String sRef;

        sRef = String.valueOf(iRow);
        // Markup in the notes is escaped, ampersands first, as the line text is.
        sNote = cLine.getNotes().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
        // Line breaks become <BR> after escaping, so the inserted tags themselves are not escaped.
        sNote = sNote.replace("\n", "<BR>");
    	
        if (cLine.hasNotes())
            sText = "<HR><P style =\"font-family: sans-serif\"><STRONG ><a href=\"#" + sRef + "loc\">" + TeleViewDoc.TCToStr(cLine.getTC(), 3) + "</a> Note:&nbsp;</STRONG><a name=\"" + sRef +  "\">";

        return sText + sNote + "</a>\n";
    }

     /**
      * A null stream means the dialog was cancelled, overwrite was declined or opening failed, and
      * in each case nothing is written. Otherwise the stream is closed here once the page is
      * written.
      */
     private void SaveHTMLFile(TeleViewDoc doc)
    {
        FileOutputStream oOut;
        oOut = safeFileOpen(".html", "HTML file", doc);
        try
        {
            if (oOut != null)
            {
                writeHTMLFile(oOut,doc);
                oOut.close();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }
     
     private void SaveHTMLNoteFile(TeleViewDoc doc)
     {
         FileOutputStream oOut;
         oOut = safeFileOpen(".html", "HTML file", doc);
         try
         {
             if (oOut != null)
             {
                 saveNotesHTML(oOut,doc);
                 oOut.close();
             }
         }
         catch (Exception e)
         {
             e.printStackTrace();
         }
     }
          

    /**
     * Returns an open stream that the caller owns and must close. It returns null on cancel, on
     * declined overwrite or on any exception.
     */
    public static FileOutputStream safeFileOpen(String sExt,
            String sType, TeleViewDoc doc)
    {
        FileOutputStream oOut;

        try
        {
            JFileChooser oDG = new JFileChooser();
            oDG.setFileFilter(new tvFileFilter(sExt, sType));
            int iVal = 0;
            iVal = oDG.showOpenDialog(doc.m_oMainWin);
            if (iVal == JFileChooser.CANCEL_OPTION)
                return null;
            File selected;
            selected = oDG.getSelectedFile();
            String fName = selected.toString();
            // The extension check ignores case, so "Out.HTML" is kept as it is while "out" becomes
            // "out.html".
            if (!(fName.toLowerCase().endsWith(sExt)))
                fName += sExt;
            File oFile = new File(fName);
            FileExistsDLG FEx;
            if (oFile.exists())
            {
                FEx = new FileExistsDLG(doc.m_oMainWin, selected.getName());
                // The dialog's return value decides whether the existing file may be replaced.
                if (!FEx.getRetVal())
                    return null;
            }
            // FileOutputStream truncates an existing file, so confirming the overwrite discards
            // its old contents.
            oOut = new FileOutputStream(fName);
            return oOut;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }
}
