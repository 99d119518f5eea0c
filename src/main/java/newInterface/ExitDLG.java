package newInterface;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Asks whether to exit, showing the caller's message with Yes and No. The dialog shows itself in
 * its constructor, so with modal true the choice can be read through getState once it returns.
 */
public class ExitDLG extends JDialog
{
	/**
	 * Stays false when the window is closed without pressing Yes.
	 */
	private boolean m_bState = false;

	public ExitDLG(Frame parent, boolean modal, String sMsg)
	{
		super(parent, modal);
		initComponents(sMsg);
		setLocationRelativeTo(parent);
		// With modal true this blocks until the dialog is closed, so layout and position must come
		// first.
		setVisible(true);
	}

	/** true when the user chose to exit */
	public boolean getState()
	{
		return m_bState;
	}

	private void initComponents(String sMsg)
	{
		JLabel jLabelMsg = new JLabel(sMsg, SwingConstants.CENTER);
		JPanel jPanelButtons = new JPanel(new FlowLayout());
		JButton jButtonYes = new JButton("Yes");
		JButton jButtonNo = new JButton("No");

		setTitle("Teleview");
		jLabelMsg.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 10, 10, 10));
		jButtonYes.setMnemonic('Y');
		jButtonYes.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				close(true);
			}
		});
		jButtonNo.setMnemonic('N');
		jButtonNo.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				close(false);
			}
		});
		jPanelButtons.add(jButtonYes);
		jPanelButtons.add(jButtonNo);
		getContentPane().add(jLabelMsg, java.awt.BorderLayout.CENTER);
		getContentPane().add(jPanelButtons, java.awt.BorderLayout.PAGE_END);
		// Enter picks No, so a stray keypress does not exit.
		getRootPane().setDefaultButton(jButtonNo);
		pack();
	}

	private void close(boolean bState)
	{
		m_bState = bState;
		setVisible(false);
		dispose();
	}
}
