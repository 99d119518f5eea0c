import static org.junit.Assert.assertTrue;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Component;
import java.awt.Container;
import java.awt.Image;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * What the tests share: a test server socket on this machine, the applet started as a browser
 * starts it (a stub for its page and context that records where it sends the browser), and ways
 * to find and press the windows' own components.
 */
@SuppressWarnings("removal")
public class TestSupport implements AppletStub, AppletContext
{
	public final List<String> m_aPages = new CopyOnWriteArrayList<String>();
	public final CartViewClient m_oApplet = new CartViewClient();
	public final ServerSocket m_oServer;
	public Thread m_tInit;
	private Socket m_oSocket;
	private BufferedReader m_oIn;
	private OutputStream m_oOut;

	public TestSupport() throws Exception
	{
		m_oServer = new ServerSocket(0, 5, InetAddress.getByName("localhost"));
		m_oApplet.setStub(this);
	}

	/** Starts the applet, logs in through LogOnDLG and accepts its connection. */
	public TeleViewDoc login(String sUser, String sPassword) throws Exception
	{
		m_tInit = start(() -> m_oApplet.init(), sUser, sPassword);
		waitFor(() -> m_oApplet.m_oComClient != null);
		return m_oApplet.m_oComClient.TDoc;
	}

	/** Runs oStart on its own thread, logs in through LogOnDLG and accepts the connection. */
	public Thread start(Runnable oStart, String sUser, String sPassword) throws Exception
	{
		Thread tInit = new Thread(oStart);
		tInit.setDaemon(true);
		tInit.start();
		final LogOnDLG oDlg = showing(LogOnDLG.class);
		onEdt(() -> {
			for (JTextField oField : all(oDlg, JTextField.class, f -> true))
			{
				oField.setText(oField instanceof JPasswordField ? sPassword : sUser);
			}
			button(oDlg, "Ok").doClick();
		});
		m_oServer.setSoTimeout(10000);
		m_oSocket = m_oServer.accept();
		m_oSocket.setSoTimeout(15000);
		m_oIn = new BufferedReader(new InputStreamReader(m_oSocket.getInputStream(), "Cp1252"));
		m_oOut = m_oSocket.getOutputStream();
		return tInit;
	}

	/** The next line from the client that starts with sStart; other lines are passed over. */
	public String readLine(String sStart) throws Exception
	{
		String sLine;
		while ((sLine = m_oIn.readLine()) != null && !sLine.startsWith(sStart))
		{
		}
		return sLine;
	}

	public void send(String sBytes) throws Exception
	{
		m_oOut.write(sBytes.getBytes("Cp1252"));
		m_oOut.flush();
	}

	/** A document built on an applet, as CICComClient builds it, once its window is laid out. */
	public static TeleViewDoc document() throws Exception
	{
		TeleViewDoc oDoc = new TeleViewDoc(new CartViewClient());
		jMainWin oWin = oDoc.m_oMainWin;
		// With no window manager, X at times leaves the frame at its packed size: it is given the
		// size it asks for on xvfb-run's 640x480 screen, as a user would resize it, until it holds.
		waitFor(() -> {
			if (oWin.isShowing() && oWin.getHeight() != 384)
			{
				SwingUtilities.invokeLater(() -> oWin.setSize(512, 384));
			}
			return oWin.getHeight() == 384 && oWin.m_oTextPanel.getHeight() > 100;
		});
		return oDoc;
	}

	/** Feeds the bytes to the document as the reader thread does. */
	public static void feed(TeleViewDoc oDoc, String sBytes) throws Exception
	{
		for (byte bC : sBytes.getBytes("Cp1252"))
		{
			oDoc.addToText(bC);
		}
		oDoc.refreshDisplay();
	}

	/** A line-number command, a time-code command and the line's text. */
	public static String line(int iLine, int iSecs, String sText)
	{
		return "\u0002N" + (char) iLine + "\u0003\u0002T\u0009\u001e" + (char) iSecs + "\u0001\u0003" + sText;
	}

