import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Ellipse2D;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JPanel;

@SuppressWarnings("serial")
public class CICTextPanel extends JPanel {

	//Main global var
	private TeleViewDoc m_oTVDoc;

	//Ranged viewer stuff
	private int mi_start = 0;
	private int mi_end = 0;
	private int mi_offset = 0;

	private int mi_lh = 1;
	
	private boolean mb_follow = true;	//follow mode?
	
	private float m_fLineSpaceing = 1.0f;

	private boolean mb_hsearch = false;	//highlight search?
	private boolean mb_caseSen = false;	//case sensitive search
	private String ms_Search = "";
	
	//color stuff	
	private Color mo_DarkBlue;
	private boolean SimpleView = false;
	private Color mc_ForGround = Color.BLACK;
	private Color mc_BackGround = Color.WHITE;
	private Color mc_Cursor = Color.LIGHT_GRAY;
	private Color mc_HotWords = Color.RED;
	private Color mc_Qlab = Color.BLUE;
	private Color mc_Alab = Color.RED;
	private Color mc_Slab = Color.GREEN;

	
	
	public void setSpaceing(float lineSpaceing){
		m_fLineSpaceing = lineSpaceing;
	}
	
	public float getSpaceing(){
		return m_fLineSpaceing;
	}
	

	//Stored font for resyncing
	private Font mo_DisplayFont;

	/**
     * Creates new text panel for the given document
     */
    public CICTextPanel(TeleViewDoc VTDoc) {
    	m_oTVDoc = VTDoc;
    	mo_DarkBlue = new Color(0, 0, 128);
        
    	initComponents();
    	mo_DisplayFont = this.getFont();
    }
    
	/**
	 * Set the cursor color [String]
	 * @param col
	 */
	public void setCursorColor(String col){
		setCursorColor(StrToIntToColor(col, mc_Cursor));
	}
	
	/**
	 * This sets the color which to paint the Cursor bar
	 * @param col
	 */
	public void setCursorColor(Color col){
		mc_Cursor = col;
	}
	
	/**
	 * Sets the Q label color [String]
	 * @param col
	 */
	public void setQLabColor(String col){
		setQLabColor(StrToIntToColor(col, mc_Qlab));
	}
	
	/**
	 * Sets the Q label color [Color]
	 * @param col
	 */
	public void setQLabColor(Color col){
		mc_Qlab = col;
	}
	
	/**
	 * Sets the A label color [String]
	 * @param col
	 */
	public void setALabColor(String col){
		setALabColor(StrToIntToColor(col, mc_Alab));
	}

	/**
	 * Sets the A label color [Color]
	 * @param col
	 */
	public void setALabColor(Color col){
		mc_Alab = col;
	}
	
	/**
	 * Sets the speaker label color [String]
	 * @param col
	 */
	public void setSLabColor(String col){
		setSLabColor(StrToIntToColor(col, mc_Slab));
	}
	/**
	 * Sets the Speaker label color [color]
	 * @param col
	 */
	public void setSLabColor(Color col){
		mc_Slab = col;
	}
	
	/**
	 * Translate a integer String to a color
	 * @param sColor
	 * @param colDefault Default color to be used if sColor can not be converted to an integer
	 * @return
	 */
	private static Color StrToIntToColor(String sColor, Color colDefault) {
        Color retursColor = colDefault;
        int iColor;
        try {
        	iColor = Integer.valueOf(sColor);
        } catch (Exception e){
        	return retursColor;
        }
        retursColor = DisplaySettingsDLG.getColor(iColor);
        return retursColor;
    }
	
	/**
	 * This sets the range to be painted, the range is based on line numbers within the cache
	 * @param istart
	 * @param iend
	 */
	public void setRange(int istart, int iend, int iOffset){
		mi_start = istart;
		mi_end = iend;
		//the offset is negated and used as the left edge when drawing the lines
		mi_offset = iOffset * -1;
	}
	
	public void resyncFont(){
	    mo_DisplayFont = this.getFont();
	}
	
