import java.awt.Dimension;
import java.awt.Graphics;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Vector;

public class TeleViewDoc
{
public TeleViewDoc(CartViewClient oApplet)
    {
    	TeleViewDocInit(oApplet);
	}
	
    public void TeleViewDocInit(CartViewClient oApplet)
	{
  		cicRefreshDoc = new Vector();
  		cicDocument = new Vector();
        this.m_oMainWin = new jMainWin(this, oApplet); 
        m_oCVClient = oApplet;
        if (oApplet != null)
        {
        	this.m_oComClient = oApplet.m_oComClient;
        }
        
        ml_starttime = System.currentTimeMillis();
        Calendar now = Calendar.getInstance();
        // The demo deadline is the start time plus the length of the demo period.
        ml_demotime = ml_demotime + ml_starttime;
        connectMon();
    }

	public boolean isHotWord()
	{
		if (this.m_oHotWords != null && this.m_oHotWords.length > 0)
		{
	    	for (int i = 0; i < this.m_oHotWords.length; i++)
	        {
	    		if (this.m_sFindString.equalsIgnoreCase(m_oHotWords[i]))
	            {
	            	return true;
	            }
	        }
		}  
    	return false;
	}	

private long ml_starttime = 0;
private long ml_demotime = 30*60*1000; //Demo time in milliseconds
public jMainWin m_oMainWin = null;
private CICComClient m_oComClient;
private CartViewClient m_oCVClient = null;
public String [] m_oHotWords = null;
private boolean mb_udataChange = false;
private boolean mb_docChange = false;
private boolean mb_asciihtml = false;
public String m_sFindString;
//Time Code Constants
private final static int SEC = 30;
private final static int MIN = 1800;
private final static int HOUR = 108000;
//Mark counter
private int m_iMark = 0;
int m_iMaxLine = 0;
//View Timecode Flag
private boolean m_bTimeCodes = false ;
//View Marks Flag
private boolean m_bShowMarks = false;
//View Line Numbers Flag
private boolean m_bLineNumbers = false;
//Demo Mode
private boolean mb_DemoMode = false;
/** A buffer containing all of the lines of text that have been received */
private Vector cicDocument;
//Lines received during a refresh, spliced into cicDocument when the refresh ends
private Vector cicRefreshDoc;

/** associated to m_bCommand */
private boolean  m_bCommandMode = false;
/** we are in a refresh session */
private boolean m_bInRefresh = false;
private int  lastcommand = 0xff;

/** to know when to get out of command mode */
private int  m_iCommandCount = 0;
private int  m_iParaFormat = 0;
private int  m_iMaxCommandCount = 0;
/** store the PageNumber for setPageNumber */
private int  m_iPageNum = 0;
/** store the LineNumber for setLineNumber */
private int  m_iLineNum = 0;
//Longest line
private int m_iLongestLine=0;
private int miLongestTxtLine = 0;

//Command bytes
private final static byte SC = 0x02;
private final static byte EC = 0x03;
private byte   m_BCommand;
private byte m_BHours   = 0;
private byte m_BMins    = 0;
private byte m_BSecs    = 0;
private byte m_BFrames  = 0;
private byte m_Bwork = 0;
private byte[] ma_BCadiData = null;
private byte[] ma_BrefreshData = new byte[8];
private boolean m_bPing = true;
private long m_lTimeout = 0;
private boolean m_bIsInRefresh = false;
/** Reference to the line of text that is currently being built/displayed */
private JCicLine m_oCurrentCICLine = null;
private JCicLine m_oCurrentRefreshLine;
private byte[] m_bRefreshTCs = new byte[8];
private byte[] m_bSnRData = new byte[4096];
private String m_sProcComandStr = "";
private String m_sPasswordchk = "";
//TCP Connection Monitor Thread
private Thread m_tConnectMonThread;

