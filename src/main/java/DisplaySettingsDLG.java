/*
 * A Swing dialog that edits the main window's text display settings: font family, style and size,
 * line spacing, and six colors (text, background, highlight bar, question, answer, speaker). The
 * constructor copies the current values from mo_jMWin and its m_oTextPanel into fields, builds the
 * widgets, and selects the matching combo entries. Each widget listener then updates one field.
 * Font, style, size and the text and background colors also redraw a sample text area. Pressing Ok
 * hands all fields to mo_jMWin.setOptions, while Cancel or closing the window leaves the main
 * window as it was. Combo indexes and Colors are linked only by the shared 13-entry order in
 * colorInx, getColor and the combos' string arrays.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.event.KeyEvent;

import javax.swing.DefaultListModel;
import javax.swing.JTextField;

/**
 * The m_, mi_, mf_ and ms_ fields hold a working copy of the settings. They change only through
 * widget listeners and reach the main window only through updateDisplay, so discarding them needs
 * no undo step.
 */
public class DisplaySettingsDLG extends javax.swing.JDialog {
    
    /**
     * The owner window is read for initial values in the constructor and written to only by
     * updateDisplay.
     */
    private jMainWin mo_jMWin;
    /**
     * Built by initFontList from the installed font family names; the font list displays this
     * model.
     */
    private javax.swing.DefaultListModel listModel;
    /**
     * The working point size. sizeCorrect keeps it above zero by falling back to the previous
     * value whenever input is rejected.
     */
    private int mi_fontSize; 
    /**
     * Style bits as Font uses them: 0 plain, 1 bold, 2 italic, 3 bold plus italic. The constructor
     * overwrites the initial 0 with the current font's style.
     */
    private int mi_style = 0;
    /**
     * Starts as the text panel's font family and is replaced by the font list's selected name in
     * setFont.
     */
    private String ms_Fontname;

    /**
     * The foreground and background colors also drive the preview area. The remaining color fields
     * travel only to setOptions.
     */
    private java.awt.Color m_FgColor; 
    private java.awt.Color m_BgColor;
    /**
     * Seeded from getCursorCol and edited through the combo labelled "Highlight bar".
     */
    private java.awt.Color m_CurColor;
    private java.awt.Color m_QLabColor;
    private java.awt.Color m_ALabColor;
    private java.awt.Color m_SpeakerColor;
    /**
     * The spacing factor; the spacing combo maps its indexes 0, 1 and 2 to 1, 1.5 and 2.
     */
    private float mf_Spaceing;
    /**
     * The text panel's font at construction, used only to seed the name, size and style fields.
     */
    private java.awt.Font mo_CurrentFont;
    /**
     * The main window's auto-zoom flag, read once at construction.
     */
    private boolean mb_autozoom;

    /** Creates new form */
    public DisplaySettingsDLG(jMainWin p, boolean modal) {
        // super must run first. With modal true, the dialog blocks input to other windows while it
        // is showing.
        super(p, modal);
        mo_jMWin = p;
        //Get current values
        mo_CurrentFont = mo_jMWin.m_oTextPanel.getFont();
        ms_Fontname=mo_CurrentFont.getFamily();
        mi_fontSize=mo_CurrentFont.getSize();
        mi_style=mo_CurrentFont.getStyle();
        m_BgColor=mo_jMWin.m_oTextPanel.getBG();
        m_FgColor=mo_jMWin.m_oTextPanel.getFG();
        m_QLabColor=mo_jMWin.m_oTextPanel.getQLab();
        m_ALabColor=mo_jMWin.m_oTextPanel.getALab();
        m_CurColor=mo_jMWin.m_oTextPanel.getCursorCol();
        m_SpeakerColor=mo_jMWin.m_oTextPanel.getSpeakerColor();

        mf_Spaceing=mo_jMWin.m_oTextPanel.getLnSpacing();
        mb_autozoom=mo_jMWin.getAutoZoom();
        // Creates, lays out and wires every widget; when it returns, each combo sits on its first
        // entry.
        initComponents();
        
        //Set current values
        jComboBoxFColor.setSelectedIndex(colorInx(m_FgColor));
        jComboBoxBColor.setSelectedIndex(colorInx(m_BgColor));
        jComboBoxCurColor.setSelectedIndex(colorInx(m_CurColor));
        jComboBoxQColor.setSelectedIndex(colorInx(m_QLabColor));
        jComboBoxALabColor.setSelectedIndex(colorInx(m_ALabColor));
        jComboBoxSpeakColor.setSelectedIndex(colorInx(m_SpeakerColor));
        // This needs jComboBoxLnSpaceing, so it must follow initComponents. The selection fires
        // lineSpacing, which writes the same factor back. A factor other than 1, 1.5 or 2 selects
        // nothing, and mf_Spaceing keeps that value until the user picks an entry.
        initLnSpacing();

        // Applied after pack in initComponents, so this fixed size overrides the packed size; the
        // dialog is also set not resizable.
        this.setSize(640,400);
        // For a modal dialog this call blocks until the dialog is hidden or disposed, so the
        // constructor returns only after Ok, Cancel or a window close.
        this.setVisible(true);
    }
    
    
 
