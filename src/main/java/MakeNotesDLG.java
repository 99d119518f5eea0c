/*
 * Modal dialog for viewing and editing the notes of the line under the document's cursor. The
 * document constructor records the cursor line and builds the components. It grows the dialog to
 * at least two thirds of the frame, loads any existing notes, enlarges the font, and shows itself.
 * Ok stores the text area's contents as that line's notes; Cancel and the window's close button
 * dispose without saving. The (Frame, boolean) constructor has no document, so its Ok only closes.
 */
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class MakeNotesDLG extends JDialog
{
    private TeleViewDoc m_oCicDoc = null;
    /**
     * Captured once when the dialog opens, so Ok saves to this line even if the document's cursor
     * has moved since.
     */
    private int m_iCurrentline;
    private JButton jBCancel;

    private JButton jB_Ok;
    private JScrollPane jScrollPane1;
    private JTextArea jTA_Notes;
    private Panel panel1;

    /**
     * No document is attached, so no notes are loaded or saved.
     */
    public MakeNotesDLG(Frame parent, boolean modal)
    {
        super(parent, modal);

        initComponents();
    }

    public MakeNotesDLG(Frame frame, TeleViewDoc cicDoc)
    {
        super(frame, true);

        m_oCicDoc = cicDoc;
        m_iCurrentline = m_oCicDoc.getCursor();

        initComponents();

        //set size relative to frame
        int iFrameWidth = frame.getSize().width;
        int iFrameHeight = frame.getSize().height;
        int iCurrentWidth = this.getSize().width;
        int iCurrentHeight = this.getSize().height;
        // Integer arithmetic: a 900 by 600 frame gives at least 600 by 400, and a larger packed
        // size is kept.
        if (iCurrentWidth<(iFrameWidth/3*2))
        {
            iCurrentWidth = (iFrameWidth/3*2);
        }
        if (iCurrentHeight<(iFrameHeight/3*2))
        {
            iCurrentHeight = (iFrameHeight/3*2);
        }
        this.setSize(iCurrentWidth, iCurrentHeight);

        if(m_oCicDoc.getCicLine(m_iCurrentline).hasNotes())
        {
            this.jTA_Notes.setText(m_oCicDoc.getCicLine(m_iCurrentline).getNotes());
        }
        // Needs the text area's Graphics, which are available here because pack in initComponents
        // has already made the dialog displayable.
        setGoodFont();

        // The dialog is modal, so this call blocks until the dialog is closed, and the constructor
        // returns only afterwards.
        this.setVisible(true);
    }

    /**
     * Scales the font in proportion to how many average characters fit. With font size 12, an
     * average width of 7 pixels and a 574-pixel area, 41 * 7 = 287 and 12 * 574 / 287 = 24, so the
     * font becomes 24. A result no larger than the current size leaves the font alone.
     */
    private void setGoodFont()// enlarges the font so about 40 columns fill the text area
    {
        int iWidth = 40;
        java.awt.Graphics g = this.jTA_Notes.getGraphics();

        String sReference = "ABCDEFGHIJKLMNOPQRSTUBWXYZ abcdefghijklmnopqrstuvwxyz";
        // Average character width, truncated by integer division.
        int iStringWidth = (g.getFontMetrics().stringWidth(sReference)/sReference.length());
        int iStringToCheck = (iWidth + 1) * iStringWidth;
        int iFontSize = this.jTA_Notes.getFont().getSize();
        int iSuitableFont = (iFontSize * this.jTA_Notes.getSize().width / iStringToCheck);

        if (iSuitableFont > iFontSize)
        {
            jTA_Notes.setFont(new java.awt.Font(jTA_Notes.getFont().getName(),
                                                jTA_Notes.getFont().getStyle(),
                                                iSuitableFont));
        }

    }//end of function


    /**
     * Sets the column count to the number of average-width characters that fit across the text
     * area, less one.
     */
    private void checkSize()
    {
        java.awt.Graphics g = this.jTA_Notes.getGraphics();

        String sReference = "ABCDEFGHIJKLMNOPQRSTUBWXYZ abcdefghijklmnopqrstuvwxyz";
        int iStringWidth = (g.getFontMetrics().stringWidth(sReference)/sReference.length());

        int iEstimatedWidth = this.jTA_Notes.getSize().width / iStringWidth;

        this.jTA_Notes.setColumns(iEstimatedWidth - 1);
    }//end of function

    /**
     * Hides, then releases the dialog's window resources.
     */
    private void closeDLG()
    {
        setVisible(false);
        dispose();
    }//end of function

    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents()
    {
        jScrollPane1 = new JScrollPane();
        jTA_Notes = new JTextArea();
        panel1 = new Panel();
        jB_Ok = new JButton();
        jBCancel = new JButton();

        setTitle("Make Notes");
        setMinimumSize(new Dimension(200, 100));
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        // Both minimums ask for a 640 by 480 editing area.
        jScrollPane1.setMinimumSize(new Dimension(640, 480));
        jTA_Notes.setColumns(40);
        // Wraps at word boundaries, so long notes flow onto new rows.
        jTA_Notes.setLineWrap(true);
        jTA_Notes.setRows(10);
        jTA_Notes.setWrapStyleWord(true);
        jTA_Notes.setMinimumSize(new Dimension(640, 480));
        jScrollPane1.setViewportView(jTA_Notes);

        getContentPane().add(jScrollPane1, java.awt.BorderLayout.CENTER);

        panel1.setLayout(new FlowLayout(FlowLayout.LEFT));

        jB_Ok.setMnemonic('O');
        jB_Ok.setText("Ok");
        jB_Ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jB_OkActionPerformed(evt);
            }
        });
        // Enter typed while the Ok button has focus saves and closes, the same as clicking it.
        jB_Ok.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                jB_OkKeyTyped(evt);
            }
        });
        panel1.add(jB_Ok);

        jBCancel.setMnemonic('C');
        jBCancel.setText("Cancel");
        jBCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jBCancelActionPerformed(evt);
            }
        });
        // Enter on the focused Cancel button closes without saving.
        jBCancel.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                jBCancelKeyTyped(evt);
            }
        });
        panel1.add(jBCancel);

        getContentPane().add(panel1, java.awt.BorderLayout.PAGE_END);
        pack();
    }//GEN-END:initComponents

    /** Closes the dialog **/
    private void closeDialog(WindowEvent evt)//GEN-FIRST:event_closeDialog
    {//GEN-HEADEREND:event_closeDialog
        this.closeDLG();
    }//GEN-LAST:event_closeDialog

    private void jB_OkActionPerformed(ActionEvent evt)//GEN-FIRST:event_jB_OkActionPerformed
    {//GEN-HEADEREND:event_jB_OkActionPerformed
        // An empty text area stores "", which still makes hasNotes return true. A dialog opened
        // without a document only closes.
        if (this.m_oCicDoc != null)
        {
            this.m_oCicDoc.getCicLine(m_iCurrentline).setNotes(this.jTA_Notes.getText());
        }
        this.dispose();
    }//GEN-LAST:event_jB_OkActionPerformed

    private void jBCancelActionPerformed(ActionEvent evt)//GEN-FIRST:event_jBCancelActionPerformed
    {//GEN-HEADEREND:event_jBCancelActionPerformed
        this.closeDLG();
    }//GEN-LAST:event_jBCancelActionPerformed

    private void jB_OkKeyTyped(KeyEvent evt)//GEN-FIRST:event_jB_OkKeyTyped
    {//GEN-HEADEREND:event_jB_OkKeyTyped
        // KeyEvent.VK_ENTER has the same value as the '\n' character that the key-typed event
        // reports for Enter.
        if(evt.getKeyChar() == KeyEvent.VK_ENTER)
        {
            if (this.m_oCicDoc != null)
            {
                this.m_oCicDoc.getCicLine(m_iCurrentline).setNotes(this.jTA_Notes.getText());
            }
            this.closeDLG();
        }
    }//GEN-LAST:event_jB_OkKeyTyped

    private void jBCancelKeyTyped(KeyEvent evt)//GEN-FIRST:event_jBCancelKeyTyped
    {//GEN-HEADEREND:event_jBCancelKeyTyped
        if(evt.getKeyChar() == KeyEvent.VK_ENTER)
            this.closeDLG();
    }//GEN-LAST:event_jBCancelKeyTyped

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args)
    {
        // Opens an empty dialog with no document attached.
        java.awt.Frame frameTemp = new Frame();
        MakeNotesDLG MND = new MakeNotesDLG(frameTemp, true);
        MND.show();
    }
}