	/**
	 * Splits a frame count into hh:mm:ss.ff and keeps only the first iLen fields (1..4), so iLen 2
	 * gives "hh:mm". Negative input clamps to 0, and an out-of-range iLen falls back to 4.
	 * Example: 111694 with iLen 4 gives "01:02:03.04". Hours are never wrapped, so more than 99
	 * hours prints three or more digits.
	 */
	public static String TCToStr(int iTC, int iLen)
	{
  		if (iTC < 0)
  		{
  			iTC=0;
  		}
  		if (iLen < 1 || iLen > 4)
  		{
  			iLen = 4;
  		}
      	String sTC = "", sTmp = "";
  		
      	sTmp = String.valueOf(iTC / (HOUR));
      	
      	while (sTmp.length() < 2)
      	{
      		sTmp = "0" + sTmp;
      	}
      	sTC = sTmp;
      	
  		// Each remainder must be taken before the next field is divided out, or the smaller units
  		// would still count the larger ones.
  		iTC = iTC % (HOUR);
  		
      	sTmp = String.valueOf(iTC / (MIN));
      	
      	while (sTmp.length() < 2)
      	{
      		sTmp = "0" + sTmp;
      	}
      	if (iLen > 1)
      	{
      		sTC = sTC + ":";
      		sTC = sTC + sTmp;
      	}
  		
  		iTC = iTC % (MIN);
  		
      	sTmp = String.valueOf(iTC / (SEC));
      	
      	while (sTmp.length() < 2)
      	{
      		sTmp = "0" + sTmp;
      	}
      	if (iLen > 2)
      	{
      		sTC = sTC + ":";
      		sTC = sTC + sTmp;
      	}
      	
  		iTC = iTC % (SEC);
  		
      	sTmp = String.valueOf(iTC);
      	
      	while (sTmp.length() < 2)
      	{
      		sTmp = "0" + sTmp;
      	}
      	if (iLen > 3)
      	{
      		sTC = sTC + ".";
      		sTC = sTC + sTmp;
      	}
  		return sTC;
  	}

	public static int TimeBytesToFrames(byte BHours, byte BMins, byte BSecs, byte BFrames)
   	{
		int iTimeCode = 0;
	    		
		// Frames run 0..29 and seconds and minutes 0..59, so one second is 30 frames, one minute
		// 1800 and one hour 108000. Example: 01:02:03.04 gives 4 + 3*30 + 2*1800 + 1*108000 =
		// 111694. Bytes are signed, so a byte above 127 enters the sum as a negative value.
		iTimeCode = BFrames + BSecs*SEC + BMins*MIN + BHours*HOUR;

	    return iTimeCode;
	}

	public static String displayTC(int iTimeCode)
	{
		// construct a string of the time code
		String sTimeCode = TCToStr(iTimeCode, 4);
		sTimeCode = sTimeCode + " ";
	    return sTimeCode;
    }
    
	public int get_iMark() {
		return m_iMark;
	}

	public void inc_iMark() {
		m_iMark++;
	}

  		
	public int getPageNum(){
	  	return m_iPageNum;
	}

	public int getMaxLine(){
	  	return m_iMaxLine;
	}	
	
	public boolean getViewTC() {
		return m_bTimeCodes;
	}

	public void setViewTC(boolean bViewTC) {
    	m_bTimeCodes = bViewTC;
	}

	public boolean getViewMarks() {
		return m_bShowMarks;
	}

	public void setViewMarks(boolean bShowMarks) {
    	m_bShowMarks = bShowMarks;
	}


	public boolean isAnyMarks() 
	{
		boolean retval = false;
		int iCounter = 0;
	
		while (iCounter < this.cicDocument.size() && retval == false)
		{
			JCicLine oCL = (JCicLine) cicDocument.elementAt(iCounter);
			iCounter++; 
    		if (oCL.isMarked() || oCL.hasNotes())
    		{
        		retval = true;   		
    		}
		}
		return retval;
	}

	public boolean getViewLn() {
    	return m_bLineNumbers;
	}

	public void setViewLn(boolean bLineNumbers) {
    	m_bLineNumbers = bLineNumbers;
	}

	private void checkTimeout() {
		if (System.currentTimeMillis() >= m_lTimeout) {
		  	m_lTimeout = 0L;
	        this.timeOutProgram();
		}
	}

	private void timeOutProgram() {
		this.m_oCVClient.timeOutProgram();
		System.err.println("Start endCom");
		System.err.println("this.m_oApplet.m_oComClient.endCom();");
	}

	/** Handles a text command of the form name="value" */
	private void commandHandler(String sCommand) {
		//The second char can be an M (MM...), then the first char is dropped
		String sCom = "";
		String sVal = "";
		
		// For a text command starting "MM", the leading byte is dropped so that the name starts at
		// index 1 in both forms.
		if (sCommand.length() > 1 )
		{
			if (sCommand.charAt(1) == 'M')
			{
				sCommand = sCommand.substring(1);
			}
		}
		
		if (sCommand.indexOf('=') > -1 )
		{
			sCom = sCommand.substring(1, sCommand.indexOf('='));
			sVal = sCommand.substring(sCommand.indexOf('=') + 1);
			sVal = sVal.trim();
			// A value counts only if it is wrapped in double quotes. Any other value becomes an
			// empty string.
			if (sVal.length() > 1 && sVal.charAt(0) == '"' && sVal.charAt(sVal.length() -1) == '"')
			{
				sVal = sVal.substring(1, sVal.length() - 1);
			}
			else
			{
				sVal = "";
			}
		}
		else
		{
			sCom = sCommand;
		}
		sCom = sCom.trim();
		if (sCom.equalsIgnoreCase("margin"))
		{
			this.setMargin(sVal);
		}
		if (sCom.equalsIgnoreCase("setForgroundC"))
		{
			this.setForgroundC(sVal);
		}
		if (sCom.equalsIgnoreCase("setBackgroundC"))
		{
			this.setBackgroundC(sVal);
		}
		if (sCom.equalsIgnoreCase("setCursorC"))
		{
			this.setCursorColor(sVal);
		}
		if (sCom.equalsIgnoreCase("setQLabC"))
		{
			this.setQLabColor(sVal);
		}
		if (sCom.equalsIgnoreCase("setALabC"))
		{
			this.setALabColor(sVal);
		}
		if (sCom.equalsIgnoreCase("setSLabC"))
		{
			this.setSLabColor(sVal);
		}
		if (sCom.equalsIgnoreCase("setDemoMode"))
		{
			this.setDemoMode(sVal);
		}
		if (sCom.equalsIgnoreCase("setAsciiMode"))
		{
			this.setAsciiMode(sVal);
		}
	}

