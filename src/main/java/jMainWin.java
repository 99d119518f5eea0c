/*
 * Shows a TeleViewDoc in a Swing frame: a CICTextPanel inside myscrollPanel, two scroll bars
 * around it, a toolbar and menus whose listeners forward to small private handlers. Most actions
 * change either a scroll bar value or document state (cursor, marks, view flags) and then call
 * refreshSB, which runs updateScrollBars to recompute both bars and hand the visible line range
 * and horizontal offset to the panel through setRange, then revalidates and repaints. Follow mode
 * lives in the text panel; while it is on, every update pins the view to the last page and the
 * cursor to the last line, so manual navigation clears it first. The two-argument constructor must
 * set the document and panel before initComponents and init run, because init adds the panel and
 * sizes the scroll bars from the document. The find and hot words dialogs are kept as single
 * instances through fields that their close callbacks reset.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.SoftBevelBorder;

import newInterface.ExitDLG;

/**
 * Main viewer frame for a TeleViewDoc. The vertical scroll bar counts document lines (its maximum
 * is getDocLen), while the horizontal one uses the width units returned by JCicLine.getWidth. The
 * text panel draws only the range these bars select.
 */
public class jMainWin extends JFrame {

	/**
	 * Built from the document in the two-argument constructor and null with the no-argument one;
	 * only init, updateScrollBars and formComponentResized check for null before using it.
	 */
	public CICTextPanel m_oTextPanel = null; // text panel
	/**
	 * Target characters per line last given to setGoodFont, kept so a resize can refit the font to
	 * the same count when auto zoom is on.
	 */
	private int m_iLineLen; //Number of characters per line
	/**
	 * Pixel height of one text line from the panel's font metrics; it starts at 1, not 0, because
	 * updateScrollBars divides by it.
	 */
	private int m_iLineh = 1; // Height of current line

	private TeleViewDoc m_oTvd = null;
	/**
	 * Graphics taken from the text panel once in init and reused by updateScrollBars when it asks
	 * the document for its dimensions.
	 */
	private Graphics2D m_gc;
	private boolean focusLoc = false;
	/**
	 * While true, chatBack opens no new chat window.
	 */
	private boolean m_bchatback = false;
	/**
	 * True while a find dialog exists; findDLG sets it and closefindDLG clears it so the next
	 * request builds a new dialog.
	 */
	private boolean m_bfind = false;
	/**
	 * Set on the first note made in this window so the one-time setup in makeNotes (enabling Save
	 * Notes, showing marks) happens once.
	 */
	private boolean m_bmadeNotes = false;

	/**
	 * The open hot words dialog, or null; hotWordsClose resets it so openHotWords creates a fresh
	 * one next time.
	 */
	private HotWordsDLG m_oHotWordsDLG = null;

	/**
	 * Client used to exit the viewer and as the target of chat-back windows.
	 */
	private CartViewClient m_oCvc;

	/**
	 * The current find dialog, raised to the front instead of recreated while m_bfind is true.
	 */
	private jFindDlgTV m_ofDlg = null;

    /** Creates new form jMainWin */
    public jMainWin(TeleViewDoc TVd, CartViewClient cvc) {

    	// The document and panel are assigned before initComponents and init because init adds the
    	// panel to the layout and reads the document length for the scroll bars.
    	m_oTvd = TVd;
    	m_oTextPanel = new CICTextPanel(m_oTvd); // text panel
    	m_oCvc = cvc;
        initComponents();
		init();

    }

    /**
     * Here the document and text panel stay null, so init only builds, sizes and shows the frame;
     * the panel, scroll-bar setup and font fitting are skipped.
     */
    public jMainWin() {
        initComponents();
		init();
    }

    /**
     * Sizes the frame to four fifths of the screen in each direction and centres it, then attaches
     * the text panel, sets up the scroll bars and fits the font.
     */
    private void init() {
    	Dimension dim;
    	int SCREEN_WIDTH = 0;
    	int SCREEN_HEIGHT = 0;

		// Initialize screen width and height varibales
		Toolkit tk = Toolkit.getDefaultToolkit ();
		dim = tk.getScreenSize ();

		SCREEN_WIDTH = dim.width;
		// Integer division: a 1920-pixel-wide screen gives 1920 - 384 = 1536.
		SCREEN_WIDTH = SCREEN_WIDTH - (SCREEN_WIDTH / 5);

		SCREEN_HEIGHT = dim.height;
		SCREEN_HEIGHT = SCREEN_HEIGHT - (SCREEN_HEIGHT / 5);
		this.setSize(SCREEN_WIDTH, SCREEN_HEIGHT);
		
		// Half of the leftover margin on each side centres the frame; with a 1920x1080 screen the
		// frame is 1536x864 at offset (192, 108).
		int iXOffset = (dim.width - SCREEN_WIDTH ) /2;
		int iYOffset = (dim.height - SCREEN_HEIGHT ) /2;

		this.setLocation(iXOffset, iYOffset);
		if (m_oTextPanel!=null){
			myscrollPanel.add(m_oTextPanel);
			m_oTextPanel.setSize(SCREEN_WIDTH,SCREEN_HEIGHT);
			m_gc = (Graphics2D) m_oTextPanel.getGraphics();
		}

		// The horizontal bar starts hidden; updateScrollBars shows it only when some line is wider
		// than the panel.
		setHScroll(false);
		if (m_oTextPanel != null) setScrollBars();

		// pack resizes the frame to its preferred size, so the screen-based size has to be applied
		// again afterwards.
		this.pack();

		this.setSize( SCREEN_WIDTH, SCREEN_HEIGHT );
		this.setVisible(true);
		
		// Set Font Size large...
		if (m_oTextPanel != null) setGoodFont( 50 );

		repaint();

    }

    /**
     * Exiting is left to the client rather than disposing this frame here.
     */
    public void exitTV (){
    	m_oCvc.callExit();
    }

