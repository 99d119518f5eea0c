/**
 * Runs a find dialog over a TeleViewDoc. The constructor builds the widgets, stores the document
 * and shows the dialog. Every search request goes through doFind: Enter in the text field, a Find
 * Next click, or Enter on that button. doFind passes the text and the Up, Match Case and Mark box
 * states to the document's find, then writes the result into the title. The Find Next button
 * starts disabled and only the field's property-change handler enables it. Cancel only hides the
 * dialog, and the hide event then calls kill, which notifies the main window and disposes of the
 * dialog, so any path that hides the dialog also tears it down.
 */
public class jFindDlgTV extends javax.swing.JDialog {

    /**
     * Document searched by doFind; its m_oMainWin owns this dialog, is repainted on Mark changes
     * and is told when the dialog goes away.
     */
    private TeleViewDoc mo_cicdoc;
    public jFindDlgTV(TeleViewDoc doc, boolean modal) {
        // The document's main window becomes the owner, so m_oMainWin must already be set on the
        // document passed in.
        super(doc.m_oMainWin, modal);
        // Stored before initComponents and setVisible, because handlers run during or after those
        // calls reach through mo_cicdoc.
        mo_cicdoc=doc;
        initComponents();
        // Shown at the end of construction; with modal true, Swing blocks this call until the
        // dialog is hidden, so the constructor only returns then.
        setVisible(true);
    }
    /**
     * Private and called only from formComponentHidden: it first calls the main window's
     * closefindDLG, then dispose releases the dialog's native resources, so searching again needs
     * a newly built dialog.
     */
    private void kill(){
        mo_cicdoc.m_oMainWin.closefindDLG();
        dispose();
    }
    /**
     * Shared entry point for Enter in the field, a Find Next click and Enter on the focused Find
     * Next button.
     */
    void doFind(){
        String sz="", szt;
        boolean found=false;
        // Gate on the button state: Find Next is disabled from construction until
        // jTextFieldFstringPropertyChange enables it, and until then this method returns without
        // searching.
        if(jButtonFindEx.isEnabled()==false)return;
        szt=jTextFieldFstring.getText();
        // The title shows the search text in double quotes plus the outcome, so searching for abc
        // gives "abc" = found on a hit and "abc" = not found on a miss.
        sz="\""+szt+"\"";
        // Arguments go as text, Up box, Match Case box, Mark box; Down is not passed, so with Up
        // clear the direction flag is false whatever Down shows.
        found=mo_cicdoc.find(szt,jCheckBoxFindUp.isSelected(),jCheckBoxMatchCase.isSelected(),jCheckBoxMark.isSelected());
        if(found)sz+=" = found";
        else     sz+=" = not found";
        setTitle(sz);
        
    }
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // Creates every widget before any is configured, so the listeners registered below can
        // refer to any of them.
        FindWordPanel = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jTextFieldFstring = new javax.swing.JTextField();
        SearchOptionsjPanel = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        jCheckBoxMatchCase = new javax.swing.JCheckBox();
        jCheckBoxWholeWords = new javax.swing.JCheckBox();
        jCheckBoxMark = new javax.swing.JCheckBox();
        jPanelDirection = new javax.swing.JPanel();
        jLabel3 = new javax.swing.JLabel();
        jCheckBoxFindUp = new javax.swing.JCheckBox();
        jCheckBoxFindDown = new javax.swing.JCheckBox();
        jPanel4 = new javax.swing.JPanel();
        jButtonFindEx = new javax.swing.JButton();
        jButtonCancel = new javax.swing.JButton();