	private void setDemoMode(String sVal) 
	{
		if (sVal.equals("true"))
		{
			this.mb_DemoMode = true;
		}
		else
		{
			this.mb_DemoMode = false;
		}
	}

	private void setAsciiMode(String sVal) 
	{
		if (sVal.equals("true"))
		{
			this.mb_asciihtml = true;
		}
		else
		{
			this.mb_asciihtml = false;
		}
		this.m_oMainWin.fileSave(this.mb_asciihtml);
	}

	void setCursorColor(String sCC) 
	{
		this.m_oMainWin.m_oTextPanel.setCursorColor(sCC);
	}

	void setALabColor(String sCC) 
	{
		this.m_oMainWin.m_oTextPanel.setALabColor(sCC);
	}

	void setQLabColor(String sCC) 
	{
		this.m_oMainWin.m_oTextPanel.setQLabColor(sCC);
	}

	void setSLabColor(String sCC) 
	{
		this.m_oMainWin.m_oTextPanel.setSLabColor(sCC);
	}

	void setForgroundC(String sFGC) {
		// If the value cannot be parsed, the foreground color index falls back to 4 and the
		// background index to 0.
		int iTmp = 4;
		 try
		 {
		 	iTmp = Integer.valueOf(sFGC).intValue();
		 }
		 catch (Exception e)
		 {
		 	iTmp = 4;
		 }
		 this.m_oMainWin.m_oTextPanel.setFG(DisplaySettingsDLG.getColor(iTmp));
	}

	void setBackgroundC(String sBGC) {
		int iTmp = 0;
		 try
		 {
		 	iTmp = Integer.valueOf(sBGC).intValue();
		 }
		 catch (Exception e)
		 {
		 	iTmp = 0;
		 }
		 this.m_oMainWin.m_oTextPanel.setBG(DisplaySettingsDLG.getColor(iTmp));
	}
	
	void setMargin (String sMarg)
	{
		this.m_oMainWin.setMarginHint(sMarg);
	}

	private void exitProgramBadPass()
    {
		this.m_oCVClient.exitProgramBadPass();
    }	

    /** 
     * new text has come in from a comm port.  Handle commands and process it
     * appropriately.
     * */
    public void addToText(byte bC) {
		// ml_demotime is an absolute deadline, set at construction to 30 minutes after the start
		// time. Once it has passed in demo mode, all incoming bytes are dropped.
		if (mb_DemoMode && System.currentTimeMillis() >= ml_demotime)
		{
			this.m_oMainWin.setTitle("Demo time Expired");
			return;
		}
		m_bPing = true;
	    if( bC == SC  || m_bCommandMode ) {
	        procCommand(bC);
	    }
	    else
	    {
	        //Control characters are skipped
            if (bC > 31 || bC < 0)
            {
            	try
            	{
            		this.mb_docChange = true;
            		byte [] bTmp = new byte[1];
            		bTmp[0] = bC;
		            String sTmp = new String(bTmp, "Cp1252");
		            addText(sTmp);
            	}
                catch (Exception e)
                {
	                e.printStackTrace(System.err);	
                }
	        }
	    }
	}


    private void   addText(String sText) 
    {
		System.err.print(sText);
		// While a refresh is in progress, text goes only to the refresh line. Text that arrives
		// before the first line-number command of the refresh is lost.
		if (this.m_bIsInRefresh)
		{
			if (this.m_oCurrentRefreshLine != null)
			{
				this.m_oCurrentRefreshLine.NaddText(sText, this.m_bIsInRefresh);
			}
		}
		else
		{
			if (this.m_oCurrentCICLine != null)
			{
		  		this.m_oCurrentCICLine.NaddText(sText, this.m_bIsInRefresh);
			}
			else
			{
				this.m_oCurrentCICLine = new JCicLine(0);
	        	this.cicDocument.addElement(m_oCurrentCICLine);
	        	this.m_oCurrentCICLine.NaddText(sText, this.m_bIsInRefresh);
			}
		}

  	}//end AddText