    /**
     * Common redraw path after any change to scroll position, document state or display options:
     * recompute the bars and visible range, then relayout and repaint the panel.
     */
    public void refreshSB (){
    	updateScrollBars();
		m_oTextPanel.revalidate();
		repaint();
    }

    /**
     * Forgets the hot words dialog so the next openHotWords builds a new one instead of raising a
     * closed one.
     */
    public void hotWordsClose (){
    	m_oHotWordsDLG = null;
    }
    
    public void setSpaceing(float fSpace){
    	m_oTextPanel.setSpaceing(fSpace);
    }
    
    public float getSpaceing (){
    	return (m_oTextPanel.getSpaceing());
    }
    
    /**
     * Turning follow on refreshes at once, which in updateScrollBars jumps to the last page and
     * last line; turning it off only clears the flag and leaves the view where it is.
     */
    public void setFollow ( boolean follow ){
    	m_oTextPanel.setFollowMode(follow);
    	if (follow){
    		refreshSB();
    	}
    }

    /**
     * setValue fires the vertical bar's adjustment listener, which calls refreshSB, so the panel
     * redraws at the new position.
     */
    public void setScrPos(int iPos ){
		jScrollBarV.setValue(iPos);
	}

	/**
	 * Toolbar visibility doubles as the clear-view state; the argument is returned unchanged so
	 * callers can copy it into the menu check box.
	 */
	public boolean setClearView ( boolean bClear ){
	
		jToolBar1.setVisible(bClear);
		return bClear;
	}
    
    public boolean getClearView (){
    	
    	return (jToolBar1.isVisible()); 
    }
    
    /**
     * Toggles the toolbar and returns the new state: a visible toolbar is hidden and false is
     * returned, a hidden one is shown and true is returned.
     */
    public boolean setClearView (){
    	
    	boolean bflip = true;
    	boolean bclear = getClearView();
		if (bclear == true){
			bflip = false;
		} else {
			bflip = true;
		}
    	
    	return (setClearView(bflip));
    }
    private boolean getFollow(){
    	return (m_oTextPanel.getFollowMode() );
    }

    private void pgUp () {
		// Follow mode is left first, or the redraw that setValue fires would pull the view back
		// to the end.
		setFollow (false);
		// Steps back by the visible line count minus 2 so two lines of the old page stay on
		// screen; with value 100 and 30 visible lines the new value is 72, clamped at 0.
		int iPos = jScrollBarV.getValue() - (jScrollBarV.getVisibleAmount() -2);
		if (iPos < 0){
			iPos = 0;
		}
		// Skipping an unchanged value avoids an extra adjustment event and redraw at the top of
		// the document.
		if (iPos !=  jScrollBarV.getValue()){
    		jScrollBarV.setValue(iPos);
		}
    }

    /**
     * Changes visibility only on a real change, avoiding a needless relayout on every update.
     */
    private void setHScroll (boolean flag ){
    	if (jScrollBarH.isVisible() != flag) jScrollBarH.setVisible(flag);
    }

    /**
     * Moves the document cursor one line up or down, keeps it inside the document and scrolls just
     * enough that the cursor line stays visible.
     */
    private void moveCursor(boolean bUp ) {
    	setFollow(false);
    	int iLine = m_oTvd.getCursor();
    	if (bUp)
    		iLine--;
    	else
    		iLine++;

    	if ( iLine >= m_oTvd.getDocLen()) iLine = m_oTvd.getDocLen() - 1;

    	if ( iLine < 0 ) iLine = 0;

    	if ( iLine < jScrollBarV.getValue())
    		jScrollBarV.setValue(iLine);

    	if ( iLine >= jScrollBarV.getValue() + jScrollBarV.getVisibleAmount()){
			int iPos = iLine - jScrollBarV.getVisibleAmount() ;
			jScrollBarV.setValue( ++iPos);
    	}
    	// The cursor is stored after scrolling, and refreshSB then redraws with both the new
    	// position and the new cursor.
    	m_oTvd.setCursor(iLine);
    	refreshSB ();
    }

    private void pgDown(){
		// Same two-line overlap as pgUp, stepping forward instead.
		int iStep = ( jScrollBarV.getVisibleAmount() -2);
		int iPos = jScrollBarV.getValue() + iStep;
		// Capped at the document length; the scroll bar model further limits the value to maximum
		// minus visible amount, so value 10, 30 visible and maximum 50 gives 38, which the model
		// holds at 20.
		if (iPos > jScrollBarV.getMaximum() ) iPos = jScrollBarV.getMaximum();
    	if (iPos != jScrollBarV.getValue() ) jScrollBarV.setValue(iPos);
		setFollow (false);
    }

	/**
	 * toggleMark's result is copied into the View Marks and Notes check box; setSelected does not
	 * fire that item's ActionListener, so the document's view-marks setting is not changed here.
	 */
	protected void MakeMark() {
    	jMenuItemViewNotesM.setSelected(m_oTvd.toggleMark());
    	refreshSB ();
	}

	/**
	 * Gives both bars their first ranges with value 0: vertically the extent is the number of
	 * lines that fit and the maximum is the document length, horizontally the extent is the panel
	 * width and the maximum is the document's width from getDim.
	 */
	private void setScrollBars(){
		int iMax = m_oTvd.getDocLen();
		int iMin = 0;
		int iValue = iMin;

		// Set VScroll Bar
		Dimension d = m_oTextPanel.getSize();
		// Line height is refreshed from the current font before dividing; a 600-pixel panel with
		// 20-pixel lines gives an extent of 30 lines.
		m_iLineh = m_oTextPanel.getFontMetrics(m_oTextPanel.getFont()).getHeight();
		iValue = ( d.height / m_iLineh );

		// JScrollBar.setValues takes value, extent, minimum, maximum, so iMin is passed both as
		// the starting value and as the minimum.
		jScrollBarV.setValues(iMin,iValue,iMin,iMax);


		//Set HScroll Bar
		Graphics gc =getGraphics();
		Dimension dim = m_oTvd.getDim(gc);
		iMax = dim.width;
		iValue = d.width;
		jScrollBarH.setValues(iMin, iValue, iMin, iMax );


	}