	/**
	 * This only needs to be called if the text is getting weird 
	 * possible due to a change in font type or size
	 * @param dispFont
	 * @param FG
	 * @param BG
	 * @param Cursor
	 * @param LS
	 * @param Qlab
	 * @param Alab
	 * @param Slab
	 */
	public void setOptions(Font dispFont, Color FG, Color BG, Color Cursor, float LS, Color Qlab, Color Alab, Color Slab){
		mo_DisplayFont = dispFont;
		
	    setOptions(FG, BG, Qlab, Alab, Slab);
		mc_Cursor = Cursor;
	    m_fLineSpaceing = LS;
	    
		this.setFont(dispFont);
	}
	
	/**
	 * Sets the screen colors
	 * @param FG
	 * @param BG
	 * @param Qlab
	 * @param Alab
	 * @param Slab
	 */
	public void setOptions(Color FG, Color BG, Color Qlab, Color Alab, Color Slab){
		mc_BackGround = BG;
		mc_ForGround = FG;
		
		mc_Qlab = Qlab;
		mc_Alab = Alab;
		mc_Slab = Slab;
		
		System.err.println("Set Speaker color");
	}
	
	/**
	 * Sets the screen colors
	 * @param FG
	 * @param BG
	 */
	public void setOptions(Color FG, Color BG){
		mc_BackGround = BG;
		mc_ForGround = FG;
	}
	
	/**
	 * Sets the position based on the Y value<br>
	 * returns true if the cursor didnt move therefore meaning that the user clicked that same line twice
	 * @param y
	 */
	private boolean setScreenCursor(int y){
		
		boolean lastCur = false;
		int pos = m_oTVDoc.getCursor();
		
		// Row height is the font height scaled by the line spacing, the same step paintDoc uses,
		// so a click maps to the row drawn there. With height 16 and spacing 1.5 the step is 24,
		// and y = 50 gives mi_start + 2.
		int lh = (int)(this.getFontMetrics(this.getFont()).getHeight() * m_fLineSpaceing);
		int newLine = mi_start + y / lh;

		// A click below the last painted row selects that row, mi_end - 1, as mi_end is not drawn.
		if (newLine >= mi_end) {
			//clamp to the last line of the range
			newLine = mi_end - 1;
		}
		m_oTVDoc.setCursor(newLine);
		repaint();

		// The cursor is read before it is moved, so true means the click landed on the line that
		// already held the cursor.
		if (pos == newLine){
			lastCur = true;
		}
		
		return lastCur;
	}

	/**
	 * Gets the screen Foreground color
	 * @return
	 */
	public Color getFG(){
		return mc_ForGround;
	}
	
	/**
	 * gets the screen background color
	 * @return
	 */
	public Color getBG(){
		return mc_BackGround;
	}

	/**
	 * sets the screen foreground color
	 * @param col
	 */
	public void setFG(Color col){
		mc_ForGround = col;
	}
	
	/**
	 * Sets the screen background color
	 * @param col
	 */
	public void setBG(Color col){
		mc_BackGround = col;
	}
	
	/**
	 * gets the quesiton label color
	 * @return
	 */
	public Color getQLab(){
		return mc_Qlab;
	}
	
	/**
	 * gets the speaker label color
	 * @return
	 */
	public Color getSpeakerColor(){
		return mc_Slab;
	}

	/**
	 * gets the answer label color 
	 * @return
	 */
	public Color getALab(){
		return mc_Alab;
	}
	
	/**
	 * gets the cursor color
	 * @return
	 */
	public Color getCursorCol(){
		return mc_Cursor;
	}
	
	/**
	 * gets the line spacing
	 * @return
	 */
	public float getLnSpacing(){
		return m_fLineSpaceing;
	}

	protected void paintComponent(Graphics g){

		super.paintComponent(g);
        
          Graphics2D g2;
          g2 = (Graphics2D) g;

          Rectangle box = getBounds();
          g2.setBackground(mc_BackGround);
          g2.clearRect(0, 0, box.width, box.height);

          //if there is a CART view document
          if(m_oTVDoc != null){
            //Paints the area from the start pos to the end pos
                  paintDoc(g2, mi_start, mi_end);
          }
	}