    public JCicLine getCicLine(int iLine)
    {
    	JCicLine oLine=null;
    	if (iLine >= 0 && iLine < this.cicDocument.size())
    	{
    		oLine = (JCicLine) this.cicDocument.elementAt(iLine);
    	}
    	return oLine;
    };
    
    public void startRefresh(byte[] bTimeCodes)
    {
    	if(bTimeCodes.length == 8)
    	{
    		for (int i = 0; i < 8; i++)
    		{
    			this.m_bRefreshTCs[i] = bTimeCodes[i];
    		}
    		this.m_bIsInRefresh = true;
    	}
    }
    
    public void endRefresh()
    {
    	this.m_bIsInRefresh = false;
		this.replaceRange();
    }

	private void replaceRange() 
	{
		this.replaceRange(
			this.m_bRefreshTCs[0],
			this.m_bRefreshTCs[1], 		
			this.m_bRefreshTCs[2], 		
			this.m_bRefreshTCs[3], 		// TS[0-3]
		    this.m_bRefreshTCs[4],
			this.m_bRefreshTCs[5], 		
			this.m_bRefreshTCs[6], 		
			this.m_bRefreshTCs[7], 		// TS[4-7]
			this.cicRefreshDoc
			);
	}
	
	private void replaceRange(byte BBegHours, byte BBegMinutes, byte BBegSeconds, byte BBegFrames,
	                          byte BEndHours, byte BEndMinutes, byte BEndSeconds, byte BEndFrames,
	                          Vector cicRefreshScript)
	{
		this.replaceRange( TimeBytesToFrames(BBegHours, BBegMinutes, BBegSeconds, BBegFrames), 
							TimeBytesToFrames(BEndHours, BEndMinutes, BEndSeconds, BEndFrames),
							cicRefreshScript
			);
	}

	private void replaceRange(int iFromTC, int iToTC, Vector cicRefreshScript) 
	{
		// Scans backward from the last line for the first line whose time code is at or before the
		// refresh end. Index 0 is never examined, so a match can only be found at index 1 or
		// later. A time code of 0 means none was set, so such lines are skipped.
		int iBegin = this.cicDocument.size() -1;
		int iEnd = -1;
 		
		while (iBegin > 0 && iBegin < this.cicDocument.size() ) 
		{
			JCicLine cicLine = getCicLine(iBegin); 
			if (cicLine.getTC() <= iToTC && cicLine.getTC() > 0)
			{
				// A line strictly before the bound lies outside the range. Stepping forward one
				// makes the range start just after it.
				if (cicLine.getTC() < iToTC)
				{
					iBegin++;
				}
				break;	
			}
			iBegin--;
		}
		if (iBegin > 0)
		{
			iEnd = iBegin;
		}
		else
		{
			System.err.print("Error ");
		}
		// The second scan starts where the first one stopped, so the start of the range is always
		// at or before its end, one past the last line when the range runs beyond it.
		while (iBegin > 0 && iBegin <= this.cicDocument.size()) 
		{
			JCicLine cicLine = getCicLine(iBegin); 
			if (cicLine != null && cicLine.getTC() <= iFromTC && cicLine.getTC() > 0)
			{
				if (cicLine.getTC() < iFromTC)
				{
					iBegin++;
				}
				break;
			}
			iBegin--;
		}
		//Delete the old range, then insert the refreshed lines; a range not found drops them
		if (iEnd > -1)
		{
			for (int i = iBegin; i < iEnd; i++)
			{	
				// Each removal shifts the following lines down, so the same index is removed iEnd
				// - iBegin times.
				this.cicDocument.removeElementAt(iBegin);
			}
			for (int i = iBegin; i < cicRefreshDoc.size() + iBegin; i++)
			{
				this.cicDocument.insertElementAt(cicRefreshDoc.elementAt(i-iBegin), i);
			}
		}
		// The refresh buffer is always emptied, even when the range could not be found, so lines
		// from one refresh never carry into the next.
		this.cicRefreshDoc.removeAllElements();
	}
	

	private void clearCommand()
	{
  		//clear all the command variables and bools
  		m_BCommand      = 0x00;   
  		m_bCommandMode  = false;
  		m_iCommandCount = 0;
  		m_iMaxCommandCount = 3;
	}

    public void sendBackSpace()
    {
    	if (this.m_bIsInRefresh)
    	{    	
	    	if (m_oCurrentRefreshLine != null)
	    	{
	    		m_oCurrentRefreshLine.sendBackSpace();
	    	}
    	}
    	else
    	{
	     	if (m_oCurrentCICLine != null)
	    	{
		  		m_oCurrentCICLine.sendBackSpace();
	    	} 
    	}
    }