	/**
	 * Scrolls by iPos lines, negative for up; follow is cleared before setValue for the same
	 * reason as in pgUp, and out-of-range results are clamped by the scroll bar model.
	 */
	private void scrollScr (int iPos ){

		int iPosition = jScrollBarV.getValue() + iPos;
		setFollow(false);
		jScrollBarV.setValue(iPosition);
    }

	/**
	 * Recomputes both bars from the current panel size, font, spacing and document, applies follow
	 * mode, shows or hides each bar, and finally tells the panel which lines and horizontal offset
	 * to draw.
	 */
	private void updateScrollBars(  ){

		if ( m_oTextPanel == null ) return;

		int iMax = m_oTvd.getDocLen();

		Dimension d = m_oTextPanel.getSize();
		int iValue = 0;

		m_oTvd.getDim(m_gc);
		// Horizontal extent is the panel width in pixels and the maximum is the widest line, so
		// the value is a pixel offset; getMaxWidth measures every line each time it is called.
		jScrollBarH.setVisibleAmount(d.width);
		jScrollBarH.setMaximum(getMaxWidth());

		// A panel at least as wide as the widest line needs no horizontal bar.
		if ( d.width  >= getMaxWidth() ){
			setHScroll (false);
		} else {
			setHScroll (true);
		}


		// Lines per page account for spacing: a 600-pixel panel with 20-pixel lines and spacing
		// 1.5 gives 600 / (int) 30 = 20 visible lines.
		int iVisAmount = ( (m_oTextPanel.getSize().height)) / ((int) ((m_iLineh  * (m_oTextPanel.getLnSpacing()))));

		m_iLineh = m_oTextPanel.getFontMetrics(m_oTextPanel.getFont()).getHeight();
		jScrollBarV.setVisibleAmount(iVisAmount);
		jScrollBarV.setMaximum(iMax);

		// In follow mode the view is pinned so the last page is shown and the cursor sits on the
		// last line: 500 lines with 20 visible gives value 480 and cursor 499.
		if (getFollow()){
			iValue = iMax-iVisAmount ;
			// A changed value fires the adjustment listener and re-enters this method through
			// refreshSB; an unchanged value fires no event.
			jScrollBarV.setValue(iValue);
			m_oTvd.setCursor(iMax-1);
		}

		// When the whole document fits, the vertical bar is hidden.
		if (iVisAmount >= iMax ){
			jScrollBarV.setVisible(false);
		} else {
			jScrollBarV.setVisible(true);
		}

		// The panel receives the first visible line, that line plus the visible amount, and the
		// horizontal pixel offset.
		m_oTextPanel.setRange(jScrollBarV.getValue(),
							  jScrollBarV.getValue() + jScrollBarV.getVisibleAmount(),
							  jScrollBarH.getValue());
	}

	/**
	 * Returns the widest line in pixels as drawn with the current timecode and line-number
	 * settings, or 0 for an empty document; the Graphics it obtains is disposed before returning.
	 */
	private int getMaxWidth (){

	int iMaxWidth=0;
	int iCurWidth=0;

		Graphics g = m_oTextPanel.getGraphics();

		JCicLine oCicLn;

		for (int i = 0 ; i < m_oTvd.getDocLen() ; i++){

			oCicLn = m_oTvd.getCicLine(i);
			iCurWidth = oCicLn.getWidth(g, m_oTvd.getViewTC(), m_oTvd.getViewLn());

			if ( iCurWidth > iMaxWidth) {
				iMaxWidth = iCurWidth;
			}
		}
		if (g != null) g.dispose();
		return (iMaxWidth);
	}



	/**
	 * When true, every frame resize refits the font to the stored character count.
	 */
	private boolean mb_AutoResize = false;

	public boolean getAutoZoom() {
		return mb_AutoResize;
	}

	public void setAutoZoom(boolean bAutoZoom) {
		mb_AutoResize = bAutoZoom;
	}

	/**
	 * Picks a font size so about iWidthHint average-width characters fill the panel width less a
	 * 20-pixel margin, and keeps the old font when the result would be 8 points or less.
	 */
	public void setGoodFont ( int iWidthHint ) {

		m_iLineLen=iWidthHint;
		int iFull = 0;
		int iMin=8;
		String teststr = "ABCDEFGHIJKLMNOPQRSTUBWXYZ" + " " + "abcdefghijklmnopqrstuvwxyz";

		Graphics2D gc = (Graphics2D) m_oTextPanel.getGraphics();
		gc.setRenderingHint(
			        RenderingHints.KEY_ANTIALIASING,
			        RenderingHints.VALUE_ANTIALIAS_ON);

		// Average character width in whole pixels, taken from a sample of upper and lower case
		// letters and a space in the Graphics' current font.
		iFull = gc.getFontMetrics().stringWidth(teststr) / teststr.length();

		float fFull = iFull * m_iLineLen;
		float fAvail = m_oTextPanel.getSize().width - 20;

		float fFontNew = fAvail / fFull;

		// Scales the current size by available over needed width: with an 8-pixel average, a hint
		// of 50 and a 1020-pixel panel, 1000 / 400 = 2.5, so a 12-point font becomes 30.
		int ifont = (int) (fFontNew * gc.getFont().getSize()) ;
		if (ifont > iMin){
			m_oTextPanel.setFont(new Font (m_oTextPanel.getFont().getName(),
					m_oTextPanel.getFont().getStyle(),
					 ifont ));
		}

		// The measuring Graphics is disposed, and the line height is re-read so later scroll
		// calculations use the new font.
		gc.dispose();
		m_iLineh = m_oTextPanel.getFontMetrics(m_oTextPanel.getFont()).getHeight();
		repaint();

	}
	