	private void paintDoc(Graphics2D g2, int istart, int iend){

		JCicLine oCicLine;
		int DrawLinePos = 0;

		mi_lh = g2.getFontMetrics().getHeight();



		// The first baseline sits one font height down, so the first row's ascent starts at the
		// top edge.
		DrawLinePos = mi_lh;

		float fLH = mi_lh * m_fLineSpaceing;
		
		int lEdge = this.mi_offset;
	

		// The end index is exclusive: lines istart to iend - 1 are drawn, and equal values draw
		// nothing.
		for(int t = istart; t < iend ; t++){
			if (t == m_oTVDoc.getCursor()){
				// The cursor bar is drawn only when follow mode is off, and before the text so the
				// text stays on top.
				if (!mb_follow)	this.drawCursorBar(g2, DrawLinePos);
			}
			oCicLine = m_oTVDoc.getCicLine(t);
			
			drawCICLine(g2, oCicLine, lEdge, DrawLinePos);
			// The step is cast to int on each row, so fractional spacing is dropped per row. With
			// height 15 and spacing 1.5 each row moves 22 pixels, not 22.5.
			DrawLinePos = DrawLinePos + (int)fLH;
		}
	}
	
	private void drawCursorBar(Graphics2D g2, int yPos){
			
		int lineH = g2.getFontMetrics().getHeight();
		int ascentH = g2.getFontMetrics().getAscent();
		
		int Edge = this.getWidth();
		
		if (SimpleView){
			g2.setPaint(mc_ForGround);
			g2.fillRect(0, (yPos - ascentH), Edge, lineH);
		} else {
			 GradientPaint bar;

			 // The gradient repeats every half line height, so the bar shades from the cursor
			 // color to the background and back.
			 bar = new GradientPaint(0f, (yPos - ascentH), mc_Cursor, 0f, (yPos - ascentH) + lineH / 2,  mc_BackGround, true);                      
			 g2.setPaint(bar);
			 
			RoundRectangle2D rest = new RoundRectangle2D.Double (0, (yPos - ascentH), Edge, lineH, lineH, lineH);
			g2.fill(rest);
		}
	
		g2.setColor(mc_ForGround);
	}

	private void drawCICLine(Graphics2D g2, JCicLine oCicLine, int lEdge, int DrawLinePos){

		//used in the highlighting of the search string
		int Edge = lEdge;

		int QAED = lEdge;



		//anti aliasing
    	g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        
		String sPaint = oCicLine.getText();

		// Lines with a negative format value are neither drawn nor flagged as displayed.
		if (oCicLine.getFMT() > -1){

			//set this line to an drawn line
			oCicLine.m_bDisplayed = true;


			//Check here for the Q or A label
			//Display the Q or A label
			if (sPaint.length() > 0){
				g2.setColor(mc_ForGround);
				g2.setBackground(mc_BackGround);
				
				//draw the mark and note indicators
				if (m_oTVDoc.getViewMarks()){
					QAED = drawCicElement(g2, QAED, DrawLinePos, oCicLine.isMarked(), oCicLine.getNotes());
				}


				//Display the time code
				if (m_oTVDoc.getViewTC()){
					// The reference string fixes the column width, so shorter time codes are
					// right-aligned and later columns still line up.
					QAED = this.drawCicElement(oCicLine.displayTC().trim(), "00:00:00.00", g2, QAED, DrawLinePos);
				}
				
				//Display the line num
				if (m_oTVDoc.getViewLn()){
					// A negative line number draws nothing and takes no column width, so later
					// text moves left on that row.
					if (oCicLine.getLineNum() >= 0) QAED = this.drawCicElement(String.valueOf(oCicLine.getLineNum()), "000", g2, QAED, DrawLinePos);
				}

				//Add one char in from the left edge
				QAED += g2.getFontMetrics().charWidth('0');

				//Set the Edge position
				Edge = QAED;
				// A Q label is checked first, then an A label, then a speaker label. Only the
				// first match is colored.
				int QorA = CheckLable(sPaint, 'Q');

				//Check for Q or A and draw the lable
				if (QorA != -1){
					g2.setColor(mc_Qlab);
					g2.drawString(sPaint.substring(0, QorA), QAED, (DrawLinePos));
					QAED = QAED + g2.getFontMetrics().stringWidth(sPaint.substring(0, QorA));
				} else {
					QorA = CheckLable(sPaint, 'A');
					if (QorA != -1){
						g2.setColor(mc_Alab);
						g2.drawString(sPaint.substring(0, QorA), QAED, (DrawLinePos));
						QAED = QAED + g2.getFontMetrics().stringWidth(sPaint.substring(0, QorA));
					} else {
						QorA = CheckSpeakerLable(sPaint);
						if (QorA > -1){
							g2.setColor(mc_Slab);
							g2.drawString(sPaint.substring(0, QorA), QAED, (DrawLinePos));							
							QAED = QAED + g2.getFontMetrics().stringWidth(sPaint.substring(0, QorA));
						}
					}
				}

				//Cancel on not found change to zero
				if (QorA < 0)	QorA = 0;

				//Show the plain text
				g2.setColor(mc_ForGround);
				g2.drawString(sPaint.substring(QorA), QAED, DrawLinePos);


				//Check and draw the hot words
				if (m_oTVDoc.m_oHotWords != null){
					if (m_oTVDoc.m_oHotWords.length > 0){
						for(int b = 0; b < m_oTVDoc.m_oHotWords.length; b++){
							// Hot words and search hits are placed from Edge, the start of the
							// text, not QAED, because they measure from index 0 of the full line
							// text.
							this.highlightHW(Edge, DrawLinePos, g2, m_oTVDoc.m_oHotWords[b], oCicLine);
						}
					}
				}

				//Check and draw the highlighted serach text
				if (mb_hsearch){
						this.highlightSearchString(Edge, DrawLinePos, g2, ms_Search, oCicLine, mb_caseSen);
				}


			}
		}
	}

	
	//checks to see if there is a Q or A label
	// returns the location where the Q or A ends
	private int QorA(String s){
		int iCLoc = -1;
		
		iCLoc = CheckLable(s, 'Q');
		if (iCLoc == -1) iCLoc = CheckLable(s, 'A');

		return iCLoc;
	}