	public static void waitFor(BooleanSupplier oCondition) throws Exception
	{
		long lEnd = System.currentTimeMillis() + 15000;
		while (!oCondition.getAsBoolean())
		{
			assertTrue("timed out", System.currentTimeMillis() < lEnd);
			Thread.sleep(50);
		}
	}

	/** Waits for a showing window of that class, such as a modal dialog opened on the EDT. */
	public static <T extends Window> T showing(Class<T> oClass) throws Exception
	{
		Window[] aW = new Window[1];
		waitFor(() -> {
			for (Window oW : Window.getWindows())
			{
				if (oClass.isInstance(oW) && oW.isShowing())
				{
					aW[0] = oW;
					return true;
				}
			}
			return false;
		});
		return oClass.cast(aW[0]);
	}

	public static void onEdt(Runnable oRun) throws Exception
	{
		SwingUtilities.invokeAndWait(oRun);
	}

	/** Presses the button later on the EDT, for one that opens a modal dialog. */
	public static void pressLater(AbstractButton oButton)
	{
		SwingUtilities.invokeLater(() -> oButton.doClick());
	}

	/** The components of that class under oRoot, menu items of its menus included. */
	public static <T> List<T> all(Container oRoot, Class<T> oClass, Predicate<T> oTest)
	{
		List<T> aFound = new CopyOnWriteArrayList<T>();
		Component[] aKids = oRoot instanceof JMenu ? ((JMenu) oRoot).getMenuComponents() : oRoot.getComponents();
		for (Component oKid : aKids)
		{
			if (oClass.isInstance(oKid) && oTest.test(oClass.cast(oKid)))
			{
				aFound.add(oClass.cast(oKid));
			}
			if (oKid instanceof Container)
			{
				aFound.addAll(all((Container) oKid, oClass, oTest));
			}
		}
		return aFound;
	}

	public static AbstractButton button(Container oRoot, String sText)
	{
		return all(oRoot, AbstractButton.class, b -> sText.equals(b.getText())).get(0);
	}

	/** The innermost menu entry with that text: the Mark item, not the Mark menu. */
	public static AbstractButton menuItem(jMainWin oWin, String sText)
	{
		List<AbstractButton> aFound = all(oWin.getJMenuBar(), AbstractButton.class, b -> sText.equals(b.getText()));
		return aFound.get(aFound.size() - 1);
	}

	/** Clicks the main window's menu entry on the EDT and waits for it. */
	public static void click(jMainWin oWin, String sText) throws Exception
	{
		onEdt(() -> menuItem(oWin, sText).doClick());
	}

	public static AbstractButton toolButton(jMainWin oWin, String sTip)
	{
		return all(oWin.getContentPane(), AbstractButton.class, b -> sTip.equals(b.getToolTipText())).get(0);
	}

	// The applet's page and context, as the browser gives them.
	public boolean isActive() { return true; }
	public URL getDocumentBase()
	{
		try
		{
			return new URL("http://localhost:" + m_oServer.getLocalPort() + "/");
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}
	public URL getCodeBase() { return getDocumentBase(); }
	public String getParameter(String sName) { return null; }
	public AppletContext getAppletContext() { return this; }
	public void appletResize(int iWidth, int iHeight) { }
	public void showDocument(URL oUrl) { m_aPages.add(oUrl.getPath()); }
	public void showDocument(URL oUrl, String sTarget) { showDocument(oUrl); }
	public AudioClip getAudioClip(URL oUrl) { return null; }
	public Image getImage(URL oUrl) { return null; }
	public Applet getApplet(String sName) { return null; }
	public Enumeration<Applet> getApplets() { return null; }
	public void showStatus(String sStatus) { }
	public void setStream(String sKey, InputStream oStream) { }
	public InputStream getStream(String sKey) { return null; }
	public Iterator<String> getStreamKeys() { return null; }
}