	/**
	 * Takes the character-per-line hint as text; anything Integer.valueOf rejects, such as null,
	 * empty or non-numeric input, falls back to 50, so "80" fits 80 characters and "abc" fits 50.
	 */
	public void setMarginHint (String sHint){
		
		int iDefault = 50;
		int iRet =0;
		
		try{
			iRet = Integer.valueOf(sHint);
		} catch ( Exception e) {
			iRet = iDefault;
		}
		setGoodFont(iRet);
		// After the font is refitted the panel is asked to resync with it.
		m_oTextPanel.resyncFont();
		
	}

	public void makeNotes(){

		// With no line at the cursor, as before any text arrives, there is nothing to note.
		if (m_oTvd.getCicLine(m_oTvd.getCursor()) == null) return;
		// The notes dialog is created on this frame and the document; everything after it is
		// first-note setup plus a redraw.
		new MakeNotesDLG( this , m_oTvd );

		// Runs once per window, since nothing resets m_bmadeNotes: Save Notes becomes available
		// and marks are shown in both the document and the menu check box.
		if (m_bmadeNotes != true){

			m_bmadeNotes = true;
			jMenuSaveNotes.setEnabled(true);
			m_oTvd.setViewMarks(true); //Always show marks after the first creation
			jMenuItemViewNotesM.setSelected(true);
		}
		refreshSB ();
	}

	private void chatBack(){
		if( m_bchatback != true ) new JFrameChatBack (m_oTvd, m_oCvc);
	}

	/**
	 * Keeps one find dialog: the first call creates it and sets m_bfind, later calls bring it to
	 * the front until closefindDLG clears the flag.
	 */
	private void findDLG() {

		if (m_bfind != true ){
			m_ofDlg = new jFindDlgTV( m_oTvd, true );
			m_bfind = true;
		} else {
			m_ofDlg.toFront();
		}

	}

	public void closefindDLG () {
		m_bfind = false;
	}

	public void setSearch ( boolean bSearch ) {
		m_oTextPanel.setSearch(bSearch);
	}
	
	/**
	 * Enables or disables both the Save All menu and the toolbar save button; quit reads the
	 * menu's state to decide whether to warn about unsaved data.
	 */
	public void fileSave (boolean bFlag ){
		jMenuSaveAll.setEnabled(bFlag);
		jButtonSave.setEnabled(bFlag);
	}

	public void setSearch ( boolean bSearch, String sSearch ) {
		m_oTextPanel.setSearch( bSearch, sSearch);
	}

	/**
	 * Forwards every display option to the panel and refreshes, since font and spacing changes
	 * alter how many lines fit and how wide they are.
	 */
	public void setOptions (Font font,Color fontColor,Color backColor, Color cursorColor,float fSpace, Color qLabColor, Color aLabColor, Color speakerColor){
		
		m_oTextPanel.setOptions(font, fontColor, backColor, cursorColor, fSpace, qLabColor, aLabColor, speakerColor);
		refreshSB ();
	}
	
	public void setOptions (Color fontColor,Color backColor){
		m_oTextPanel.setOptions(fontColor, backColor);
		refreshSB();
	}

	/**
	 * Raises the existing hot words dialog if there is one, otherwise creates it.
	 */
	private void openHotWords(){

		if ( m_oHotWordsDLG != null ) {
			m_oHotWordsDLG.toFront();
		} else {
			m_oHotWordsDLG = new HotWordsDLG ( m_oTvd  );
		}

	}

	/**
	 * Maps Space to a mark, Enter to notes and F12 to the toolbar toggle, but only while the
	 * toolbar is shown; because of that early return the F12 branch can only hide the toolbar.
	 */
	private void keyTyped(KeyEvent e) {
		
		if (getClearView() != true) return;
		
		switch (e.getKeyCode()){
		case KeyEvent.VK_SPACE:
			MakeMark();
			break;
		case KeyEvent.VK_ENTER:
			makeNotes();
			break;
		case KeyEvent.VK_F12:
			jCheckBoxMiCleanView.setSelected(setClearView());
			break; 

		default:
			break;
		}


	}

	/**
	 * Asks before exiting, with a stronger message when either save menu is enabled.
	 */
	private void quit(){
		String sMsg="Exit Teleview";
		
		if (jMenuSaveAll.isEnabled() || jMenuSaveNotes.isEnabled() ){
			sMsg="Warning you may have unsaved data. Exit Teleview?";
		}
		
		ExitDLG oExit = new ExitDLG(this, true, sMsg);
		// On refusal the frame is shown again; this matters because quit also runs when the frame
		// is hidden.
		if (oExit.getState()){
			exitTV();
		} else {
			setVisible( true );
		}
	}

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        // Builds the toolbar, the scroll-bar panel and the menus, wiring each control to a private
        // handler; it runs before init, which adds the text panel into myscrollPanel.
        jToolBar1 = new JToolBar();
        jButtonSave = new JButton();
        jButtonFollow = new JButton();
        jButtonFind = new JButton();
        jButtonMark = new JButton();
        jButtonNote = new JButton();
        jButtonChatback = new JButton();
        jButtonHotWords = new JButton();
        jButtonDisplaySettings = new JButton();
        jPanel1 = new JPanel();
        jScrollBarH = new JScrollBar();
        jScrollBarV = new JScrollBar();
        myscrollPanel = new JPanel();
        jMenuBar1 = new JMenuBar();
        jMenuFile = new JMenu();
        jMenuSaveAll = new JMenu();
        jMenuItemSaveHTML = new JMenuItem();
        jMenuItemSaveASCII = new JMenuItem();
        jMenuSaveNotes = new JMenu();
        jMenuItemSaveHTMLNotes = new JMenuItem();
        jMenuItemSaveASCIINotes = new JMenuItem();
        jSeparator3 = new JSeparator();
        jMenuItemQuit = new JMenuItem();
        jMenView = new JMenu();
        jMenuView = new JMenu();
        jMenuItemViewLN = new JCheckBoxMenuItem();
        jMenuItemViewTC = new JCheckBoxMenuItem();
        jMenuItemViewNotesM = new JCheckBoxMenuItem();
        jCheckBoxMiCleanView = new JCheckBoxMenuItem();
        jSeparator2 = new JSeparator();
        jMenuItemDisSettings = new JMenuItem();
        jMenuMark = new JMenu();
        jMenuItemMakeMark = new JMenuItem();
        jMenuItemMakeNotes = new JMenuItem();
        jMenuItemMakeHotWords = new JMenuItem();
        jMenuMove = new JMenu();
        jMenuItemPageUp = new JMenuItem();
        jMenuItemPageDown = new JMenuItem();
        jMenuItemFollow = new JMenuItem();
        jMenuItemLnUp = new JMenuItem();
        jMenuLnDwn = new JMenuItem();
        jSeparator1 = new JSeparator();
        jMenuItemFind = new JMenuItem();
        jMenuTool = new JMenu();
        jMenuItemChatBack = new JMenuItem();