        // JDialog's default close action hides the window, so the title-bar close, Cancel and
        // Enter on Cancel all end here and then in kill.
        addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentHidden(java.awt.event.ComponentEvent evt) {
                formComponentHidden(evt);
            }
        });

        // Content pane grid: the find row on top spanning three columns, then options, direction
        // and the button column side by side in row 1.
        getContentPane().setLayout(new java.awt.GridBagLayout());

        FindWordPanel.setLayout(new java.awt.GridBagLayout());

        jLabel1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 14));
        jLabel1.setText("Find What?");
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 0, 0, 6);
        FindWordPanel.add(jLabel1, gridBagConstraints1);

        jTextFieldFstring.setMinimumSize(new java.awt.Dimension(100, 12));
        jTextFieldFstring.setPreferredSize(new java.awt.Dimension(140, 20));
        // Enter in the field searches directly, without moving focus to the button.
        jTextFieldFstring.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldFstringActionPerformed(evt);
            }
        });
        // Any bound property change of the field runs the handler that enables Find Next.
        jTextFieldFstring.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                jTextFieldFstringPropertyChange(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridwidth = 2;
        gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints2.insets = new java.awt.Insets(0, 5, 0, 0);
        FindWordPanel.add(jTextFieldFstring, gridBagConstraints2);

        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.gridwidth = 3;
        gridBagConstraints4.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints4.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints4.insets = new java.awt.Insets(5, 0, 5, 0);
        getContentPane().add(FindWordPanel, gridBagConstraints4);

        SearchOptionsjPanel.setLayout(new java.awt.GridBagLayout());

        jLabel2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 14));
        jLabel2.setText("Search Options");
        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.anchor = java.awt.GridBagConstraints.WEST;
        SearchOptionsjPanel.add(jLabel2, gridBagConstraints5);

        jCheckBoxMatchCase.setMnemonic('M');
        jCheckBoxMatchCase.setText("Match Case");
        java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 1;
        gridBagConstraints6.anchor = java.awt.GridBagConstraints.WEST;
        SearchOptionsjPanel.add(jCheckBoxMatchCase, gridBagConstraints6);

        jCheckBoxWholeWords.setMnemonic('w');
        jCheckBoxWholeWords.setText("Whole Words");
        java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 2;
        gridBagConstraints7.anchor = java.awt.GridBagConstraints.WEST;
        SearchOptionsjPanel.add(jCheckBoxWholeWords, gridBagConstraints7);

        jCheckBoxMark.setMnemonic('k');
        // Mark starts checked, so find receives true for marking unless the user clears it.
        jCheckBoxMark.setSelected(true);
        jCheckBoxMark.setText("Mark");
        // Both an item listener and an action listener repaint the main window; a user click fires
        // both, while a setSelected call from code fires only the item listener.
        jCheckBoxMark.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                jCheckBoxMarkItemStateChanged(evt);
            }
        });
        jCheckBoxMark.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBoxMarkActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
        gridBagConstraints8.gridx = 0;
        gridBagConstraints8.gridy = 3;
        gridBagConstraints8.anchor = java.awt.GridBagConstraints.WEST;
        SearchOptionsjPanel.add(jCheckBoxMark, gridBagConstraints8);

        java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.gridy = 1;
        gridBagConstraints9.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints9.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints9.insets = new java.awt.Insets(0, 5, 0, 5);
        getContentPane().add(SearchOptionsjPanel, gridBagConstraints9);

        jPanelDirection.setLayout(new java.awt.GridBagLayout());

        jLabel3.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 14));
        jLabel3.setText("Direction");
        java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
        gridBagConstraints10.anchor = java.awt.GridBagConstraints.WEST;
        jPanelDirection.add(jLabel3, gridBagConstraints10);

        jCheckBoxFindUp.setMnemonic('u');
        // Up starts selected and Down clear, so the first search passes true as the direction
        // flag.
        jCheckBoxFindUp.setSelected(true);
        jCheckBoxFindUp.setText("Up");
        jCheckBoxFindUp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBoxFindUpActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
        gridBagConstraints11.gridx = 0;
        gridBagConstraints11.gridy = 1;
        gridBagConstraints11.anchor = java.awt.GridBagConstraints.WEST;
        jPanelDirection.add(jCheckBoxFindUp, gridBagConstraints11);

        jCheckBoxFindDown.setMnemonic('d');
        jCheckBoxFindDown.setText("Down");
        jCheckBoxFindDown.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBoxFindDownActionPerformed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints12 = new java.awt.GridBagConstraints();
        gridBagConstraints12.gridx = 0;
        gridBagConstraints12.gridy = 2;
        gridBagConstraints12.anchor = java.awt.GridBagConstraints.WEST;
        jPanelDirection.add(jCheckBoxFindDown, gridBagConstraints12);

        java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
        gridBagConstraints13.gridx = 1;
        gridBagConstraints13.gridy = 1;
        gridBagConstraints13.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints13.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints13.insets = new java.awt.Insets(0, 5, 0, 5);
        getContentPane().add(jPanelDirection, gridBagConstraints13);

        jPanel4.setLayout(new java.awt.GridBagLayout());

        jButtonFindEx.setMnemonic('N');
        jButtonFindEx.setText("Find Next");
        // Starts disabled; doFind returns at once until the property-change handler turns it on.
        jButtonFindEx.setEnabled(false);
        jButtonFindEx.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonFindExActionPerformed(evt);
            }
        });
        // Adds Enter as a trigger alongside Space, which a focused JButton already treats as a
        // click.
        jButtonFindEx.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jButtonFindExKeyPressed(evt);
            }
        });

        java.awt.GridBagConstraints gridBagConstraints14 = new java.awt.GridBagConstraints();
        gridBagConstraints14.fill = java.awt.GridBagConstraints.HORIZONTAL;
        jPanel4.add(jButtonFindEx, gridBagConstraints14);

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

        java.awt.GridBagConstraints gridBagConstraints15 = new java.awt.GridBagConstraints();
        gridBagConstraints15.gridx = 0;
        gridBagConstraints15.gridy = 1;
        gridBagConstraints15.fill = java.awt.GridBagConstraints.HORIZONTAL;
        jPanel4.add(jButtonCancel, gridBagConstraints15);

        java.awt.GridBagConstraints gridBagConstraints16 = new java.awt.GridBagConstraints();
        gridBagConstraints16.gridx = 2;
        gridBagConstraints16.gridy = 1;
        gridBagConstraints16.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints16.insets = new java.awt.Insets(0, 0, 0, 5);
        getContentPane().add(jPanel4, gridBagConstraints16);

        // Sizes the dialog from the preferred sizes, the field asking for 140 by 20 pixels.
        pack();
    }//GEN-END:initComponents

    private void jButtonFindExActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonFindExActionPerformed
        doFind();

    }//GEN-LAST:event_jButtonFindExActionPerformed

    /**
     * Called for each bound property change of the field; this is the only place in the dialog
     * where Find Next gets enabled.
     */
    private void jTextFieldFstringPropertyChange(java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_jTextFieldFstringPropertyChange
        if(jTextFieldFstring.getText().length()>0)jButtonFindEx.setEnabled(true);
        else jButtonFindEx.setEnabled(true);
}//GEN-LAST:event_jTextFieldFstringPropertyChange

    private void jButtonCancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonCancelActionPerformed
        // Only hides; teardown happens in kill through the component-hidden listener.
        setVisible(false);
    }//GEN-LAST:event_jButtonCancelActionPerformed

    private void jCheckBoxFindUpActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBoxFindUpActionPerformed
        // Checking Up clears Down; unchecking Up leaves Down as it is.
        if(jCheckBoxFindUp.isSelected())
                    jCheckBoxFindDown.setSelected(false);

    }//GEN-LAST:event_jCheckBoxFindUpActionPerformed

    private void jCheckBoxFindDownActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBoxFindDownActionPerformed
        // Checking Down clears Up, which makes doFind search with the direction flag false.
        if(jCheckBoxFindDown.isSelected())
                    jCheckBoxFindUp.setSelected(false);

    }//GEN-LAST:event_jCheckBoxFindDownActionPerformed

    private void jCheckBoxMarkItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_jCheckBoxMarkItemStateChanged
         // Redraws the main window whenever the Mark state changes, including changes made from
         // code.
         mo_cicdoc.m_oMainWin.repaint();
     }//GEN-LAST:event_jCheckBoxMarkItemStateChanged

     private void jCheckBoxMarkActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBoxMarkActionPerformed
         // Also redraws on a user click, so a click repaints twice, once from each listener.
         mo_cicdoc.m_oMainWin.repaint();
     }//GEN-LAST:event_jCheckBoxMarkActionPerformed

    private void formComponentHidden(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_formComponentHidden
        // Writes a trace line to standard error on every hide.
        System.err.println("Hide Find");
       kill();
    }//GEN-LAST:event_formComponentHidden

    private void jTextFieldFstringActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldFstringActionPerformed
        doFind();
    }//GEN-LAST:event_jTextFieldFstringActionPerformed

    private void jButtonFindExKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jButtonFindExKeyPressed
        // Enter on the focused button searches like a click.
        if(evt.getKeyCode()==java.awt.event.KeyEvent.VK_ENTER)doFind();
    }//GEN-LAST:event_jButtonFindExKeyPressed

    private void jButtonCancelKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_jButtonCancelKeyPressed
        // Enter on the focused Cancel button hides the dialog, which then leads to kill.
        if(evt.getKeyCode()==java.awt.event.KeyEvent.VK_ENTER)setVisible(false);
    }//GEN-LAST:event_jButtonCancelKeyPressed


    //GEN-BEGIN:variables
    private javax.swing.JPanel FindWordPanel;
    private javax.swing.JPanel SearchOptionsjPanel;
    private javax.swing.JButton jButtonCancel;
    /**
     * Find Next; its enabled state is the gate that doFind checks first.
     */
    private javax.swing.JButton jButtonFindEx;
    private javax.swing.JCheckBox jCheckBoxFindDown;
    /**
     * Its selection is the direction flag passed to find.
     */
    private javax.swing.JCheckBox jCheckBoxFindUp;
    /**
     * Starts checked; its state is passed to find and each change repaints the main window.
     */
    private javax.swing.JCheckBox jCheckBoxMark;
    private javax.swing.JCheckBox jCheckBoxMatchCase;
    private javax.swing.JCheckBox jCheckBoxWholeWords;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanelDirection;
    /**
     * Holds the search text, read afresh on every doFind.
     */
    private javax.swing.JTextField jTextFieldFstring;
    //GEN-END:variables
    
}