    /** Creates a new line of text with the lineNumber given. Unless set, the
		first parm is zero. The next call to addText adds text to the new line.
		If text has already been added since the last "setLineNumber" call, the
		text is terminated (appended to the cicDoc), and the new line is begun
		and started. */
    public void setLineNumber(int LineNum)
    {
    	// The empty NaddText call completes the previous line before a new one starts. The page
    	// number used is the last one received, not the page of the current line.
    	if (this.m_bIsInRefresh)
		{
			if (m_oCurrentRefreshLine != null ) 
			{
				m_oCurrentRefreshLine.NaddText("",m_bIsInRefresh);
			}
			m_oCurrentRefreshLine = new JCicLine(LineNum, this.getPageNum());
			this.cicRefreshDoc.addElement(m_oCurrentRefreshLine);
		}
		else
		{
			if (m_oCurrentCICLine != null ) 
			{
				m_oCurrentCICLine.NaddText("",m_bIsInRefresh);
			}
			m_oCurrentCICLine = new JCicLine(LineNum, this.getPageNum());
			this.cicDocument.addElement(m_oCurrentCICLine);
		}
    }

    public void setNotes(int iPosition, String sNotes)
    {
    	this.mb_udataChange = true;
        JCicLine oLine  = (JCicLine) this.cicDocument.get(iPosition);
		oLine.setNotes(sNotes);
    }
    
    public void setPageNumber(int PageNumber)
    {
    	if (this.m_bIsInRefresh)
		{
			if (m_oCurrentRefreshLine != null ) 
			{
				m_oCurrentRefreshLine.setPageNumber(PageNumber);
			}
		}
		else
		{
			if (m_oCurrentCICLine != null ) 
			{
				m_oCurrentCICLine.setPageNumber(PageNumber);
			}
		}
    }

    //Set the Time Code
    public void setTimeCode(byte hours, byte mins, byte secs, byte frames) {
    	if (this.m_bIsInRefresh)
    	{
			if (m_oCurrentRefreshLine != null ) 
			{
				m_oCurrentRefreshLine.setTC(hours, mins, secs, frames, m_bIsInRefresh);
			}
		}
		else
		{
			if (m_oCurrentCICLine != null) 
			{
				m_oCurrentCICLine.setTC(hours, mins, secs, frames, m_bIsInRefresh);
			}
		}
    }

    
    private void searchAndReplace(String sSearch, String sReplace)
    {
		for (int i = 0; i < this.cicDocument.size(); i++) 
		{
			JCicLine cicLine = getCicLine(i);
			if (cicLine.getText().contains(sSearch))
			{
				cicLine.searchandreplace(sSearch, sReplace);
			}
		}
    }

    private boolean updateSnRData(byte bData)
    {
    	// The raw command bytes are stored from index 0 onward: SC, the command letter, the search
    	// length, the search text, the replace length and the replace text. The method returns
    	// true once every byte announced by the two length fields has arrived.
    	if (this.m_iCommandCount < 1 || this.m_iCommandCount > this.m_bSnRData.length)
    	{
    		return false;
    	}
    	this.m_bSnRData [this.m_iCommandCount - 1] = bData;
    	int iStartPos = 3;
    	// Length bytes are signed, so a length of 128 or more reads as negative and is rejected.
    	int iSizeS = m_bSnRData[iStartPos - 1];
    	if (iSizeS <= 0 || iStartPos + iSizeS >= this.m_bSnRData.length)
    	{
    		return false;
    	}
    	int iSizeR = m_bSnRData[iStartPos + iSizeS];
    	if (iSizeS > 0 && iSizeR > 0 && (this.m_iCommandCount > iSizeS + iSizeR + iStartPos))
    	{
    		return true;
    	} 
		return false;
    }

    private void dumpSnRData()
    {
    	// The search length sits at index 2, after SC and the command letter, and the search text
    	// starts at index 3. The replace length follows the search text, and the replace text
    	// follows that length.
    	int iStartPos = 1 + 2;
    	int iSizeS = m_bSnRData[iStartPos - 1];
    	if (iSizeS <= 0 || iStartPos + iSizeS >= this.m_bSnRData.length)
    	{
    		return;
    	}
    	int iSizeR = m_bSnRData[iStartPos + iSizeS];
    	if (iSizeR <= 0 || iStartPos + iSizeS + 1 + iSizeR > this.m_bSnRData.length)
    	{
    		return;
    	}
    	String sSearch = "";
    	String sReplace = "";
    	for (int i = iStartPos; i < iStartPos + iSizeS; i++)
    	{
    		// Each byte is widened as a signed char, so bytes above 127 do not map to Cp1252
    		// characters the way addToText does.
    		sSearch = sSearch + (char)this.m_bSnRData[i];
    	}
    	iStartPos = iStartPos + iSizeS + 1;
    	for (int i = iStartPos; i < iStartPos + iSizeR; i++)
    	{
    		sReplace = sReplace + (char)this.m_bSnRData[i];
    	}
    	this.searchAndReplace(sSearch, sReplace);
    }
    