        setTitle("TeleView Viewer");
        // A resize refits the font when auto zoom is on and recomputes the bars; hiding the frame
        // starts the quit prompt.
        addComponentListener(new ComponentAdapter() {
            public void componentHidden(ComponentEvent evt) {
                formComponentHidden(evt);
            }
            public void componentResized(ComponentEvent evt) {
                formComponentResized(evt);
            }
        });

        // The wheel anywhere over the frame scrolls the text by the wheel rotation.
        addMouseWheelListener(new MouseWheelListener(){
            public void mouseWheelMoved(MouseWheelEvent evt) {
                formMouseWheelMoved(evt);
            }
        });

        jToolBar1.setRollover(true);
        jButtonSave.setIcon(new ImageIcon(getClass().getResource("/images/Save.png")));
        jButtonSave.setToolTipText("Save");
        jButtonSave.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
        // Saving stays disabled until fileSave(true) is called.
        jButtonSave.setEnabled(false);
        jButtonSave.setFocusable(false);
        jButtonSave.setHorizontalTextPosition(SwingConstants.CENTER);
        jButtonSave.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButtonSave.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonSaveActionPerformed(evt);
            }
        });

        jToolBar1.add(jButtonSave);

        jButtonFollow.setIcon(new ImageIcon(getClass().getResource("/images/follow.png")));
        jButtonFollow.setToolTipText("Follow Along <END>");
        jButtonFollow.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
        jButtonFollow.setFocusable(false);
        jButtonFollow.setHorizontalTextPosition(SwingConstants.CENTER);
        jButtonFollow.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButtonFollow.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonFollowActionPerformed(evt);
            }
        });

        jToolBar1.add(jButtonFollow);

        jButtonFind.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        jButtonFind.setToolTipText("Find <Ctrl-F>");
        jButtonFind.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
        jButtonFind.setFocusable(false);
        jButtonFind.setHorizontalTextPosition(SwingConstants.CENTER);
        jButtonFind.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButtonFind.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonFindActionPerformed(evt);
            }
        });

        jToolBar1.add(jButtonFind);

        jButtonMark.setIcon(new ImageIcon(getClass().getResource("/images/Checkmark3.png")));
        jButtonMark.setToolTipText("Mark <Spacebar>");
        jButtonMark.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
        jButtonMark.setFocusable(false);
        jButtonMark.setHorizontalTextPosition(SwingConstants.CENTER);
        jButtonMark.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButtonMark.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonMarkActionPerformed(evt);
            }
        });

        jToolBar1.add(jButtonMark);

        jButtonNote.setIcon(new ImageIcon(getClass().getResource("/images/notes.png")));
        jButtonNote.setToolTipText("Make Notes <Enter>");
        jButtonNote.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
        jButtonNote.setFocusable(false);
        jButtonNote.setHorizontalTextPosition(SwingConstants.CENTER);
        jButtonNote.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButtonNote.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonNoteActionPerformed(evt);
            }
        });

        jToolBar1.add(jButtonNote);

        jButtonChatback.setIcon(new ImageIcon(getClass().getResource("/images/chatback.png")));
        jButtonChatback.setToolTipText("Chatback <Ctrl-Enter>");
        jButtonChatback.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
        jButtonChatback.setFocusable(false);
        jButtonChatback.setHorizontalTextPosition(SwingConstants.CENTER);
        jButtonChatback.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButtonChatback.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonChatbackActionPerformed(evt);
            }
        });

        jToolBar1.add(jButtonChatback);

        jButtonHotWords.setIcon(new ImageIcon(getClass().getResource("/images/hotwords.png")));
        jButtonHotWords.setToolTipText("Hot Words");
        jButtonHotWords.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
        jButtonHotWords.setFocusable(false);
        jButtonHotWords.setHorizontalTextPosition(SwingConstants.CENTER);
        jButtonHotWords.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButtonHotWords.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonHotWordsActionPerformed(evt);
            }
        });

        jToolBar1.add(jButtonHotWords);
        jButtonHotWords.getAccessibleContext().setAccessibleName("Hot words");
        jButtonDisplaySettings.setIcon(new ImageIcon(getClass().getResource("/images/font3.png")));
        jButtonDisplaySettings.setToolTipText("Font and Screen Settings");
        jButtonDisplaySettings.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
        jButtonDisplaySettings.setFocusable(false);
        jButtonDisplaySettings.setHorizontalTextPosition(SwingConstants.CENTER);
        jButtonDisplaySettings.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButtonDisplaySettings.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonDisplaySettingsActionPerformed(evt);
            }
        });

        jToolBar1.add(jButtonDisplaySettings);

        getContentPane().add(jToolBar1, BorderLayout.PAGE_START);

        // Grid layout: the text area at cell (0,0) takes all extra space, the horizontal bar sits
        // below it at (0,1), and the vertical bar at (1,0) spans both rows.
        jPanel1.setLayout(new GridBagLayout());

        jScrollBarH.setOrientation(JScrollBar.HORIZONTAL);
        // Horizontal changes go straight to updateScrollBars, skipping refreshSB's revalidate and
        // repaint.
        jScrollBarH.addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent evt) {
                jScrollBarHAdjustmentValueChanged(evt);
            }
        });

        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        jPanel1.add(jScrollBarH, gridBagConstraints1);

        // Pressing on the vertical bar leaves follow mode so a drag is not pulled back to the end.
        jScrollBarV.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                jScrollBarVMousePressed(evt);
            }
        });

        // Every vertical value change, from the user or from setValue in this class, triggers a
        // full refreshSB.
        jScrollBarV.addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent evt) {
                jScrollBarVAdjustmentValueChanged(evt);
            }
        });

        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.gridheight = 2;
        gridBagConstraints2.fill = GridBagConstraints.VERTICAL;
        jPanel1.add(jScrollBarV, gridBagConstraints2);

        myscrollPanel.setLayout(new BorderLayout());

        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 0;
        gridBagConstraints3.fill = GridBagConstraints.BOTH;
        gridBagConstraints3.weightx = 100.0;
        gridBagConstraints3.weighty = 100.0;
        jPanel1.add(myscrollPanel, gridBagConstraints3);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        jMenuFile.setMnemonic('f');
        jMenuFile.setText("File");
        jMenuSaveAll.setMnemonic('s');
        jMenuSaveAll.setText("Save All");
        // Save All starts disabled, and fileSave enables it together with the toolbar save button.
        jMenuSaveAll.setEnabled(false);
        jMenuItemSaveHTML.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK));
        jMenuItemSaveHTML.setMnemonic('H');
        jMenuItemSaveHTML.setText("HTML");
        jMenuItemSaveHTML.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItemSaveHTMLActionPerformed(evt);
            }
        });

        jMenuSaveAll.add(jMenuItemSaveHTML);

        // Ctrl-S saves everything as HTML, Ctrl-Shift-S as ASCII; the notes variants below use
        // Alt-S and Alt-Shift-S.
        jMenuItemSaveASCII.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
        jMenuItemSaveASCII.setMnemonic('A');
        jMenuItemSaveASCII.setText("ASCII");
        jMenuItemSaveASCII.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItemSaveASCIIActionPerformed(evt);
            }
        });

        jMenuSaveAll.add(jMenuItemSaveASCII);

        jMenuFile.add(jMenuSaveAll);

        jMenuSaveNotes.setMnemonic('N');
        jMenuSaveNotes.setText("Save Notes");
        // Save Notes starts disabled and is enabled by the first makeNotes call.
        jMenuSaveNotes.setEnabled(false);
        jMenuItemSaveHTMLNotes.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.ALT_MASK));
        jMenuItemSaveHTMLNotes.setMnemonic('h');
        jMenuItemSaveHTMLNotes.setText("HTML notes");
        jMenuItemSaveHTMLNotes.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItemSaveHTMLNotesActionPerformed(evt);
            }
        });

        jMenuSaveNotes.add(jMenuItemSaveHTMLNotes);

        jMenuItemSaveASCIINotes.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.SHIFT_MASK | InputEvent.ALT_MASK));
        jMenuItemSaveASCIINotes.setMnemonic('A');
        jMenuItemSaveASCIINotes.setText("ASCII Notes");
        jMenuItemSaveASCIINotes.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItemSaveASCIINotesActionPerformed(evt);
            }
        });

        jMenuSaveNotes.add(jMenuItemSaveASCIINotes);

        jMenuFile.add(jMenuSaveNotes);

        jMenuFile.add(jSeparator3);

        jMenuItemQuit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, InputEvent.ALT_MASK));
        jMenuItemQuit.setMnemonic('Q');
        jMenuItemQuit.setText("Quit");
        jMenuItemQuit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItemQuitActionPerformed(evt);
            }
        });

        jMenuFile.add(jMenuItemQuit);

        jMenuBar1.add(jMenuFile);

        jMenView.setMnemonic('v');
        jMenView.setText("View");
        // A second menu also titled View, nested inside the top-level View menu, holds the three
        // display check boxes.
        jMenuView.setMnemonic('i');
        jMenuView.setText("View");
        jMenuItemViewLN.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_MASK));
        jMenuItemViewLN.setMnemonic('n');
        jMenuItemViewLN.setText("View Line Number");
        jMenuItemViewLN.setToolTipText("Display line numbers");
        jMenuItemViewLN.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItemViewLNActionPerformed(evt);
            }
        });

        jMenuView.add(jMenuItemViewLN);

        jMenuItemViewTC.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, InputEvent.CTRL_MASK));
        jMenuItemViewTC.setMnemonic('T');
        jMenuItemViewTC.setText("View Timecodes");
        jMenuItemViewTC.setToolTipText("Display Timecodes");
        jMenuItemViewTC.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItemViewTCActionPerformed(evt);
            }
        });

        jMenuView.add(jMenuItemViewTC);

        jMenuItemViewNotesM.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, InputEvent.CTRL_MASK));
        jMenuItemViewNotesM.setMnemonic('m');
        jMenuItemViewNotesM.setText("View Marks and Notes");
        jMenuItemViewNotesM.setToolTipText("Display marks and notes");
        jMenuItemViewNotesM.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItemViewNotesMActionPerformed(evt);
            }
        });

        jMenuView.add(jMenuItemViewNotesM);

        jMenView.add(jMenuView);

        // F12 toggles the toolbar; the box starts checked to match the toolbar being visible.
        jCheckBoxMiCleanView.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0));
        jCheckBoxMiCleanView.setMnemonic('t');
        jCheckBoxMiCleanView.setSelected(true);
        jCheckBoxMiCleanView.setText("Toolbar");
        jCheckBoxMiCleanView.setToolTipText("Toggle Toolbar");
        jCheckBoxMiCleanView.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckBoxMiCleanViewActionPerformed(evt);
            }
        });

        jMenView.add(jCheckBoxMiCleanView);

        jMenView.add(jSeparator2);

        jMenuItemDisSettings.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, InputEvent.CTRL_MASK));
        jMenuItemDisSettings.setMnemonic('f');
        jMenuItemDisSettings.setText("Font Settings");
        jMenuItemDisSettings.setToolTipText("Font and Screen Settings");
        jMenuItemDisSettings.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItemDisSettingsActionPerformed(evt);
            }
        });

        jMenView.add(jMenuItemDisSettings);

        jMenuBar1.add(jMenView);

        jMenuMark.setMnemonic('M');
        jMenuMark.setText("Mark");
        // Space and Enter, without modifiers, are the accelerators for marking and making notes.
        jMenuItemMakeMark.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0));
        jMenuItemMakeMark.setMnemonic('m');
        jMenuItemMakeMark.setText("Mark");
        jMenuItemMakeMark.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItemMakeMarkActionPerformed(evt);
            }
        });

        jMenuMark.add(jMenuItemMakeMark);

        jMenuItemMakeNotes.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
        jMenuItemMakeNotes.setMnemonic('n');
        jMenuItemMakeNotes.setText("Notes");
        jMenuItemMakeNotes.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItemMakeNotesActionPerformed(evt);
            }
        });

        jMenuMark.add(jMenuItemMakeNotes);

        jMenuItemMakeHotWords.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H, InputEvent.CTRL_MASK));
        jMenuItemMakeHotWords.setMnemonic('h');
        jMenuItemMakeHotWords.setText("Hot Words");
        jMenuItemMakeHotWords.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItemMakeHotWordsActionPerformed(evt);
            }
        });

        jMenuMark.add(jMenuItemMakeHotWords);

        jMenuBar1.add(jMenuMark);

        jMenuMove.setMnemonic('o');
        jMenuMove.setText("Move");
        jMenuItemPageUp.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0));
        jMenuItemPageUp.setMnemonic('u');
        jMenuItemPageUp.setText("PageUp");
        jMenuItemPageUp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItemPageUpActionPerformed(evt);
            }
        });

        jMenuMove.add(jMenuItemPageUp);

        jMenuItemPageDown.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0));
        jMenuItemPageDown.setMnemonic('d');
        jMenuItemPageDown.setText("PageDown");
        jMenuItemPageDown.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItemPageDownActionPerformed(evt);
            }
        });

        jMenuMove.add(jMenuItemPageDown);

        // End turns follow mode back on; Up and Down move the cursor through moveCursor.
        jMenuItemFollow.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_END, 0));
        jMenuItemFollow.setMnemonic('o');
        jMenuItemFollow.setText("Follow");
        jMenuItemFollow.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItemFollowActionPerformed(evt);
            }
        });

        jMenuMove.add(jMenuItemFollow);

        jMenuItemLnUp.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0));
        jMenuItemLnUp.setMnemonic('i');
        jMenuItemLnUp.setText("Line Up");
        jMenuItemLnUp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItemLnUpActionPerformed(evt);
            }
        });

        jMenuMove.add(jMenuItemLnUp);

        jMenuLnDwn.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0));
        jMenuLnDwn.setMnemonic('n');
        jMenuLnDwn.setText("Line Down");
        jMenuLnDwn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuLnDwnActionPerformed(evt);
            }
        });

        jMenuMove.add(jMenuLnDwn);

        jMenuMove.add(jSeparator1);

        jMenuItemFind.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_MASK));
        jMenuItemFind.setMnemonic('f');
        jMenuItemFind.setText("Find");
        jMenuItemFind.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItemFindActionPerformed(evt);
            }
        });

        jMenuMove.add(jMenuItemFind);

        jMenuBar1.add(jMenuMove);

        jMenuTool.setMnemonic('t');
        jMenuTool.setText("Tools");
        // Ctrl-Enter opens the chat-back window.
        jMenuItemChatBack.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.CTRL_MASK));
        jMenuItemChatBack.setMnemonic('c');
        jMenuItemChatBack.setText("ChatBack");
        jMenuItemChatBack.setToolTipText("Send a message to the writer.");
        jMenuItemChatBack.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItemChatBackActionPerformed(evt);
            }
        });

        jMenuTool.add(jMenuItemChatBack);

        jMenuBar1.add(jMenuTool);

        setJMenuBar(jMenuBar1);

        pack();
    }

    /**
     * Any change to the vertical position redraws through refreshSB.
     */
    private void jScrollBarVAdjustmentValueChanged(AdjustmentEvent evt) {
        refreshSB ();

    }

    private void jButtonFollowActionPerformed(ActionEvent evt) {
		setFollow (true);
    }

    /**
     * Leaves follow mode as soon as the bar is pressed, before any drag changes the value.
     */
    private void jScrollBarVMousePressed(MouseEvent evt) {

				setFollow (false);

    }

    /**
     * Refits the font first when auto zoom is on, so the scroll ranges are then computed with the
     * new line height.
     */
    private void formComponentResized(ComponentEvent evt) {

		if (mb_AutoResize){
			setGoodFont (m_iLineLen);
		}

		// The guard covers the no-argument constructor, where the document and panel stay null.
		if (m_oTvd != null && m_oTextPanel != null )
			updateScrollBars();

    }

    /**
     * Timecode, line-number and mark display settings are written to the document and followed by
     * a refresh, since getMaxWidth measures lines with the timecode and line-number settings.
     */
    private void jMenuItemViewTCActionPerformed(ActionEvent evt) {
    	m_oTvd.setViewTC(jMenuItemViewTC.isSelected());
    	refreshSB();
    }

    private void jMenuItemViewLNActionPerformed(ActionEvent evt) {
    	m_oTvd.setViewLn(jMenuItemViewLN.isSelected());
    	refreshSB();
    }

    private void jMenuItemViewNotesMActionPerformed(ActionEvent evt) {
    	m_oTvd.setViewMarks(jMenuItemViewNotesM.isSelected());
    	refreshSB();
    }

