/*
 * Holds one line of a paged text document: its text, line number, page number, time code,
 * paragraph format, a mark flag and optional notes. Text grows through the addText and NaddText
 * appends, which drop a "\n" when the line already ends in one, and shrinks one character at a
 * time through the backspace methods. Pixel widths come from the caller's Graphics font metrics.
 * highlightSearchString paints matches of the document's current find string, and toString builds
 * the aligned line-number, time-code and text form.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

public class JCicLine
{
    /**
     * Holds the time as one frame count built by TeleViewDoc.TimeBytesToFrames; both constructors
     * reset it to 0 before any setTC call.
     */
    private int m_iTimeCode = -1;            //line's time mark
    private int m_iParagraphFMT = 0; //line's paragraph format
    private String m_oLineText = ""; //line's text
    private int m_iLineNUM = 0;
    private int m_iPrintCommand = 0; //line's printer command
    private int m_iPageNUM = 0;  //Page number JCicLine belongs to
    /**
     * Starts true and both setTC overloads set it true again; nothing in this class ever sets it
     * false.
     */
    boolean m_bGotTimeCode = true;
    boolean m_bDisplayed = false;
    boolean m_bMarked = false;
    private byte[] specialData;
    int maxw;
    int maxy;
    /**
     * A null value means the line has no notes; hasNotes tests only for null.
     */
    public String m_sNotes = null;

    public JCicLine(int ln, int pn)
    {
      m_iLineNUM = ln;
      m_iPageNUM = pn;
      m_iTimeCode = 0;
    }
  
    /**
     * Same as the two-argument constructor with line number 0.
     */
    public JCicLine(int pn)
    {
      m_iLineNUM = 0;
      m_iTimeCode = 0;
      m_iPageNUM = pn;
    }
    
    public int getFMT()
    {
      return this.m_iParagraphFMT;
    }

    public int getTC()
    {
      return this.m_iTimeCode;
    }

    /**
     * Left-pads the decimal form of iNum with cPad up to iLen characters, so formatNum(7, 3, '0')
     * gives "007"; numbers already iLen or more characters long come back unchanged.
     */
    public String formatNum(int iNum, int iLen, char cPad)
    {
      String oTemp = String.valueOf(iNum);
      
      while(oTemp.length()<iLen)
        oTemp = cPad+oTemp;
      
      return oTemp;
    }

    public String getText()
    {
      return this.m_oLineText;
    }

    /**
     * Width is 0 for an empty line, but height is always the font height, so an empty line still
     * reports a full row.
     */
    public java.awt.Dimension getMaxDim (Graphics g)
    {
      int x = 0;
      int y = 0;
      if (m_oLineText.length() > 0)
      {
         x += g.getFontMetrics().stringWidth(m_oLineText);
      }

      y = g.getFontMetrics().getHeight();

      return new java.awt.Dimension(x,y);  
    }

    
    public int getLineNum()
    {
      return this.m_iLineNUM;
    }

    public boolean isMarked()
    {
      return m_bMarked;
    }


    /**
     * Converts the four time parts into the single frame count kept in m_iTimeCode.
     */
    protected void setTC(byte hours, byte mins, byte secs, byte frms)
    {
      m_iTimeCode = TeleViewDoc.TimeBytesToFrames(hours,mins,secs,frms);
      m_bGotTimeCode = true;
    }

    /**
     * Drops the last character if there is one and returns true either way, including on an empty
     * line.
     */
    protected boolean backSpaceText()
    {
    	boolean bRetval = true;
    	if (m_oLineText.length() > 0)
    	{
    		m_oLineText = m_oLineText.substring(0, m_oLineText.length() - 1);
    	}
    	return bRetval;
    }
    
    protected void setTC (byte hours, byte mins, byte secs, byte frms, boolean bAdjust)
    {
    	m_iTimeCode = TeleViewDoc.TimeBytesToFrames(hours, mins, secs, frms);
    	m_bGotTimeCode = true;
    }

    
    public void setMark(boolean bMark)
    {
      m_bMarked = bMark;
    }

    public boolean getMark()
    {
      return m_bMarked;
    }

    /**
     * Flips the mark, unlike setMark(boolean), which sets it outright.
     */
    public void setMark()  // toggles the mark
    {
      if(m_bMarked)
        m_bMarked = false;
      else
        m_bMarked = true;
    }
    
    protected void setParagraphType (int iFMT)
    {
      this.m_iParagraphFMT = iFMT;
    }

    protected void setDisplayed(boolean bDisplayed)
    {
      this.m_bDisplayed = bDisplayed;
    }

    protected void setPageNumber(int iPN)
    {
      m_iPageNUM = iPN;
    }

    protected void addText(String oText)
    {
      m_oLineText = m_oLineText+ oText;
    }
    
    /**
     * Uses the same newline rule as NaddText, then measures the whole line's pixel width with g2d
     * after the append.
     */
    protected void addText (String text, boolean tempfix, Graphics2D g2d, int maxwidth)
    {
    	   if (
    		  (
    			(text.equalsIgnoreCase("\n"))  
    				&& 
    				(m_oLineText.endsWith("\n")) 
    				)							 
    			)
    	   {
    		   //skip a second consecutive newline
    	   }
    	   else
    	   {
    		   //Append Character to current Line
    		   m_oLineText = m_oLineText+ text;
    		   //Calculate Width
    		   int iWidthOfText = getTxtWidth(g2d);
    		   if (maxwidth < iWidthOfText)
    		   {
    		   }

    		   
    	   }

        

   }//end of function
    
    
    /**
     * Appends oText unless both it and the line's tail are "\n", so "a\n" followed by "\n" stays
     * "a\n" and blank lines never stack up.
     */
    public void NaddText(String oText, boolean bOffset)
    {
      boolean bSkipChar;
      bSkipChar = false;
      if (
          (
            (oText.equalsIgnoreCase("\n"))  
                &&
                (m_oLineText.endsWith("\n"))
            )
                
         )
      {
        bSkipChar = true;
      }
      if (!bSkipChar)
      {
        m_oLineText = m_oLineText+oText;
      }
    }

    protected int getPageNum()
    {
      return m_iPageNUM;
    }


    /**
     * Reserves fixed space by measuring the templates "00:00:00.000" and "0000" instead of the
     * real time code and number, so every line gets the same prefix width. An empty line returns 0
     * even when prefixes are requested.
     */
    public int getWidth(Graphics g, boolean bUseTC, boolean bUseLN)
    {
      int iWidth= 0;
      
      if(m_oLineText.length()>0)
      {
        if(bUseTC)
          iWidth = iWidth + g.getFontMetrics().stringWidth("00:00:00.000");
        
        if(bUseLN && this.m_iLineNUM>=0)
          iWidth = iWidth + g.getFontMetrics().stringWidth("0000");
        

      
        iWidth = iWidth + g.getFontMetrics().stringWidth(m_oLineText);
      }

      return iWidth;
    }

    public int getTxtWidth(Graphics2D g)
    {
      int iWidth= 0;
      
      if(m_oLineText.length()>0)
      {
        iWidth = iWidth + g.getFontMetrics().stringWidth(m_oLineText);
      }
      return iWidth;
    }



    /**
     * Walks the line matching case-insensitively. For each match it moves x past the text before
     * it, fills a raised yellow box from max ascent above baseline y to max descent below, redraws
     * the match and moves x past it. Only the matched pieces are drawn here. Example: finding "ab"
     * in "xAbyab" adds width("x"), draws "Ab", adds width("Ab"), then adds width("y") and draws
     * "ab".
     */
    public void highlightSearchString(int x, int y, Graphics g, TeleViewDoc ctd)
    {
        Color currentc = g.getColor();
        
        if(
                    //if the length > 0 and the string contains the search string
                    ((ctd.m_sFindString.length()>0)&&(m_oLineText.toLowerCase().indexOf(ctd.m_sFindString.toLowerCase())>-1))
            )
        {
            String sHighlight;
            String sText = m_oLineText;
            String sPrecedingMatch;
            String sSearchText;
            int iTagBegin = -1;
            
            //while there is still more text to check
            while(
                    (sText.toLowerCase().indexOf(ctd.m_sFindString.toLowerCase())>-1)
                    &&
                    (sText.length()>0)
                  )
            {
                iTagBegin = sText.toLowerCase().indexOf(ctd.m_sFindString.toLowerCase());
                sPrecedingMatch = sText.substring(0,iTagBegin);
                //if there is text before the match
                if (sPrecedingMatch.length()>0)
                {
                    //increment the starting position
                    x = x + g.getFontMetrics().stringWidth(sPrecedingMatch);
                }
                
                sSearchText = sText.substring(iTagBegin);
                
                // The highlighted piece is cut from the line itself, so it keeps the line's own
                // casing, not the find string's.
                sHighlight = sSearchText.substring(0,ctd.m_sFindString.length());
                
                
                g.setColor(Color.yellow);
                g.fill3DRect(
                             x, 
                             y-g.getFontMetrics().getMaxAscent(), 
                             g.getFontMetrics().stringWidth(sHighlight), 
                             g.getFontMetrics().getMaxAscent()+g.getFontMetrics().getMaxDescent(), 
                             true); //make it greater than fontHeight to get highlighting down in descender
                
                              
                           
                // Hot words draw in red; other matches redraw in the caller's colour.
                if(ctd.isHotWord())
                  g.setColor(Color.red);
                else
                  g.setColor(currentc);
                    
                g.drawString(
                             sHighlight, 
                             x, 
                             y); 

                x = x + g.getFontMetrics().stringWidth(sHighlight);

                // Continues the search just after this match; when the match ends the line, the
                // empty text stops the loop.
                if(sSearchText.length()>sHighlight.length())
                  sText = sSearchText.substring(sHighlight.length());  //reduce sSearchText to remove found text
                else
                  sText = "";
                  
            }//end while
            
        }//end if

        // Restores the caller's colour, which the loop changed to yellow and possibly red.
        g.setColor(currentc);
    }


    public void handlePrintCommand(TeleViewDoc cicD, int iX, int iY)
    {
      if(m_iParagraphFMT==-1)
      {
      }
    }


    /**
     * Right-aligns the line number in three characters plus a space, so 5 gives "  5 ", 42 gives "
     * 42 " and 123 gives "123 ". Without a number it uses four spaces so the text keeps the same
     * column. Numbers above 999 widen the prefix.
     */
    public java.lang.String toString(boolean bUseLN, boolean bUseTC)
    {
      String oRet = "";

      if(bUseLN && m_iLineNUM>=0)
      {
        if (m_iLineNUM>99)
          oRet = ""+m_iLineNUM+" ";
        else if (m_iLineNUM>9)
          oRet = " "+m_iLineNUM+" ";
        else if (m_iLineNUM>=0)
          oRet="  "+m_iLineNUM+" ";
        
      }
      else
        oRet = "    ";

      if(bUseTC)
      {
        oRet = oRet +displayTC();
      }

      oRet= oRet+m_oLineText;
      
      return oRet;
    }

    /**
     * Removes the last character; an empty line is left as it is.
     */
    protected void sendBackSpace()
    {
      int iTxtLen = 0;
      
        iTxtLen = m_oLineText.length(); 
        
        //tail clipping!
        if(iTxtLen>0)
        {
          m_oLineText = m_oLineText.substring(0,iTxtLen-1);
        }
    }
    
    protected void sendBackSpace(boolean bAdjust)
    {
      int iTxtLen = 0;
      
        iTxtLen = m_oLineText.length(); 
        
        //tail clipping!
        if(iTxtLen>0)
        {
          m_oLineText = m_oLineText.substring(0,iTxtLen-1);
        }
    }
    
    protected String displayTC()
    {
      return TeleViewDoc.displayTC(m_iTimeCode);
    }

    /**
     * Case-sensitive test; an empty oFind matches every line, because indexOf("") is 0.
     */
    public boolean searchText(String oFind)
    {
      boolean bRetval = false;
      
      if(m_oLineText.indexOf(oFind)>-1)
        bRetval = true;
      
      return bRetval;
    }

    public boolean searchTextIgnoreCase(String oFind)
    {
      boolean bRetval = false;
      
      if(m_oLineText.toLowerCase().indexOf(oFind.toLowerCase())>-1)
        bRetval = true;
      
      return bRetval;
    }


    /**
     * String.replace swaps every literal occurrence of sFind; the text is not treated as a regular
     * expression.
     */
    protected void searchandreplace(String sFind,String sReplace)
    {
        m_oLineText = m_oLineText.replace(sFind,sReplace);
    }//end of function

    public String getNotes()
    {
        return m_sNotes;
    }//end of function
    
    public boolean hasNotes()
    {
        if(m_sNotes==null)
            return false;
        return true;
    }//end of function
    
    public void setNotes(String sNewNotes, CICComClient cicComC)
    {
        m_sNotes = sNewNotes;
    }//end of function
    
    public void setNotes(String sNewNotes)
    {
        m_sNotes = sNewNotes;
    }//end of function
    
}//end of class cicline