	public boolean find(String sSearch, boolean bBack, boolean bCaseSensitive, boolean bHighlight) 
	{
		//start Searching one up or down.
		int iSearchUpDown = 1;
		if (sSearch.length() == 0)
		{
			this.m_oMainWin.setSearch(false, sSearch);
			return false;
		}
		this.m_oMainWin.m_oTextPanel.setSearchCase(bCaseSensitive);
		boolean bFound = false;
		if (bBack)
		{
			iSearchUpDown = -1;
		}
		// The search starts one line past the cursor in the chosen direction, so the current line
		// is never searched.
		int iTmp = this.getCursor() + iSearchUpDown;
		
		this.m_oMainWin.setSearch(bHighlight, sSearch);
		while (iTmp >= 0 && iTmp < this.getDocLen() && bFound == false)
		{
			String sTmp = ((JCicLine) this.cicDocument.get(iTmp)).getText();
			// The search string is lowercased on every pass, and the line text is lowercased so
			// the comparison ignores case.
			if (!bCaseSensitive)
			{
				sSearch = sSearch.toLowerCase();
				sTmp = sTmp.toLowerCase();
			}
			// A match anywhere in the line counts, position 0 included.
			if (sTmp.indexOf(sSearch) > -1)
			{
				bFound = true;
				this.setCursor(iTmp);
				this.m_oMainWin.setFollow(false);
				this.m_oMainWin.setScrPos(iTmp);
				this.m_oMainWin.refreshSB();
				System.err.println("Found at " + iTmp);
			}
			iTmp = iTmp + iSearchUpDown;
		}
		return bFound;
	}
	