	private int CheckSpeakerLable(String s){
		int iCurLoc = -1;
		
		// The three characters ":  " mark a speaker label, and the label ends just past them.
		int iSpker = s.indexOf(":  ");
		if (iSpker > -1){
			iSpker = iSpker + 3;
		}
		
		//the first non space char before the :  bit has to be M, T, B or (
		for (int i = 0; i < iSpker && iSpker > 0; i++){
			if (s.charAt(i) != ' '){
				char c = s.charAt(i);
				if ( (c == 'M') || (c == 'T') ||  (c == 'B') || (c == '('))
					i = iSpker;
				else
					iSpker = -1;
			}
		}
		
		if (iSpker > 0) iCurLoc = iSpker;

		return iCurLoc;
	}

	//Checks to see if the string contains a question or answer label
	//If the label is there then save the location and return that location to the caller
	private int CheckLable(String s, char ch){
		

		int iSpker = -1;

		boolean LabelOK = false;

		// The label character must be followed by two spaces or by a period and a space.
		int iOne = s.indexOf(ch + "  ");

		if (iOne == -1){
			iOne = s.indexOf(ch + ". ");
		}

		if (iOne > -1){
			int iPos = 0;
			//check to see that all the chars from the front of the string to the lable are spaces
			while ((s.charAt(iPos) == ' ') && (iPos < iOne))
				iPos++;
			//if the found lable is in space
			if (iPos == iOne){
				LabelOK = true;
				// The result points past the label character and its next character.
				iOne = iOne + 2;
			}
		}

		//only labels close to the start of the line count
		if (LabelOK && iOne < 11){
			iSpker = iOne;
		}
		return iSpker;
	}


	//Draws an element right aligned to the width of the reference string, starting at the edge value
	private int drawCicElement(String sPaint, String sRef, Graphics2D g2, int iEdge, int DrawLinePos){
		int iAdjust = 0;
		int filla = g2.getFontMetrics().stringWidth(sRef);
		int fillsize = g2.getFontMetrics().stringWidth(sPaint);
		if (filla > fillsize){
			//shift the text to the right by the difference
			iAdjust = filla - fillsize;
		} else {
			// Text wider than the reference takes its own width, so the next column is pushed
			// right rather than overlapped.
			filla = fillsize;
		}

		g2.drawString(sPaint, iEdge + iAdjust, DrawLinePos);

		return iEdge + filla;
	}
	