    /**
     * With true, this only prints to standard error. With false, it hides the dialog and disposes
     * it, releasing its native window resources.
     */
    private void close(boolean mode) {
        if (mode){
            System.err.println("Close");
        } else {
            this.setVisible(false);
            this.dispose();
        }
    }
    
    // Functions to set params
    private void setsize(int i) {
        // Stores the size without checking it; callers pass a value already validated by
        // sizeCorrect, then the preview is rebuilt.
        mi_fontSize=i;
        updateFontPreview();
    }
    
    
    private void SizeFix(){
    	// Reads the typed text; both Enter and focus loss call this, so either action commits a
    	// typed size.
    	String ts= jTextFieldFontSz.getText();
        sizeCorrect(ts);      
    }
    
    private void SizeUpdate(){
    	// The size list's items are Strings, so the cast holds. With no selection the value is
    	// null, which makes Integer.valueOf throw in sizeCorrect, and the current size is kept.
    	String ts = (String)jListSize.getSelectedValue();
        sizeCorrect(ts);      
    }
    
    /**
     * Parses a size, applies it and writes the accepted number back into the text field, so list
     * picks and typed entries end up showing the same value. For example, "18" gives 18. "abc", ""
     * or null throw and keep the current size. " 18" also throws, because Integer.valueOf does not
     * trim. "0" and "-4" parse but fail the positive check.
     */
    private void sizeCorrect(String ts){
    	int ssize=0;
        try {
        	ssize = Integer.valueOf(ts) ;
        } catch (Exception e){
        	ssize=mi_fontSize;
        }
        // Zero and negative sizes fall back to the current size. There is no upper bound, so a
        // typed 500 is accepted.
        if (ssize <= 0){
        	ssize = mi_fontSize;
        }
        setsize(ssize);
        // Writing the text back normalizes the entry, for example "012" shows as 12, and restores
        // the previous number after a rejected entry.
        jTextFieldFontSz.setText(Integer.toString(ssize));
        jTextFieldFontSz.repaint();
    }   
    
    
    /**
     * Maps a Color to its combo index in the shared 13-entry order. The tests compare references,
     * so only the java.awt.Color constants match. Any other Color object, even one with the same
     * RGB value, falls through to 0 (White). The tests do not stop at a match, but since the
     * constants are distinct objects, at most one test succeeds.
     */
    private int colorInx(Color color) {
        int pos=0;
        if (color==Color.WHITE)      { pos = 0;}
        if (color==Color.LIGHT_GRAY) { pos = 1;}
        if (color==Color.GRAY)       { pos = 2;}
        if (color==Color.DARK_GRAY)  { pos = 3;}
        if (color==Color.BLACK)      { pos = 4;}
        if (color==Color.RED)        { pos = 5;}
        if (color==Color.PINK)       { pos = 6;}
        if (color==Color.ORANGE)     { pos = 7;}
        if (color==Color.YELLOW)     { pos = 8;}
        if (color==Color.GREEN)      { pos = 9;}
        if (color==Color.MAGENTA)    { pos = 10;}
        if (color==Color.CYAN)       { pos = 11;}
        if (color==Color.BLUE)       { pos = 12;}
        return pos;
    }

    /**
     * The inverse of colorInx for indexes 0 to 12, in the order of the combos' string arrays.
     * Index 13 also gives Blue. Any other value, including the -1 that getSelectedIndex returns
     * for an empty selection, gives White.
     */
    public static Color getColor(int value) {
        Color color = Color.WHITE;
        switch (value) {
        case 0:
                color = Color.WHITE;
                break;
        case 1:
                color = Color.LIGHT_GRAY;
                break;
        case 2:
                color = Color.GRAY;
                break;
        case 3:
                color = Color.DARK_GRAY;
                break;
        case 4:
                color = Color.BLACK;
                break;
        case 5:
                color = Color.RED;
                break;
        case 6:
                color = Color.PINK;
                break;
        case 7:
                color = Color.ORANGE;
                break;
        case 8:
                color = Color.YELLOW;
                break;
        case 9:
                color = Color.GREEN;
                break;
        case 10:
                color = Color.MAGENTA;
                break;
        case 11:
                color = Color.CYAN;
                break;
        case 12:
                color = Color.BLUE;
                break;
        case 13:
                color = Color.BLUE;
                break;
        }
        return color;
    }

    /**
     * Selects the entry for 1.5 or 2.0 and leaves the selection alone for any other factor.
     * Comparing the float field with double literals works here because 1.5 and 2 are exact in
     * binary.
     */
    private void setlnSpace() {
        if (mf_Spaceing==1.5) {jComboBoxLnSpaceing.setSelectedIndex(1);}
        if (mf_Spaceing==2.0) {jComboBoxLnSpaceing.setSelectedIndex(2);}
        
    }
        