private void jScrollBarHAdjustmentValueChanged(AdjustmentEvent evt) {
		updateScrollBars();

}

	public void setFocusLoc () {
		focusLoc = true;
	}

	/**
	 * Each wheel notch moves one line, negative rotation scrolling up; the explicit refreshSB
	 * comes on top of the one the bar's listener fires.
	 */
	private void formMouseWheelMoved(MouseWheelEvent evt) {

			scrollScr (evt.getWheelRotation());
					   refreshSB ();
	}

private void jButtonNoteActionPerformed(ActionEvent evt) {
	makeNotes();
}

private void jButtonChatbackActionPerformed(ActionEvent evt) {
	chatBack();
}

private void jButtonFindActionPerformed(ActionEvent evt) {
	findDLG();
}

/**
 * The toolbar save button writes the same HTML output as File, Save All, HTML.
 */
private void jButtonSaveActionPerformed(ActionEvent evt) {
	new HTMLOut(m_oTvd);
}

private void jMenuItemSaveHTMLActionPerformed(ActionEvent evt) {
	new HTMLOut(m_oTvd);
}

private void jMenuItemSaveHTMLNotesActionPerformed(ActionEvent evt) {
	// The false flag selects the notes variant, matching the Save Notes menu.
	new HTMLOut(m_oTvd, false);
}