	private int drawCicElement(Graphics2D g2, int iEdge, int DrawLinePos, boolean Marked, String content){
		
		// The mark circle is 4 pixels shorter than the line and 2 pixels inside the top, so it
		// fits within the row.
		int iDia = g2.getFontMetrics().getHeight() - 4;
		
		int iTop = DrawLinePos - g2.getFontMetrics().getAscent() + 2;

		//draw a circle for a marked line
        GradientPaint circle;
		
		Color cMark = new Color(138, 156, 246);
	
		int iadj = iEdge + 2;
	
		if (Marked){
			circle = new GradientPaint(iadj, iTop, cMark, iadj, (iTop - (iDia / 2)), cMark.brighter(), true);                      
				
			 g2.setPaint(circle);
			
			 Ellipse2D rest = new Ellipse2D.Double (iadj, iTop, iDia, iDia);
			 g2.fill(rest);
			 
			 g2.setColor(mc_ForGround);
		} 
		
		// The mark column always takes up space, marked or not, so unmarked rows stay aligned.
		return drawNoteElement(g2,(iadj + iDia + 2), DrawLinePos, content);
	}
	
	private int drawNoteElement(Graphics2D g2, int iEdge, int DrawLinePos, String content){
		//If there is note text, draw an N centred in a box the width of a W
		//Add the width of the W to the position so that the next char will draw in 
		//the correct pos
		boolean NotesPresent = (content != null && content.length() > 0);
		int iLineH = g2.getFontMetrics().getHeight();
	
		int W1 = g2.getFontMetrics().stringWidth("W");
		// Half the width difference centers the N inside a box one W wide.
		int NAdj = ((W1 - g2.getFontMetrics().stringWidth("N"))/2);
	
	
		if (NotesPresent){

			int Dia = (g2.getFontMetrics().getMaxAscent() + g2.getFontMetrics().getMaxDescent());
		
			int ascent = g2.getFontMetrics().getAscent();

			GradientPaint sqare;
			sqare = new GradientPaint(iEdge, DrawLinePos - ascent, mo_DarkBlue, iEdge, DrawLinePos - ascent + Dia / 2,  mo_DarkBlue.brighter(), true);                      

			g2.setPaint(sqare);
			RoundRectangle2D rest = new RoundRectangle2D.Double (iEdge, DrawLinePos - ascent, W1, iLineH, iLineH/2, iLineH/2);
			g2.fill(rest);
		
			//Alter the color so that the N will be seen over the colored box
			g2.setColor(mc_BackGround);
			g2.drawString("N", iEdge + NAdj, DrawLinePos); 
			//Reset to the normal color
			g2.setColor(mc_ForGround);
		}
		// The note column always advances one W width, even with no notes, so rows stay aligned.
		return (iEdge + W1);
	}


	//Searches the string for the search term/string and paints it highlighted
	//Repaints the search term with the original settings after each highlighting
	public void highlightSearchString(int iEdge, int DrawLinePos, Graphics2D g2, String sSearch, JCicLine oCicLine, boolean caseSen){

					int iDia = g2.getFontMetrics().getMaxAscent() + g2.getFontMetrics().getMaxDescent();
					int iAscent = g2.getFontMetrics().getAscent();
				    int iHeight = g2.getFontMetrics().getHeight();


					 GradientPaint selected;

					 selected = new GradientPaint(0f, DrawLinePos - iAscent, mc_ForGround, 0f, (DrawLinePos - iAscent)  + iDia / 2,  mc_Cursor, true);

					 //select case sensetive or not
					 int idxLine = 0;
					 int idx = 0;

					 String sDraw = oCicLine.getText();

					 //an empty search string would never advance
					 while (idx > -1 && sSearch.length() > 0){
						 if (caseSen) idx = sDraw.indexOf(sSearch, idx);
						 //If this is not case sensitive then convert to lower case for both the string to be checked and the search string
						 else idx = sDraw.toLowerCase().indexOf(sSearch.toLowerCase(), idx);
						 //if the string is found
						 if (idx > -1){
							 //Get the Section of the string
							 String sTemp = sDraw.substring(idx, idx + sSearch.length());
							 //get the length of that section of the string
							 int idxL = g2.getFontMetrics().stringWidth(sTemp);
							 //get the section of the string that compensate for the x offset
							 String sLen = sDraw.substring(0, idx);
							 //get the length of the offset string
							 idxLine = g2.getFontMetrics().stringWidth(sLen);

							 g2.setPaint(selected);
							 //draw the selection box
							 RoundRectangle2D rest = new RoundRectangle2D.Double (iEdge + idxLine - 1, DrawLinePos - iAscent, idxL + 2, iHeight, 1, 1);
							 g2.fill(rest);
							 // The match is redrawn in the background color over its box.
							 g2.setPaint(mc_BackGround);

							 g2.drawString(sTemp, iEdge + idxLine, DrawLinePos);
							 // The search restarts after the match, so overlapping matches are not
							 // highlighted.
							 idx = idx + sTemp.length();
						 }
					 }
					 //Ensure that the color is set back to the correct color for the
					 //Next write operation
					 g2.setColor(mc_ForGround);

	}