    /**
     * Converts the combo index to a factor: 0 gives 1, 1 gives 1.5, 2 gives 2. An index of -1 or
     * anything else leaves mf_Spaceing unchanged. The preview is not refreshed, because
     * updateFontPreview does not use spacing.
     */
    private void lineSpacing() {
        switch (jComboBoxLnSpaceing.getSelectedIndex()) {
        case 0:  mf_Spaceing=1;    break;
        case 1:  mf_Spaceing=1.5f; break;
        case 2:  mf_Spaceing=2;    break;   
        }    
    }
    
    /**
     * Covers all three factors; the constructor calls this once, after the combos exist.
     */
    private void initLnSpacing() { 
        if (mf_Spaceing==1) {     jComboBoxLnSpaceing.setSelectedIndex(0);}
        if (mf_Spaceing==1.5) {   jComboBoxLnSpaceing.setSelectedIndex(1);} 
        if (mf_Spaceing==2.0) {   jComboBoxLnSpaceing.setSelectedIndex(2);} 
    }

    private void StyleUpdate() {
    	// The four names must match the jListStyle model exactly. Each maps to a Font style
    	// constant, with Bold+Italic giving 1 + 2 = 3. A name that matches none leaves the style
    	// unchanged.
    	String tStyle = (String)jListStyle.getSelectedValue();   
        if (tStyle.equals("Plain")){
        	setStyle(Font.PLAIN);
        }
        if (tStyle.equals("Bold")){ 
        	setStyle(Font.BOLD);
        }   
        
        if (tStyle.equals("Italic")) {
        	setStyle(Font.ITALIC);
        }
        if (tStyle.equals("Bold+Italic")) {
        	setStyle(Font.BOLD + Font.ITALIC);
        }
    }

    
    private void updateFontPreview() {
		// Rebuilds the font from the working name, style and size on every call, then reapplies
		// foreground and background, so this is the single place the preview's look is set. Font
		// accepts an unknown family name and falls back to a default face.
		Font mFont = new Font(ms_Fontname,mi_style,mi_fontSize);
		jTextAreaPreview.setFont(mFont);
		jTextAreaPreview.setForeground(m_FgColor);
		jTextAreaPreview.setBackground(m_BgColor);
	}

    private void setStyle(int i) {
    	// Holds a Font style value such as 0, 1, 2 or 3 from StyleUpdate; the preview is rebuilt
    	// at once.
    	mi_style=  i ;
    	updateFontPreview();
	}
    
    private void setFont() {
    	// The font list holds family names from initFontList, so the selected value can be passed
    	// straight to new Font in updateFontPreview.
    	ms_Fontname =(String)jListFont.getSelectedValue();    	
    	updateFontPreview(); 
	}    

    private void setBg() {
        // getColor turns the combo index back into a Color. The background also recolors the
        // preview.
        m_BgColor=getColor(jComboBoxBColor.getSelectedIndex());
        updateFontPreview();
	}
    
    private void setFg() {
        // The foreground color is used both in the preview and, after Ok, in setOptions.
        m_FgColor=getColor(jComboBoxFColor.getSelectedIndex());
        updateFontPreview();   	
	}

    /**
     * Question, answer and speaker colors go only to setOptions; the preview does not show them.
     */
    private void setQCol() {
        m_QLabColor=getColor(jComboBoxQColor.getSelectedIndex());
	}
    
    private void setACol() {
        m_ALabColor=getColor(jComboBoxALabColor.getSelectedIndex());
	}
    
  private void setSpeakerCol() {
      m_SpeakerColor=getColor(jComboBoxSpeakColor.getSelectedIndex());
}

    
    private void setCursorCol() {
        // Stores the highlight-bar color; the refresh that follows redraws the preview's font and
        // its two text colors.
        m_CurColor=getColor(jComboBoxCurColor.getSelectedIndex());
        updateFontPreview();
	}
    
    
    private void initFontList() {
    	// Lists every installed family name and highlights the one that equals ms_Fontname,
    	// ignoring case; if two names match, the later index wins. With no match, index 0 is
    	// highlighted while ms_Fontname keeps the panel's family. This runs before the font list's
    	// selection listener is attached, so this selection does not call setFont.
    	String[] mFNames = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
    	int mInx = 0;
    	listModel = new DefaultListModel();
    	for (int i=0; i<mFNames.length;i++) {
    		if (ms_Fontname.equalsIgnoreCase(mFNames[i])) {
    			mInx = i;
    		}
    		listModel.addElement(mFNames[i]);
    	}
    	jListFont.setModel(listModel); 
 		jListFont.setSelectedIndex(mInx);
    }