private void jButtonHotWordsActionPerformed(ActionEvent evt) {
	openHotWords();
}

private void jMenuItemMakeMarkActionPerformed(ActionEvent evt) {
	MakeMark();
}

private void jMenuItemMakeNotesActionPerformed(ActionEvent evt) {
	makeNotes();
}

private void jMenuItemMakeHotWordsActionPerformed(ActionEvent evt) {
	openHotWords();
}

/**
 * The check box has already flipped itself; setClearView toggles the toolbar and its result is
 * written back so box and toolbar agree.
 */
private void jCheckBoxMiCleanViewActionPerformed(ActionEvent evt) {
	jCheckBoxMiCleanView.setSelected(setClearView());

}

private void jMenuItemPageUpActionPerformed(ActionEvent evt) {
	pgUp ();
}

private void jMenuItemPageDownActionPerformed(ActionEvent evt) {
	pgDown();
}

private void jMenuItemFollowActionPerformed(ActionEvent evt) {
	setFollow (true);
}

private void jMenuItemFindActionPerformed(ActionEvent evt) {
	findDLG();
}

private void jMenuItemDisSettingsActionPerformed(ActionEvent evt) {
	// The settings dialog gets this frame, which offers the option, spacing and margin setters it
	// can use.
	new DisplaySettingsDLG (this, true);
}