	/**
     * The command <SC> has been received so we know that this will take on one of
     * the various command forms. Therefore, we will take actions based on these
     * parameters.
     * */
    private void   procCommand(byte bC) 
    {
		//Check the connection timeout
		boolean bDumpBuff = true;
		if (this.m_lTimeout > 0)
		{
			this.checkTimeout();
		}
		
		// Only an SC received while no command is pending starts a new command. The command letter
		// is the byte that follows it, at count 2. Bytes that make up the arguments come from
		// count 3 on.
		if( m_BCommand == 0x00 && bC == SC) 
		{
	        m_iCommandCount          = 1;
	        m_bCommandMode   = true;
	  		m_iMaxCommandCount = 3;
	    }
		else if(m_iCommandCount < m_iMaxCommandCount) 
		{
	        m_iCommandCount++;
  			if(m_BCommand == 0x00)
  			{
  				m_BCommand = bC;
  			}
  			// Each case sets its own maximum length. If a byte arrives after the count reaches
  			// that maximum, the final else branch discards the command, so an EC that arrives late
  			// is never acted on.
  			switch (m_BCommand) {
  				case 'B':
      				//B2B
      				m_iMaxCommandCount = 3;
      				if (m_iCommandCount == 3 && bC == EC)
      				{
      				}
      				if (this.m_iCommandCount >= 3)
      				{
      					//clear all the command variables and 
      					this.clearCommand();
      				}
      				break;
  				case 'D':
  					//BackSpace Command
      				m_iMaxCommandCount = 3;
      				if (m_iCommandCount == 3 && bC == EC)
      				{
      					this.sendBackSpace();	
      				}
      				
      				if (this.m_iCommandCount >= 3)
      				{
      					//clear all the command variables and
      					this.clearCommand();
      				}
      				break;
				case 'E':
	  				//End of refresh
					m_iMaxCommandCount = 3;
	        		if (m_iCommandCount == 3 && bC == EC)
	        		{
						this.endRefresh();
	        		}
					if (this.m_iCommandCount >= 3)
					{
						//clear all the command variables and 
						this.clearCommand();
					}
	 				break;
  				case 'F':
  					//Format
      				m_iMaxCommandCount = 4;
      				if (m_iCommandCount == 3)
      				{
      					this.m_iParaFormat = bC;
      				}
  					if (m_iCommandCount == 4 && bC == EC)
        			{
        			}
					if (this.m_iCommandCount >= 4 && bC == EC)
					{
						//clear all the command variables and 
						this.clearCommand();
					}
					break;
				case 'G':
  					//Search and Replace
  					m_iMaxCommandCount = 1024*4;
  					if (this.updateSnRData(bC) && bC == EC)
        			{
						this.dumpSnRData();
	      				Arrays.fill(m_bSnRData, (byte) 0);
						//clear all the command variables and 
						this.clearCommand();
        			}
	 				break;
  				case 'M':
  					//Text command, collected until EC
      				m_iMaxCommandCount = 1024*4;
					if (bC == EC)
	  				{
						this.commandHandler(this.m_sProcComandStr);
	      				this.m_sProcComandStr="";
	      				this.clearCommand();
	  				}
					else
					{
						this.m_sProcComandStr = this.m_sProcComandStr + (char) (bC & 0xFF);
					}
	 				break;
				case 'N':
  					//Line Number
      				//Get Line Number Command skip next char
      				m_iMaxCommandCount = 4;
      				if( m_iCommandCount == 3)
      				{
      					m_iLineNum = bC;
      				}
        			if( m_iCommandCount == 4 && bC == EC) 
        			{
        				this.setLineNumber(m_iLineNum);
        			}
					if (this.m_iCommandCount >= 4)
					{
						//clear all the command variables and 
						this.clearCommand();
					}
	 				break;
				case 'P':
  					//PageNumber
      				//Low byte then high byte
      				m_iMaxCommandCount = 5;
      				if( m_iCommandCount == 3)
      				{
      					m_iPageNum = bC & 0xFF;
      				}
        			if( m_iCommandCount == 4) 
        			{
        				// The page number arrives low byte first, both bytes read unsigned.
        				// Example: low 0x10 and high 0x01 give 16 + 256 = 272.
        				m_iPageNum = m_iPageNum + ( (bC & 0xFF)  * 256);
          			}
        			if( m_iCommandCount == 5 && bC == EC) 
        			{
        				this.setPageNumber(m_iPageNum);
          			}
					if (this.m_iCommandCount >= 5)
					{
						//clear all the command variables and 
						this.clearCommand();
					}
	 				break;
  				case 'R': 
  					// Start of a refresh: <SC>R <8 byte time codes> <EC>
      				m_iMaxCommandCount = 11;
      				// Counts 3 through 10 hold the 8 refresh time-code bytes: start h, m, s, f,
      				// then end h, m, s, f. The EC must arrive at count 11.
      				if (m_iCommandCount < 11) 
          			{
            			if (m_iCommandCount > 2)
            			{
            				ma_BrefreshData[m_iCommandCount - 3] = bC;
           				}
           				break;
          			}
                    if (bC == EC) 
                    {
                    	this.startRefresh(ma_BrefreshData);
                    }
                    //clear all the command variables and 
                    this.clearCommand();
                    break;
                case 'S':
                    //Check for SP=FAIL (Check Pass)
                	m_iMaxCommandCount = 9;
 					// Collects the command letter and the text bytes after it (counts 2 to 8)
 					// before the EC, so the 7 characters of "SP=FAIL" fit exactly.
 					if (m_iCommandCount < 9 && bC != EC)
					{
						m_sPasswordchk = m_sPasswordchk + String.valueOf((char) (bC & 0xFF));
					}
 					if (bC == EC)
					{
 						if (m_sPasswordchk.equalsIgnoreCase("SP=FAIL"))
 						{
		    				this.exitProgramBadPass();
 						}
		 				m_sPasswordchk = "";
		 				//clear all the command variables and 
		 				this.clearCommand();
					}
                	
                    break;
  				case 'T':
  					//Time Code Command skip next 4 char
      				m_iMaxCommandCount = 7;
      				if( m_iCommandCount == 3)
      				{
      					m_BHours = bC;
      				}
        			if( m_iCommandCount == 4) 
        			{
        				m_BMins = bC;
          			}
        			if( m_iCommandCount == 5) 
        			{
        				m_BSecs = bC;
          			}
        			if( m_iCommandCount == 6) 
        			{
        				m_BFrames = bC;
          			}
        			if( m_iCommandCount == 7 && bC == EC) 
        			{
        				this.setTimeCode(m_BHours, m_BMins, m_BSecs, m_BFrames);
          			}
					if (this.m_iCommandCount >= 7)
					{
						//clear all the command variables and 
						this.clearCommand();
					}
           	    	break;
				case 'Y':
  					//PING
  					bDumpBuff = false;
                    m_iMaxCommandCount = 4;
                    m_bPing = true;
    				if (this.m_iCommandCount != m_iMaxCommandCount)
                    {
                        if (bC != EC)
                        {
                            break;
                        }
                    }
    				//clear all the command variables and 
    				this.clearCommand();
	 				break;
  				case 'g':
  					//CADI data
      				//<SC>g <2 byte length N> <N data>
      				if (this.m_iMaxCommandCount < 5)
      				{
      					this.m_iMaxCommandCount = 5;
      				}
      				if( m_iCommandCount == 3)
      				{
      					m_Bwork = bC; 
      				}
        			if (m_iCommandCount == 4)
        			{
        				// Payload length is two bytes, low first, read unsigned. The 5 extra
        				// counts cover SC, the command letter, the two length bytes and the EC.
        				// Example: 0x10 and 0x01 give 272 data bytes, with a maximum count of 277.
        				m_iMaxCommandCount = (m_Bwork & 0xFF) + ( (bC & 0xFF)  * 256) + 5;
        				ma_BCadiData = new byte[((m_Bwork & 0xFF) + ( (bC & 0xFF)  * 256))];
        			}
        			if (m_iCommandCount == m_iMaxCommandCount && bC == EC)
        			{
                  	}
        			if( m_iCommandCount >= m_iMaxCommandCount) 
        			{
        				//clear all the command variables and 
              			this.clearCommand();
        			}
  	 				break;
				default:
					if( bC == EC) 
					{
	        			//clear all the command variables and 
	            		this.clearCommand();
	        		}
  	 				//Skip all weird unknown codes	 			
					
			}//end switch
		}//end else if(m_iCommandCount < m_iMaxCommandCount) {
	    else 
	    {
	      	this.clearCommand();
	    }
  	 	// Every command byte except a ping marks the document as changed.
  	 	this.mb_docChange = bDumpBuff;
	}//End Proc Command