	public void highlightHW(int iEdge, int DrawLinePos, Graphics2D g2, String sSearch, JCicLine oCicLine){

			// Hot words always match without regard to case.
			boolean caseSen = false;

					int iAscent = g2.getFontMetrics().getAscent();
				    int iHeight = g2.getFontMetrics().getHeight();


					 GradientPaint selected;

					 selected = new GradientPaint(0f, DrawLinePos - iAscent, mc_Cursor, 0f, (DrawLinePos - iAscent)  + iHeight / 2,  mc_BackGround, true);

					 //select case sensetive or not
					 int idxLine = 0;
					 int idx = 0;

					 String sDraw = oCicLine.getText();

					 //an empty hot word would never advance
					 while (idx > -1 && sSearch.length() > 0){
						 if (caseSen) idx = sDraw.indexOf(sSearch, idx);
						 //If this is not case sensitive then convert to lower case for both the string to be checked and the search string
						 else idx = sDraw.toLowerCase().indexOf(sSearch.toLowerCase(), idx);
						 //if the string is found
						 if (idx > -1){
							 //Get the Section of the string
							 String sTemp = sDraw.substring(idx, idx + sSearch.length());
							 //get the length of that section of the string
							 int idxL = g2.getFontMetrics().stringWidth(sTemp);
							 //get the section of the string that compensate for the x offset
							 String sLen = sDraw.substring(0, idx);
							 //get the length of the offset string
							 idxLine = g2.getFontMetrics().stringWidth(sLen);


							 // The hot word is redrawn in its color over the plain text drawn just
							 // before, and has no box.
							 g2.setPaint(mc_HotWords);

							 //Draw the coloutred word over the black one
							 g2.drawString(sTemp, iEdge + idxLine, DrawLinePos);
							 idx = idx + sTemp.length();
						 }
					 }
					 //Ensure that the color is set back to the correct color for the
					 //Next write operation
					 g2.setColor(mc_ForGround);

	}

	
	
	/**
	 * A method to set the follow mode
	 * @param FollowMode
	 */
	public void setFollowMode(boolean FollowMode){
		mb_follow = FollowMode;
	}
	
	/**
	 * returns true if in follow mode
	 * @return
	 */
	public boolean getFollowMode(){
		return mb_follow;
	}
	
	/** This method is called from within the constructor to
	 * initialize the form.
	 */
    private void initComponents() {
        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                formMousePressed(evt);
            }
        });

        setLayout(null);
    }

    public void setSearch(boolean Search){
    	mb_hsearch = Search;
    }
    
    public void setSearchCase(boolean Search){
    	mb_caseSen = Search;
    }
    
    public void setSearch(boolean Search, String SearchString){
    	mb_hsearch = Search;
    	ms_Search = SearchString;
    }

    private void formMousePressed(MouseEvent evt) {
        //set the cursor pos based on the mouse press
    	boolean SamePos = setScreenCursor(evt.getY());

    	int button = evt.getButton();
    	
    	//If the mouse was pressed on the saem address as before 
    	if (SamePos){
    		//if left button then set the default user mark
    		//else if right then make the notes
    		
    		if (button == MouseEvent.BUTTON1)
    			m_oTVDoc.m_oMainWin.MakeMark();
    		
    		if (button == MouseEvent.BUTTON3){
    			m_oTVDoc.m_oMainWin.makeNotes();
    		}
    			
    	}
    }

	
}