private void jMenuItemLnUpActionPerformed(ActionEvent evt) {
	moveCursor(true);
}

private void jMenuLnDwnActionPerformed(ActionEvent evt) {
	moveCursor(false);
}

/**
 * JFrame hides on close by default, so closing the window reaches quit through this handler.
 */
private void formComponentHidden(ComponentEvent evt) {
	quit();
}

private void jMenuItemChatBackActionPerformed(ActionEvent evt) {
	chatBack();
}

private void jButtonDisplaySettingsActionPerformed(ActionEvent evt) {
	new DisplaySettingsDLG(this, true);
}

private void jButtonMarkActionPerformed(ActionEvent evt) {
	MakeMark();
}

private void jMenuItemSaveASCIIActionPerformed(ActionEvent evt) {
	// The true flag writes the whole document as ASCII; the notes variant below passes false.
	new ASCIIFileOut (m_oTvd, true);
}

	private void jMenuItemSaveASCIINotesActionPerformed(ActionEvent evt) {
		new ASCIIFileOut (m_oTvd, false);
}

	private void jMenuItemQuitActionPerformed(ActionEvent evt) {
		quit();
}

    private JButton jButtonChatback;
    private JButton jButtonDisplaySettings;
    private JButton jButtonFind;
    private JButton jButtonFollow;
    private JButton jButtonHotWords;
    private JButton jButtonMark;
    private JButton jButtonNote;
    private JButton jButtonSave;
    private JCheckBoxMenuItem jCheckBoxMiCleanView;
    private JMenu jMenView;
    private JMenuBar jMenuBar1;
    private JMenu jMenuFile;
    private JMenuItem jMenuItemSaveASCIINotes;
    private JMenuItem jMenuItemQuit;
    private JMenuItem jMenuItemChatBack;
    private JMenuItem jMenuItemDisSettings;
    private JMenuItem jMenuItemFind;
    private JMenuItem jMenuItemFollow;
    private JMenuItem jMenuItemLnUp;
    private JMenuItem jMenuItemMakeHotWords;
    private JMenuItem jMenuItemMakeMark;
    private JMenuItem jMenuItemMakeNotes;
    private JMenuItem jMenuItemPageDown;
    private JMenuItem jMenuItemPageUp;
    private JMenuItem jMenuItemSaveASCII;
    private JMenuItem jMenuItemSaveHTML;
    private JMenuItem jMenuItemSaveHTMLNotes;
    private JCheckBoxMenuItem jMenuItemViewLN;
    private JCheckBoxMenuItem jMenuItemViewNotesM;
    private JCheckBoxMenuItem jMenuItemViewTC;
    private JMenuItem jMenuLnDwn;
    private JMenu jMenuMark;
    private JMenu jMenuMove;
    private JMenu jMenuSaveAll;
    private JMenu jMenuSaveNotes;
    private JMenu jMenuTool;
    private JMenu jMenuView;
    private JPanel jPanel1;
    /**
     * Horizontal bar in pixel units, shown only when a line is wider than the panel.
     */
    private JScrollBar jScrollBarH;
    /**
     * Vertical bar in lines: its value is the first visible line and its extent the number of
     * lines that fit.
     */
    private JScrollBar jScrollBarV;
    private JSeparator jSeparator1;
    private JSeparator jSeparator2;
    private JSeparator jSeparator3;
    /**
     * Its visibility is the state read by getClearView and required by keyTyped.
     */
    private JToolBar jToolBar1;
    /**
     * Holds the text panel in a BorderLayout so it fills the weighted grid cell.
     */
    private JPanel myscrollPanel;

}