    //This method does all the connection monitor work.
    private void connectMon()
    {
		this.m_tConnectMonThread = new Thread()
		{
			public void run()
			{
				// The first check waits 10 seconds, and later checks run every 2 seconds. A ping
				// received within each interval keeps the connection marked as connected, because
				// the flag is cleared after every check.
				int iSleepTime = 10000;
				while (true)
				{
					if (!m_bPing)
					{
						m_oMainWin.setTitle("Disconnected");
					}
					else
					{
						m_oMainWin.setTitle("Teleview Viewer Connected");
					}
					if (m_oCVClient != null && m_oCVClient.m_oComClient != null)
					{
						m_oCVClient.m_oComClient.sendPingBack();
					}
					m_bPing = false;
					try
					{
						sleep(iSleepTime);
						iSleepTime = 2000;
					}
					catch (Exception e) 
					{
				       e.printStackTrace();
					}						
				}
			}
		};
		this.m_tConnectMonThread.start();
	}

	private int mi_linh = 1; //Line Height

	public void setLH(int iLH)
	{
		mi_linh = iLH;
	}

	private int getLH()
	{
		return mi_linh;
	}

	/** Go through the vector of cicDocument and tell me what the width and
	 * height(in pixels) would have to be to display the whole thing. */
	public Dimension getDim(Graphics g)
	{
		int height     = 0;
		int width=0,  lineWidth=0;
		for (int i = 0; i < this.cicDocument.size(); i++) 
		{
  			JCicLine oCL = (JCicLine) cicDocument.get(i);
  			Dimension oTmpDim = oCL.getMaxDim(g);
  			lineWidth = oTmpDim.width;
  			if (lineWidth > width) 
  			{
    			width=lineWidth;
  			}
  			height        += oTmpDim.height;
		}
		return new Dimension(width, height);
	}//end GetDim

	/** return the number of lines in the cicDocument(all this text). */
	public int getDocLen()
	{
		return this.cicDocument.size();
	}
    
   int mi_Cursor=0; // This is the cursor location

   /** return the index in cicDocument that the cursor is on. */
   public int getCursor(){
    	if (mi_Cursor < 0) 
    	{
      		mi_Cursor = 0;
    	}
    	// A cursor value equal to the size is allowed, meaning just past the last line. setCursor
    	// clamps larger values to size-1 instead.
    	if (mi_Cursor > this.cicDocument.size()) 
    	{
      		mi_Cursor = this.cicDocument.size();
    	}
    	return mi_Cursor;
  	};

  	public void setCursor(int iC) 
  	{
    	if (iC < 0) 
    	{
      		iC = 0;
    	}
    	if (iC > this.cicDocument.size()) 
    	{
      		iC = this.cicDocument.size()-1;
    	}
    	this.mi_Cursor = iC;
  	};
  	
  	public boolean toggleMark()
  	{
  		// If the cursor is at the end of the document, getCicLine returns null and nothing is marked.
  		JCicLine oCL = this.getCicLine(this.getCursor());
  		if (oCL == null)
  		{
  			return this.getViewMarks();
  		}
  		if (oCL.getMark())
  		{
  			oCL.setMark(false);
  		}
  		else
  		{
  			oCL.setMark(true);
  			this.setViewMarks(true);
  		}
  		return this.getViewMarks();
  	}
  	
  	public void setCursorEnd() {
		mi_Cursor = this.cicDocument.size();
  	}
  	
	public void refreshDisplay() {
		if (this.m_oMainWin != null)
		{
			this.m_oMainWin.refreshSB();
		}
	}
}