    private void updateDisplay() {
        // The only path back to the main window: builds a new Font from the working name, style
        // and size and passes it with the six colors and the spacing factor to setOptions.
        mo_jMWin.setOptions(new Font(ms_Fontname,mi_style,mi_fontSize), m_FgColor, m_BgColor, m_CurColor, mf_Spaceing,
                m_QLabColor, m_ALabColor, m_SpeakerColor);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
    	
        // All widgets are created first. Each is then configured, wired and placed in a
        // GridBagLayout grid of columns 0 to 8 and rows 0 to 7, and the method ends with pack.
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jListFont = new javax.swing.JList();
        // Called directly after the font list is created because it sets that list's model. It
        // reads ms_Fontname, which the constructor must set before initComponents.
        initFontList();
        
        jScrollPane2 = new javax.swing.JScrollPane();
        jListStyle = new javax.swing.JList();
        jScrollPane3 = new javax.swing.JScrollPane();
        jListSize = new javax.swing.JList();
        jLabel3 = new javax.swing.JLabel();
        jScrollPane4 = new javax.swing.JScrollPane();
        jTextAreaPreview = new javax.swing.JTextArea();

        // Starts the preview in the panel's font and colors; the Courier 48 setFont further down
        // replaces this font.
        jTextAreaPreview.setFont(mo_jMWin.m_oTextPanel.getFont());
        jTextAreaPreview.setBackground(m_BgColor);
        jTextAreaPreview.setForeground(m_FgColor);
        jLabel4 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jComboBoxFColor = new javax.swing.JComboBox();
        jComboBoxBColor = new javax.swing.JComboBox();
        jButtonOk = new javax.swing.JButton();
        jButtonCancel = new javax.swing.JButton();
        jTextFieldFontSz = new JTextField();
        // Shows the starting size; sizeCorrect later keeps this text in step with list picks and
        // typed entries.
        jTextFieldFontSz.setText(Integer.toString(mi_fontSize));
        jLabel8 = new javax.swing.JLabel();
        jComboBoxCurColor = new javax.swing.JComboBox();
        jLabel7 = new javax.swing.JLabel();
        jComboBoxLnSpaceing = new javax.swing.JComboBox();
        jLabel9 = new javax.swing.JLabel();
        jComboBoxQColor = new javax.swing.JComboBox();
        jLabel10 = new javax.swing.JLabel();
        jComboBoxALabColor = new javax.swing.JComboBox();
        jLabel11 = new javax.swing.JLabel();
        jComboBoxSpeakColor = new javax.swing.JComboBox();

        // Closing the window disposes the dialog without calling updateDisplay, so the main window
        // keeps its settings, as with Cancel.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Display Settings");
        setResizable(false);
        // On top, the font, style and size columns sit at gridx 0, 7 and 8. The preview spans row
        // 4, and the color, spacing and button controls fill rows 5 to 7.
        getContentPane().setLayout(new java.awt.GridBagLayout());

        jLabel1.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11));
        jLabel1.setText("Font");
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 0);
        getContentPane().add(jLabel1, gridBagConstraints1);

        jLabel2.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11));
        jLabel2.setText("Style");
        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 7;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.NORTHWEST;
        getContentPane().add(jLabel2, gridBagConstraints2);

        jScrollPane1.setPreferredSize(new java.awt.Dimension(150, 100));
        
        // Single selection lets setFont rely on getSelectedValue naming exactly one family.
        jListFont.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jListFont.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                jListFontValueChanged(evt);
            }
        });

        jScrollPane1.setViewportView(jListFont);

        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 1;
        // The font list spans columns 0 to 6 and rows 1 to 2, giving it most of the dialog's
        // width.
        gridBagConstraints4.gridwidth = 7;
        gridBagConstraints4.gridheight = 2;
        gridBagConstraints4.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints4.ipadx = 10;
        gridBagConstraints4.ipady = 100;
        gridBagConstraints4.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints4.weightx = 1.0;
        gridBagConstraints4.weighty = 1.0;
        gridBagConstraints4.insets = new java.awt.Insets(2, 5, 0, 0);
        getContentPane().add(jScrollPane1, gridBagConstraints4);

        jScrollPane2.setMinimumSize(new java.awt.Dimension(80, 23));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(80, 100));
        jListStyle.setModel(new javax.swing.AbstractListModel() {
            // These are the exact strings StyleUpdate compares against; renaming one here means
            // changing it there too.
            String[] strings = { "Plain", "Bold", "Italic", "Bold+Italic" };
            public int getSize() { return strings.length; }
            public Object getElementAt(int i) { return strings[i]; }
        });
        // Nothing selects an entry here at start, so the current style is not highlighted until
        // the user picks one.
        jListStyle.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jListStyle.setMinimumSize(new java.awt.Dimension(80, 64));
        jListStyle.setPreferredSize(new java.awt.Dimension(80, 64));
        jListStyle.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                jListStyleValueChanged(evt);
            }
        });

        jScrollPane2.setViewportView(jListStyle);

        java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
        gridBagConstraints10.gridx = 7;
        gridBagConstraints10.gridy = 1;
        gridBagConstraints10.gridheight = 2;
        gridBagConstraints10.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints10.ipady = 107;
        gridBagConstraints10.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints10.weightx = 1.0;
        gridBagConstraints10.weighty = 1.0;
        gridBagConstraints10.insets = new java.awt.Insets(2, 2, 0, 0);
        getContentPane().add(jScrollPane2, gridBagConstraints10);

        jScrollPane3.setMinimumSize(new java.awt.Dimension(40, 100));
        jScrollPane3.setPreferredSize(new java.awt.Dimension(40, 100));
        jListSize.setModel(new javax.swing.AbstractListModel() {
            // Quick-pick sizes; the size field still accepts any positive integer. The list starts
            // unselected, so the typed field is what shows the actual size.
            String[] strings = { "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "18", "20", "22", "24", "26", "28", "30", "32", "36", "40", "44", "48", "54", "60", "66", "72", "80", "88", "96" };
            public int getSize() { return strings.length; }
            public Object getElementAt(int i) { return strings[i]; }
        });
        jListSize.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jListSize.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                jListSizeValueChanged(evt);
            }
        });

        jScrollPane3.setViewportView(jListSize);

        java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
        gridBagConstraints12.gridx = 8;
        // The size list sits at column 8, row 2, directly under the size field in row 1.
        gridBagConstraints12.gridy = 2;
        gridBagConstraints12.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints12.ipady = 87;
        gridBagConstraints12.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints12.weightx = 1.0;
        gridBagConstraints12.weighty = 1.0;
        gridBagConstraints12.insets = new java.awt.Insets(1, 2, 0, 5);
        getContentPane().add(jScrollPane3, gridBagConstraints12);

        jLabel3.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11));
        jLabel3.setText("Preview");
        java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
        gridBagConstraints13.gridx = 0;
        gridBagConstraints13.gridy = 3;
        gridBagConstraints13.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints13.insets = new java.awt.Insets(2, 5, 0, 0);
        getContentPane().add(jLabel3, gridBagConstraints13);

        jScrollPane4.setMaximumSize(new java.awt.Dimension(300, 75));
        jScrollPane4.setPreferredSize(new java.awt.Dimension(300, 75));
        jTextAreaPreview.setColumns(20);
        // Read-only sample text; only its font and colors ever change.
        jTextAreaPreview.setEditable(false);
        // Replaces the font set above. The constructor's color-combo selections later replace it
        // again through updateFontPreview.
        jTextAreaPreview.setFont(new java.awt.Font("Courier", 0, 48));
        jTextAreaPreview.setLineWrap(true);
        jTextAreaPreview.setRows(5);
        jTextAreaPreview.setText("AaBbCcDdEeFfGgHhIiJjKkLlMmNnOoPpQqRrSsTtUuVvWwXxYyZz1234567890");
        jTextAreaPreview.setMaximumSize(new java.awt.Dimension(400, 100));
        jScrollPane4.setViewportView(jTextAreaPreview);

        java.awt.GridBagConstraints gridBagConstraints14 = new java.awt.GridBagConstraints();
        gridBagConstraints14.gridx = 0;
        gridBagConstraints14.gridy = 4;
        // The preview spans all nine columns, the full width of the grid.
        gridBagConstraints14.gridwidth = 9;
        gridBagConstraints14.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints14.ipadx = 187;
        gridBagConstraints14.ipady = 69;
        gridBagConstraints14.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints14.weightx = 1.0;
        gridBagConstraints14.weighty = 1.0;
        gridBagConstraints14.insets = new java.awt.Insets(6, 5, 0, 5);
        getContentPane().add(jScrollPane4, gridBagConstraints14);

        jLabel4.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 11));
        jLabel4.setText("Size");
        java.awt.GridBagConstraints gridBagConstraints15 = new java.awt.GridBagConstraints();
        gridBagConstraints15.gridx = 8;
        gridBagConstraints15.gridy = 0;
        gridBagConstraints15.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints15.insets = new java.awt.Insets(0, 1, 0, 0);
        getContentPane().add(jLabel4, gridBagConstraints15);

        jLabel5.setText("Text color");
        java.awt.GridBagConstraints gridBagConstraints16 = new java.awt.GridBagConstraints();
        gridBagConstraints16.gridx = 0;
        gridBagConstraints16.gridy = 5;
        gridBagConstraints16.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints16.insets = new java.awt.Insets(4, 5, 5, 0);
        getContentPane().add(jLabel5, gridBagConstraints16);

        jLabel6.setText("Background");
        java.awt.GridBagConstraints gridBagConstraints17 = new java.awt.GridBagConstraints();
        gridBagConstraints17.gridx = 0;
        gridBagConstraints17.gridy = 6;
        gridBagConstraints17.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints17.insets = new java.awt.Insets(4, 5, 5, 0);
        getContentPane().add(jLabel6, gridBagConstraints17);

        // These 13 names must stay in the order used by colorInx and getColor, because the index
        // is the only link between a name and a Color.
        jComboBoxFColor.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "White", "Light Grey", "Grey", "Dark Grey", "Black", "Red", "Pink", "Orange", "Yellow", "Green", "Magenta", "Cyan", "Blue" }));
        jComboBoxFColor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBoxFColorActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints18 = new java.awt.GridBagConstraints();
        gridBagConstraints18.gridx = 1;
        gridBagConstraints18.gridy = 5;
        gridBagConstraints18.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints18.insets = new java.awt.Insets(4, 2, 5, 0);
        getContentPane().add(jComboBoxFColor, gridBagConstraints18);

        // Same 13-name order as the text color combo; setBg reads this combo's index.
        jComboBoxBColor.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "White", "Light Grey", "Grey", "Dark Grey", "Black", "Red", "Pink", "Orange", "Yellow", "Green", "Magenta", "Cyan", "Blue" }));
        jComboBoxBColor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBoxBColorActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints19 = new java.awt.GridBagConstraints();
        gridBagConstraints19.gridx = 1;
        gridBagConstraints19.gridy = 6;
        gridBagConstraints19.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints19.insets = new java.awt.Insets(4, 5, 5, 0);
        getContentPane().add(jComboBoxBColor, gridBagConstraints19);

        // The mnemonic, a mouse click and Enter on the focused button all lead to updateDisplay
        // followed by hiding.
        jButtonOk.setMnemonic('o');
        jButtonOk.setText("Ok");
        jButtonOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonOkActionPerformed(evt);
            }
        });

        // Enter on the focused Ok button is handled in jButtonOkKeyPressed, which repeats the Ok
        // action.
        jButtonOk.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jButtonOkKeyPressed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints20 = new java.awt.GridBagConstraints();
        gridBagConstraints20.gridx = 7;
        gridBagConstraints20.gridy = 6;
        gridBagConstraints20.gridwidth = 2;
        gridBagConstraints20.ipadx = 20;
        gridBagConstraints20.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints20.insets = new java.awt.Insets(0, 0, 0, 10);
        getContentPane().add(jButtonOk, gridBagConstraints20);

        // Cancel only hides the dialog, so the working values are never applied.
        jButtonCancel.setMnemonic('c');
        jButtonCancel.setText("Cancel");
        jButtonCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonCancelActionPerformed(evt);
            }
        });

        jButtonCancel.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jButtonCancelKeyPressed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints21 = new java.awt.GridBagConstraints();
        gridBagConstraints21.gridx = 7;
        gridBagConstraints21.gridy = 7;
        gridBagConstraints21.gridwidth = 2;
        gridBagConstraints21.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints21.insets = new java.awt.Insets(0, 0, 0, 10);
        getContentPane().add(jButtonCancel, gridBagConstraints21);

        // Enter in the size field commits the typed size through SizeFix.
        jTextFieldFontSz.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldFontSzActionPerformed(evt);
            }
        });

        jTextFieldFontSz.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                jTextFieldFontSzPropertyChange(evt);
            }
        });

        // Losing focus commits as well, so a typed size takes effect when another control gains
        // focus even without Enter.
        jTextFieldFontSz.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextFieldFontSzFocusLost(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints22 = new java.awt.GridBagConstraints();
        gridBagConstraints22.gridx = 8;
        gridBagConstraints22.gridy = 1;
        gridBagConstraints22.ipadx = 29;
        gridBagConstraints22.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints22.insets = new java.awt.Insets(2, 2, 0, 0);
        getContentPane().add(jTextFieldFontSz, gridBagConstraints22);

        // The highlight-bar row pairs with jComboBoxCurColor, which feeds m_CurColor.
        jLabel8.setText("Highlight bar");
        
        java.awt.GridBagConstraints gridBagConstraints27 = new java.awt.GridBagConstraints();
        gridBagConstraints27.gridx = 0;
        gridBagConstraints27.gridy = 7;
        gridBagConstraints27.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints27.insets = new java.awt.Insets(4, 10, 5, 0);
        getContentPane().add(jLabel8, gridBagConstraints27);

        // Shares the color order with the other combos; setCursorCol converts this index with
        // getColor.
        jComboBoxCurColor.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "White", "Light Grey", "Grey", "Dark Grey", "Black", "Red", "Pink", "Orange", "Yellow", "Green", "Magenta", "Cyan", "Blue" }));
        jComboBoxCurColor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBoxCurColorActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints30 = new java.awt.GridBagConstraints();
        gridBagConstraints30.gridx = 1;
        gridBagConstraints30.gridy = 7;
        gridBagConstraints30.insets = new java.awt.Insets(4, 5, 5, 0);
        getContentPane().add(jComboBoxCurColor, gridBagConstraints30);

        jLabel7.setText("Line spacing");
        java.awt.GridBagConstraints gridBagConstraints36 = new java.awt.GridBagConstraints();
        gridBagConstraints36.gridx = 4;
        gridBagConstraints36.gridy = 5;
        gridBagConstraints36.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints36.insets = new java.awt.Insets(4, 10, 5, 0);
        getContentPane().add(jLabel7, gridBagConstraints36);

        // The entry order matches lineSpacing and initLnSpacing: index 0 is single (1), index 1 is
        // one and a half (1.5), index 2 is double (2).
        jComboBoxLnSpaceing.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Single", "1 1/2 Line", "Double" }));
        jComboBoxLnSpaceing.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBoxLnSpaceingActionPerformed(evt);
            }
        });

        // The spacing combo is synced in the constructor through initLnSpacing; a shown event
        // comes only if the combo itself is hidden and shown again.
        jComboBoxLnSpaceing.addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentShown(java.awt.event.ComponentEvent evt) {
                jComboBoxLnSpaceingComponentShown(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints37 = new java.awt.GridBagConstraints();
        gridBagConstraints37.gridx = 5;
        gridBagConstraints37.gridy = 5;
        gridBagConstraints37.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints37.insets = new java.awt.Insets(4, 5, 5, 0);
        getContentPane().add(jComboBoxLnSpaceing, gridBagConstraints37);

        jLabel9.setText("Question Color");
        java.awt.GridBagConstraints gridBagConstraints38 = new java.awt.GridBagConstraints();
        gridBagConstraints38.gridx = 2;
        gridBagConstraints38.gridy = 5;
        gridBagConstraints38.insets = new java.awt.Insets(4, 5, 5, 0);
        getContentPane().add(jLabel9, gridBagConstraints38);

        // The question color combo; its index passes through getColor in setQCol.
        jComboBoxQColor.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "White", "Light Grey", "Grey", "Dark Grey", "Black", "Red", "Pink", "Orange", "Yellow", "Green", "Magenta", "Cyan", "Blue" }));
        jComboBoxQColor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBoxQColorActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints39 = new java.awt.GridBagConstraints();
        gridBagConstraints39.gridx = 3;
        gridBagConstraints39.gridy = 5;
        gridBagConstraints39.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints39.insets = new java.awt.Insets(4, 5, 5, 0);
        getContentPane().add(jComboBoxQColor, gridBagConstraints39);

        jLabel10.setText("Answer Color");
        java.awt.GridBagConstraints gridBagConstraints40 = new java.awt.GridBagConstraints();
        gridBagConstraints40.gridx = 2;
        gridBagConstraints40.gridy = 6;
        gridBagConstraints40.insets = new java.awt.Insets(4, 5, 5, 0);
        getContentPane().add(jLabel10, gridBagConstraints40);

        // The answer color combo; setACol reads its index.
        jComboBoxALabColor.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "White", "Light Grey", "Grey", "Dark Grey", "Black", "Red", "Pink", "Orange", "Yellow", "Green", "Magenta", "Cyan", "Blue" }));
        jComboBoxALabColor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBoxALabColorActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints41 = new java.awt.GridBagConstraints();
        gridBagConstraints41.gridx = 3;
        gridBagConstraints41.gridy = 6;
        gridBagConstraints41.insets = new java.awt.Insets(4, 5, 5, 0);
        getContentPane().add(jComboBoxALabColor, gridBagConstraints41);

        jLabel11.setText("Speaker Color");
        java.awt.GridBagConstraints gridBagConstraints42 = new java.awt.GridBagConstraints();
        gridBagConstraints42.gridx = 2;
        gridBagConstraints42.gridy = 7;
        gridBagConstraints42.insets = new java.awt.Insets(4, 5, 5, 0);
        getContentPane().add(jLabel11, gridBagConstraints42);

        // The speaker color combo, read by setSpeakerCol, in the same 13-name order.
        jComboBoxSpeakColor.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "White", "Light Grey", "Grey", "Dark Grey", "Black", "Red", "Pink", "Orange", "Yellow", "Green", "Magenta", "Cyan", "Blue" }));
        jComboBoxSpeakColor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboBoxSpeakColorActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints43 = new java.awt.GridBagConstraints();
        gridBagConstraints43.gridx = 3;
        gridBagConstraints43.gridy = 7;
        gridBagConstraints43.insets = new java.awt.Insets(4, 5, 5, 0);
        getContentPane().add(jComboBoxSpeakColor, gridBagConstraints43);
        
        // The packed size is replaced by setSize(640,400) once initComponents returns to the
        // constructor.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jButtonCancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonCancelActionPerformed
       // Hides without disposing, and setOptions is never called, so the main window keeps its old
       // settings.
       this.setVisible(false);
    }//GEN-LAST:event_jButtonCancelActionPerformed

    private void jTextFieldFontSzActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldFontSzActionPerformed
        SizeFix();
    }//GEN-LAST:event_jTextFieldFontSzActionPerformed

    private void jTextFieldFontSzPropertyChange(java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_jTextFieldFontSzPropertyChange
    }//GEN-LAST:event_jTextFieldFontSzPropertyChange

    private void jTextFieldFontSzFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_jTextFieldFontSzFocusLost
        SizeFix();
    }//GEN-LAST:event_jTextFieldFontSzFocusLost

    private void jListSizeValueChanged(javax.swing.event.ListSelectionEvent evt) {//GEN-FIRST:event_jListSizeValueChanged
        // Runs on each selection event, including intermediate ones while dragging. sizeCorrect
        // can be repeated, so extra calls only reapply a size.
        SizeUpdate();
    }//GEN-LAST:event_jListSizeValueChanged

    private void jListStyleValueChanged(javax.swing.event.ListSelectionEvent evt) {//GEN-FIRST:event_jListStyleValueChanged
        // Like the size list, this may run several times per pick; each call just sets the style
        // again.
        StyleUpdate();
    }//GEN-LAST:event_jListStyleValueChanged

    private void jListFontValueChanged(javax.swing.event.ListSelectionEvent evt) {//GEN-FIRST:event_jListFontValueChanged
        setFont();
    }//GEN-LAST:event_jListFontValueChanged

    private void jButtonOkActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonOkActionPerformed
        // Applies the settings before hiding, so setOptions runs while the dialog is still
        // visible; the dialog is hidden, not disposed.
        updateDisplay();
        this.setVisible(false);
    }//GEN-LAST:event_jButtonOkActionPerformed

    private void jComboBoxFColorActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBoxFColorActionPerformed
        setFg();
    }//GEN-LAST:event_jComboBoxFColorActionPerformed

    private void jComboBoxBColorActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBoxBColorActionPerformed
        setBg();
    }//GEN-LAST:event_jComboBoxBColorActionPerformed

    private void jComboBoxCurColorActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBoxCurColorActionPerformed
        setCursorCol();
    }//GEN-LAST:event_jComboBoxCurColorActionPerformed

    private void jComboBoxLnSpaceingActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBoxLnSpaceingActionPerformed
        // Only the working factor changes; nothing reaches the main window until Ok.
        lineSpacing();
    }//GEN-LAST:event_jComboBoxLnSpaceingActionPerformed

    private void jComboBoxLnSpaceingComponentShown(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_jComboBoxLnSpaceingComponentShown
        // Reselects the entry for 1.5 or 2.0 from the current factor whenever the combo is shown
        // again.
        setlnSpace();
    }//GEN-LAST:event_jComboBoxLnSpaceingComponentShown

    private void jComboBoxQColorActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBoxQColorActionPerformed
        setQCol();
    }//GEN-LAST:event_jComboBoxQColorActionPerformed

    private void jComboBoxALabColorActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBoxALabColorActionPerformed
        setACol();
    }//GEN-LAST:event_jComboBoxALabColorActionPerformed

    private void jComboBoxSpeakColorActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jComboBoxSpeakColorActionPerformed
        setSpeakerCol();
    }//GEN-LAST:event_jComboBoxSpeakColorActionPerformed    
    
    
    private void jButtonOkKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jButtonOkKeyPressed
        // Only Enter triggers the Ok action; other keys on the focused button are ignored here.
        if (evt.getKeyCode()==KeyEvent.VK_ENTER){ 
            updateDisplay();
            this.setVisible(false);
        }
    }//GEN-LAST:event_jButtonOkKeyPressed

    private void jButtonCancelKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jButtonCancelKeyPressed
        // Enter on the focused Cancel button hides the dialog, the same as a click.
        if (evt.getKeyCode()==KeyEvent.VK_ENTER) {this.setVisible(false);}
    }//GEN-LAST:event_jButtonCancelKeyPressed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButtonCancel;
    /**
     * Widget fields are assigned in initComponents. The constructor and the listeners reach the
     * widgets through them, so none may be used before initComponents runs.
     */
    private javax.swing.JButton jButtonOk;
    private javax.swing.JComboBox jComboBoxALabColor;
    private javax.swing.JComboBox jComboBoxBColor;
    private javax.swing.JComboBox jComboBoxCurColor;
    private javax.swing.JComboBox jComboBoxFColor;
    private javax.swing.JComboBox jComboBoxLnSpaceing;
    private javax.swing.JComboBox jComboBoxQColor;
    private javax.swing.JComboBox jComboBoxSpeakColor;    
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    /**
     * The three lists carry String items from their models; the handlers cast getSelectedValue to
     * String.
     */
    private javax.swing.JList jListFont;
    private javax.swing.JList jListSize;
    private javax.swing.JList jListStyle;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JScrollPane jScrollPane4;
    private javax.swing.JTextArea jTextAreaPreview;
    private javax.swing.JTextField jTextFieldFontSz;
    // End of variables declaration//GEN-END:variables

}
